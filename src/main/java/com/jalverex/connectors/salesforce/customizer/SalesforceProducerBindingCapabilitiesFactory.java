/*
 * Supplies producer-side binding capabilities for the "salesforce" binder type. The create method
 * builds a private immutable holder from the binding name in the given properties plus a fixed
 * acknowledgement mode.
 */
package com.jalverex.connectors.salesforce.customizer;

import com.jalverex.connector.core.io.provider.ProducerBindingCapabilities;
import com.jalverex.connector.core.io.provider.ProducerBindingCapabilitiesFactory;

import org.springframework.cloud.stream.binder.ProducerProperties;

public class SalesforceProducerBindingCapabilitiesFactory implements ProducerBindingCapabilitiesFactory {
    @Override
    public String getBinderType() {
        return "salesforce";
    }

    @Override
    public ProducerBindingCapabilities create(ProducerProperties producerProperties) {
        // The ack mode is chosen here rather than read from the properties, so every producer
        // binding gets ASYNC_BY_CALLBACK_HEADER.
        return new SalesforceProducerBindingCapabilities(producerProperties.getBindingName(), ProducerBindingCapabilities.ProducerAckMode.ASYNC_BY_CALLBACK_HEADER);
    }

    private static final class SalesforceProducerBindingCapabilities implements ProducerBindingCapabilities {

        private final String bindingName;
        private final ProducerBindingCapabilities.ProducerAckMode ackMode;

        /**
         * The constructor is private, so instances come only from create in the enclosing factory.
         */
        private SalesforceProducerBindingCapabilities(String bindingName, ProducerBindingCapabilities.ProducerAckMode ackMode) {
            this.bindingName = bindingName;
            this.ackMode = ackMode;
        }

        @Override
        public String getBindingName() {
            return bindingName;
        }

        @Override
        public ProducerBindingCapabilities.ProducerAckMode getAcknowledgmentMode() {
            return ackMode;
        }
    }
}
