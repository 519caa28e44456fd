// Stand-in for the connector framework, which is not part of this repository.
package com.jalverex.connector.core.io.properties;

public class SFDCConsumerProperties {
    public enum LVQProvisionMode {
        CREATE_IF_NOT_EXISTS,
        NONE
    }
}
