/*
 * Supplies consumer-side binding capabilities for bindings whose binder type is "salesforce", the
 * same string the consumer validator matches. The create method wraps the binding name from the
 * given properties in a private immutable holder whose acknowledgement mode is always AUTO_ACK.
 */
package com.jalverex.connectors.salesforce.customizer;

import com.jalverex.connector.core.io.provider.ConsumerBindingCapabilities;
import com.jalverex.connector.core.io.provider.ConsumerBindingCapabilitiesFactory;

import org.springframework.cloud.stream.binder.ConsumerProperties;

public class SalesforceConsumerBindingCapabilitiesFactory implements ConsumerBindingCapabilitiesFactory {
    @Override
    public String getBinderType() {
        return "salesforce";
    }

    @Override
    public ConsumerBindingCapabilities create(ConsumerProperties consumerProperties) {
        return new SalesforceConsumerBindingCapabilities(consumerProperties);
    }

    private static final class SalesforceConsumerBindingCapabilities implements ConsumerBindingCapabilities {

        private final String bindingName;

        public SalesforceConsumerBindingCapabilities(ConsumerProperties consumerProperties) {
            // Only the binding name is copied out of the properties; nothing else in them affects
            // the capabilities.
            bindingName = consumerProperties.getBindingName();
        }

        @Override
        public String getBindingName() {
            return bindingName;
        }

        @Override
        public ConsumerAckMode getAcknowledgmentMode() {
            return ConsumerAckMode.AUTO_ACK;
        }
    }
}
