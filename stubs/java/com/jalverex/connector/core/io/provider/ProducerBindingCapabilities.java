// Stand-in for the connector framework, which is not part of this repository.
package com.jalverex.connector.core.io.provider;

public interface ProducerBindingCapabilities {
    String getBindingName();

    ProducerAckMode getAcknowledgmentMode();

    enum ProducerAckMode {
        ASYNC_BY_CALLBACK_HEADER
    }
}
