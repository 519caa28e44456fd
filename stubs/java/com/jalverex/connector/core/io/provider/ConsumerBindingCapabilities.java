// Stand-in for the connector framework, which is not part of this repository.
package com.jalverex.connector.core.io.provider;

public interface ConsumerBindingCapabilities {
    String getBindingName();

    ConsumerAckMode getAcknowledgmentMode();

    enum ConsumerAckMode {
        AUTO_ACK
    }
}
