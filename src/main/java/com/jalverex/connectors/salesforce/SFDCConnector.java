/*
 * Boots the Salesforce connector as a Spring Boot application and registers its beans. These are
 * one capabilities factory each for the consumer and producer sides, both keyed to the binder type
 * "salesforce", and two configuration validators that reject XML payloads on a side whose first
 * binding uses that binder. Proxy system properties are applied by an initializer before the
 * context refreshes, so they are already set when the beans are created.
 */
package com.jalverex.connectors.salesforce;

import com.jalverex.connector.core.capability.EnableLegacyMessageTransform;
import com.jalverex.connector.core.customizer.ConfigurationValidation;
import com.jalverex.connector.core.validation.StartupUtil;
import com.jalverex.connectors.salesforce.configuration.ProxyConfigurationInitializer;
import com.jalverex.connectors.salesforce.customizer.SalesforceConsumerBindingCapabilitiesFactory;
import com.jalverex.connectors.salesforce.customizer.SalesforceProducerBindingCapabilitiesFactory;

import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.annotation.Bean;
import org.springframework.util.MimeTypeUtils;

@SpringBootApplication
@EnableLegacyMessageTransform
public class SFDCConnector {
    public static void main(String[] args) {
        StartupUtil.setBanner(SFDCConnector.class);

        // The initializer is registered on the builder rather than declared as a bean because
        // initializers run before bean definitions load, which lets it change JVM-wide proxy
        // settings ahead of any bean creation.
        new SpringApplicationBuilder(SFDCConnector.class)
                .initializers(new ProxyConfigurationInitializer())
                .run(args);
    }

    @Bean
    public SalesforceProducerBindingCapabilitiesFactory salesforceProducerBindingCapabilitiesFactory() {
        return new SalesforceProducerBindingCapabilitiesFactory();
    }

    @Bean
    public SalesforceConsumerBindingCapabilitiesFactory salesforceConsumerBindingCapabilitiesFactory() {
        return new SalesforceConsumerBindingCapabilitiesFactory();
    }

    @Bean
    public ConfigurationValidation getConsumerValidator() {
        // Only the first consumer binding is checked. For example, a first binding with binder
        // type salesforce and a source payload content type of application/xml is rejected with
        // IllegalArgumentException, while a JSON content type passes.
        return (consumerBindings, workflowProperties, producerBindings) -> {
            if (consumerBindings.get(0).getBinderType().equals("salesforce"))
            {
                if (MimeTypeUtils.APPLICATION_XML.equals(workflowProperties.getTransform().getSourcePayload().getContentType()))
                {
                    throw new IllegalArgumentException("salesforce does not support XML content type for consumers");
                }
            }
        };
    }

    @Bean
    public ConfigurationValidation getProducerValidator() {
        // Mirrors the consumer check, but applies it to the first producer binding and the target
        // payload instead of the source.
        return (consumerBindings, workflowProperties, producerBindings) -> {
            if (producerBindings.get(0).getBinderType().equals("salesforce"))
            {
                if (MimeTypeUtils.APPLICATION_XML.equals(workflowProperties.getTransform().getTargetPayload().getContentType()))
                {
                    throw new IllegalArgumentException("salesforce does not support XML content type for producers");
                }
            }
        };
    }
}
