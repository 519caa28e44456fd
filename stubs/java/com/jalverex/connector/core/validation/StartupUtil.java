// Stand-in for the connector framework, which is not part of this repository.
package com.jalverex.connector.core.validation;

public final class StartupUtil {
    /** Read by the stand-in's banner.txt. */
    public static final String CONNECTOR_NAME_PROPERTY = "connector.name";

    private StartupUtil() {
    }

    /** Makes the startup banner name the given connector class. */
    public static void setBanner(Class<?> connectorClass) {
        System.setProperty(CONNECTOR_NAME_PROPERTY, connectorClass.getSimpleName());
    }
}
