// Stand-in for the connector framework, which is not part of this repository: the configuration property
// that a schema property is written to, and how it is shown.
package com.jalverex.connector.core.jsonschema.annotation.keyword.custom;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SolacePropertySchema {
    String configurationProperty();

    SolaceSchemaVisibility visibility() default SolaceSchemaVisibility.VISIBLE;

    SolaceSchemaSensitivity sensitivity() default SolaceSchemaSensitivity.NONE;
}
