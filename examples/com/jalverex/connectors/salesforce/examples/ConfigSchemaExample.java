// Example, not product code: it does the part of the connector framework's schema generator, which is
// not in this repository, for this connector's configuration interfaces. For each @RootConfigSchema
// interface it prints the repeatability and the JSON Schema.
package com.jalverex.connectors.salesforce.examples;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.github.imifou.jsonschema.module.addon.AddonModule;
import com.github.victools.jsonschema.generator.MemberScope;
import com.github.victools.jsonschema.generator.Option;
import com.github.victools.jsonschema.generator.OptionPreset;
import com.github.victools.jsonschema.generator.SchemaGenerationContext;
import com.github.victools.jsonschema.generator.SchemaGenerator;
import com.github.victools.jsonschema.generator.SchemaGeneratorConfigBuilder;
import com.github.victools.jsonschema.generator.SchemaVersion;
import com.github.victools.jsonschema.module.swagger2.Swagger2Module;
import com.jalverex.connector.core.jsonschema.annotation.keyword.custom.SolacePropertySchema;
import com.jalverex.connector.core.jsonschema.annotation.support.RootConfigSchema;

import io.swagger.v3.oas.annotations.media.Schema;

import org.springframework.beans.factory.annotation.AnnotatedBeanDefinition;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;
import org.springframework.core.type.filter.AnnotationTypeFilter;

public final class ConfigSchemaExample {

    static final String CONFIG_PACKAGE = "com.jalverex.connectors.salesforce.jsonschema.model.config";

    private ConfigSchemaExample() {
    }

    /**
     * Prints every root schema in simple-name order. Each one gets a header such as "<simple name>
     * (REPEATABLE):", followed by its schema as indented JSON.
     */
    public static void main(String[] args) throws ClassNotFoundException {
        for (Class<?> schema : rootConfigSchemas()) {
            RootConfigSchema root = schema.getAnnotation(RootConfigSchema.class);
            System.out.println(schema.getSimpleName() + " (" + root.repeatability() + "):");
            System.out.println(generate(schema).toPrettyString());
        }
    }

    static List<Class<?>> rootConfigSchemas() throws ClassNotFoundException {
        // Spring's default check admits only independent concrete classes, so it is overridden
        // here to admit interfaces instead. Passing false registers no default @Component filters,
        // which leaves the @RootConfigSchema filter as the only include.
        ClassPathScanningCandidateComponentProvider scanner = new ClassPathScanningCandidateComponentProvider(false) {
            @Override
            protected boolean isCandidateComponent(AnnotatedBeanDefinition definition) {
                return definition.getMetadata().isInterface();
            }
        };
        scanner.addIncludeFilter(new AnnotationTypeFilter(RootConfigSchema.class));
        List<Class<?>> schemas = new ArrayList<>();
        for (BeanDefinition candidate : scanner.findCandidateComponents(CONFIG_PACKAGE)) {
            // Loads the interface by its binary name. A name that cannot be loaded raises
            // ClassNotFoundException, which main passes on.
            schemas.add(Class.forName(candidate.getBeanClassName()));
        }
        // Scan results come in classpath order, so sorting by simple name keeps the printed order
        // the same however the classpath is laid out.
        schemas.sort(Comparator.comparing(Class::getSimpleName));
        return schemas;
    }

    static ObjectNode generate(Class<?> schema) {
        // Interfaces declare their properties as methods. FIELDS_DERIVED_FROM_ARGUMENTFREE_METHODS
        // turns argument-free methods such as getBinder into schema properties. FLATTENED_ENUMS
        // writes enum types as plain lists of their constant names.
        SchemaGeneratorConfigBuilder builder = new SchemaGeneratorConfigBuilder(SchemaVersion.DRAFT_2020_12,
                OptionPreset.FULL_DOCUMENTATION)
                .with(Option.FIELDS_DERIVED_FROM_ARGUMENTFREE_METHODS, Option.FLATTENED_ENUMS)
                .with(new Swagger2Module())
                .with(new AddonModule());
        // Registered after both modules, so it runs after their own attribute overrides on the
        // same property node and adds its keys to what they wrote.
        builder.forMethods().withInstanceAttributeOverride(ConfigSchemaExample::describe);
        // A new generator is built for every call. Referenced types, such as the authentication
        // alternatives, end up under $defs of the returned node, which is where the schema test
        // reads them.
        return new SchemaGenerator(builder.build()).generateSchema(schema);
    }

    /** Writes what the swagger module leaves out: the examples and the @SolacePropertySchema keywords. */
    private static void describe(ObjectNode node, MemberScope<?, ?> member, SchemaGenerationContext context) {
        Schema schema = member.getAnnotationConsideringFieldAndGetter(Schema.class);
        // Either the examples array or the single example is enough; with neither, no examples key
        // is written at all.
        if (schema != null && (schema.examples().length > 0 || !schema.example().isEmpty())) {
            // putArray replaces any examples array already on the node. The array holds the
            // examples() entries in order, then example() last: examples {"a","b"} with example
            // "c" gives ["a","b","c"].
            ArrayNode examples = node.putArray("examples");
            Stream.of(schema.examples()).forEach(examples::add);
            if (!schema.example().isEmpty()) {
                examples.add(schema.example());
            }
        }
        SolacePropertySchema property = member.getAnnotationConsideringFieldAndGetter(SolacePropertySchema.class);
        if (property != null) {
            // Enum values are written by name, such as HIDDEN or SECRET. They are written even
            // when left at their defaults, so every annotated property carries all three keys.
            node.put("configurationProperty", property.configurationProperty());
            node.put("visibility", property.visibility().name());
            node.put("sensitivity", property.sensitivity().name());
        }
    }
}
