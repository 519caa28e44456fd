// Stand-in for the connector framework, which is not part of this repository: the host's part at
// startup. For every workflow n it runs the connector's ConfigurationValidation beans on its bindings
// input-n and output-n, then creates their capabilities with the factory of their binder type.
package com.jalverex.connector.core.workflow;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;

import com.jalverex.connector.core.customizer.ConfigurationValidation;
import com.jalverex.connector.core.io.provider.ConsumerBindingCapabilities;
import com.jalverex.connector.core.io.provider.ConsumerBindingCapabilitiesFactory;
import com.jalverex.connector.core.io.provider.ProducerBindingCapabilities;
import com.jalverex.connector.core.io.provider.ProducerBindingCapabilitiesFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.SmartInitializingSingleton;
import org.springframework.boot.autoconfigure.AutoConfiguration;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.cloud.stream.binder.ConsumerProperties;
import org.springframework.cloud.stream.binder.ProducerProperties;
import org.springframework.cloud.stream.config.BindingServiceProperties;

@AutoConfiguration
@EnableConfigurationProperties(WorkflowStartupAutoConfiguration.ConnectorProperties.class)
public class WorkflowStartupAutoConfiguration implements SmartInitializingSingleton {

    private static final Logger logger = LoggerFactory.getLogger(WorkflowStartupAutoConfiguration.class);

    private final ConnectorProperties connector;
    private final BindingServiceProperties bindings;
    private final List<ConfigurationValidation> validations;
    private final List<ConsumerBindingCapabilitiesFactory> consumerFactories;
    private final List<ProducerBindingCapabilitiesFactory> producerFactories;

    public WorkflowStartupAutoConfiguration(ConnectorProperties connector, BindingServiceProperties bindings,
            List<ConfigurationValidation> validations, List<ConsumerBindingCapabilitiesFactory> consumerFactories,
            List<ProducerBindingCapabilitiesFactory> producerFactories) {
        this.connector = connector;
        this.bindings = bindings;
        this.validations = validations;
        this.consumerFactories = consumerFactories;
        this.producerFactories = producerFactories;
    }

    @Override
    public void afterSingletonsInstantiated() {
        connector.getWorkflows().forEach((id, workflow) -> {
            WorkflowBinding input = binding("input-" + id);
            WorkflowBinding output = binding("output-" + id);
            validations.forEach(validation -> validation.validate(List.of(input), workflow, List.of(output)));

            consumerFactories.stream().filter(factory -> factory.getBinderType().equals(input.getBinderType()))
                    .findFirst().ifPresent(factory -> {
                        ConsumerProperties properties = bindings.getConsumerProperties(input.getBindingName());
                        properties.populateBindingName(input.getBindingName());
                        ConsumerBindingCapabilities capabilities = factory.create(properties);
                        log(capabilities.getBindingName(), input, capabilities.getAcknowledgmentMode());
                    });
            producerFactories.stream().filter(factory -> factory.getBinderType().equals(output.getBinderType()))
                    .findFirst().ifPresent(factory -> {
                        ProducerProperties properties = bindings.getProducerProperties(output.getBindingName());
                        properties.populateBindingName(output.getBindingName());
                        ProducerBindingCapabilities capabilities = factory.create(properties);
                        log(capabilities.getBindingName(), output, capabilities.getAcknowledgmentMode());
                    });
        });
    }

    private WorkflowBinding binding(String name) {
        return new WorkflowBinding(name, Optional.ofNullable(bindings.getBinder(name)).orElse(bindings.getDefaultBinder()));
    }

    private static void log(String bindingName, WorkflowBinding binding, Object ackMode) {
        logger.info("Binding {} ({}): acknowledgment mode {}", bindingName, binding.getBinderType(), ackMode);
    }

    @ConfigurationProperties("jalverex.connector")
    public static class ConnectorProperties {
        private final Map<Integer, WorkflowProperties> workflows = new TreeMap<>();

        public Map<Integer, WorkflowProperties> getWorkflows() {
            return workflows;
        }
    }
}
