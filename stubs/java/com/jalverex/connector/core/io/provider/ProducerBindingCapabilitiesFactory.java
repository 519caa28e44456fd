// Stand-in for the connector framework, which is not part of this repository: creates the capabilities of
// the producer bindings whose binder type it names.
package com.jalverex.connector.core.io.provider;

import org.springframework.cloud.stream.binder.ProducerProperties;

public interface ProducerBindingCapabilitiesFactory {
    String getBinderType();

    ProducerBindingCapabilities create(ProducerProperties producerProperties);
}
