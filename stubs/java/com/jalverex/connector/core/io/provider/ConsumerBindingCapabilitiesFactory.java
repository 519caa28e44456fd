// Stand-in for the connector framework, which is not part of this repository: creates the capabilities of
// the consumer bindings whose binder type it names.
package com.jalverex.connector.core.io.provider;

import org.springframework.cloud.stream.binder.ConsumerProperties;

public interface ConsumerBindingCapabilitiesFactory {
    String getBinderType();

    ConsumerBindingCapabilities create(ConsumerProperties consumerProperties);
}
