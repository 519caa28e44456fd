// Stand-in for the connector framework, which is not part of this repository: marks an interface that
// describes one part of the connector's configuration.
package com.jalverex.connector.core.jsonschema.annotation.support;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RootConfigSchema {
    Repeatability repeatability() default Repeatability.REPEATABLE;

    enum Repeatability {
        /** One configuration per connector. */
        SINGLETON,
        /** One configuration per binding or workflow. */
        REPEATABLE
    }
}
