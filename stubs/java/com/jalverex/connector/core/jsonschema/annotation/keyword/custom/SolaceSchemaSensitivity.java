// Stand-in for the connector framework, which is not part of this repository.
package com.jalverex.connector.core.jsonschema.annotation.keyword.custom;

public enum SolaceSchemaSensitivity {
    NONE,
    SECRET
}
