// Stand-in for the connector framework, which is not part of this repository: marks a connector that uses the legacy message transform.
package com.jalverex.connector.core.capability;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface EnableLegacyMessageTransform {
}
