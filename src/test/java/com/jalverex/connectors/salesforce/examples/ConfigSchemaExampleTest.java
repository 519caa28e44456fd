/*
 * Checks the schema that ConfigSchemaExample generates and the defaults the configuration
 * interfaces declare. The first test follows each authScheme alternative through its $ref. The
 * second calls every @Schema-annotated default method through a proxy and compares the result with
 * its declared default and allowable values. The third ties the binding schemas' binder default to
 * the capability factories' binder type. defaultValue is the helper they share for calling a
 * default method without any implementing class.
 */
package com.jalverex.connectors.salesforce.examples;

import static org.assertj.core.api.Assertions.assertThat;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.databind.JsonNode;
import com.jalverex.connectors.salesforce.customizer.SalesforceConsumerBindingCapabilitiesFactory;
import com.jalverex.connectors.salesforce.customizer.SalesforceProducerBindingCapabilitiesFactory;
import com.jalverex.connectors.salesforce.jsonschema.model.config.VendorBinderSchema;
import com.jalverex.connectors.salesforce.jsonschema.model.config.VendorBindingConsumerSchema;
import com.jalverex.connectors.salesforce.jsonschema.model.config.VendorBindingProducerSchema;

import io.swagger.v3.oas.annotations.media.Schema;
import org.junit.jupiter.api.Test;

class ConfigSchemaExampleTest {

    @Test
    void vendorBinderSchemaOffersThreeAuthenticationSchemesAndASecretKeyFile() {
        JsonNode schema = ConfigSchemaExample.generate(VendorBinderSchema.class);

        List<String> authFlows = new ArrayList<>();
        // Each oneOf entry is a reference such as {"$ref": "#/$defs/JwtAuthentication"}. Dropping
        // "#/" leaves "$defs/JwtAuthentication", which at() then reads as a JSON Pointer from the
        // root.
        for (JsonNode alternative : schema.at("/properties/authScheme/oneOf")) {
            String definition = alternative.get("$ref").asText().substring("#/".length());
            JsonNode authFlow = schema.at("/" + definition + "/properties/authFlow");
            // configurationProperty and visibility are written by ConfigSchemaExample.describe
            // from @SolacePropertySchema.
            assertThat(authFlow.get("configurationProperty").asText()).isEqualTo("salesforce.auth-flow");
            assertThat(authFlow.get("visibility").asText()).isEqualTo("HIDDEN");
            // Each alternative fixes authFlow to one const, so the three constants tell the
            // alternatives apart.
            authFlows.add(authFlow.get("const").asText());
        }
        assertThat(authFlows).containsExactlyInAnyOrder("CLIENT_CREDENTIALS", "JWT", "USERNAME_PASSWORD_SOAP");

        JsonNode privateKey = schema.at("/$defs/JwtAuthentication/properties/privateKeyPath");
        // describe does not write format or contentMediaType, so these come from the generator and
        // its modules.
        assertThat(privateKey.get("format").asText()).isEqualTo("file");
        assertThat(privateKey.get("contentMediaType").asText()).isEqualTo("application/octet-stream");
        assertThat(privateKey.get("sensitivity").asText()).isEqualTo("SECRET");
    }

    @Test
    void defaultMethodsReturnTheirSchemaDefaultAndAnAllowableValue() throws Exception {
        // Collects each root interface and its nested types. getDeclaredClasses goes only one
        // level deep.
        List<Class<?>> interfaces = new ArrayList<>();
        for (Class<?> schema : ConfigSchemaExample.rootConfigSchemas()) {
            interfaces.add(schema);
            interfaces.addAll(List.of(schema.getDeclaredClasses()));
        }
        // Ten types in all. Adding or removing a root or nested interface changes this count.
        assertThat(interfaces).hasSize(10);

        int checked = 0;
        for (Class<?> type : interfaces) {
            for (Method method : type.getDeclaredMethods()) {
                Schema schema = method.getAnnotation(Schema.class);
                // Abstract methods have no body to call, and methods without @Schema declare
                // nothing to compare against.
                if (!method.isDefault() || schema == null) {
                    continue;
                }
                Object value = defaultValue(type, method);
                // Enum constants compare by name, as @Schema strings spell them. Other values go
                // through String.valueOf, so an Integer 5 gives "5" and null gives "null".
                String text = value instanceof Enum<?> constant ? constant.name() : String.valueOf(value);
                // A method may declare a default, allowable values, both or neither. Each one
                // present is checked on its own, and checked counts the method either way.
                if (!schema.defaultValue().isEmpty()) {
                    assertThat(text).as(method.toString()).isEqualTo(schema.defaultValue());
                }
                if (schema.allowableValues().length > 0) {
                    assertThat(schema.allowableValues()).as(method.toString()).contains(text);
                }
                checked++;
            }
        }
        // Eight annotated default methods across the ten types. The count catches methods that the
        // filter above would otherwise skip silently.
        assertThat(checked).isEqualTo(8);
    }

    @Test
    void bindingSchemasWriteTheBinderTypeOfTheCapabilityFactories() throws Exception {
        // getBinder's default must equal the factory's binder type, because startup picks a
        // binding's capability factory by comparing that string.
        assertThat(defaultValue(VendorBindingConsumerSchema.class, VendorBindingConsumerSchema.class.getMethod("getBinder")))
                .isEqualTo(new SalesforceConsumerBindingCapabilitiesFactory().getBinderType());
        assertThat(defaultValue(VendorBindingProducerSchema.class, VendorBindingProducerSchema.class.getMethod("getBinder")))
                .isEqualTo(new SalesforceProducerBindingCapabilitiesFactory().getBinderType());
    }

    /** Calls an interface's default method on an instance that implements nothing else. */
    private static Object defaultValue(Class<?> type, Method method) throws ReflectiveOperationException {
        // The proxy implements only the given interface, and its handler forwards every call to
        // invokeDefault, which runs the interface's default body. Calling an abstract method fails
        // there with IllegalArgumentException.
        Object instance = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                (proxy, called, args) -> InvocationHandler.invokeDefault(proxy, called, args));
        // Called with no arguments, so only argument-free methods work here.
        return method.invoke(instance);
    }
}
