/*
 * Copies proxy settings from the Spring environment into JVM-wide http and https system properties
 * during context initialization, before any beans exist. Nothing is set unless
 * SOLACE_PROXY_ENABLED parses as true and both host and port are non-blank. Credentials are
 * applied only after a host and port have been set, and only when both username and password are
 * non-blank.
 */
package com.jalverex.connectors.salesforce.configuration;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContextInitializer;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.core.env.ConfigurableEnvironment;

public class ProxyConfigurationInitializer implements ApplicationContextInitializer<ConfigurableApplicationContext> {

    private static final Logger logger = LoggerFactory.getLogger(ProxyConfigurationInitializer.class);

    public static final String SOLACE_PROXY_ENABLED = "SOLACE_PROXY_ENABLED";
    public static final String SOLACE_PROXY_HOST = "SOLACE_PROXY_HOST";
    public static final String SOLACE_PROXY_PORT = "SOLACE_PROXY_PORT";
    public static final String SOLACE_PROXY_USERNAME = "SOLACE_PROXY_USERNAME";
    public static final String SOLACE_PROXY_PASSWORD = "SOLACE_PROXY_PASSWORD";

    @Override
    public void initialize(ConfigurableApplicationContext applicationContext) {
        ConfigurableEnvironment environment = applicationContext.getEnvironment();

        // Boolean.parseBoolean yields true only for "true" in any letter case, so a missing
        // property (null), "yes" or "1" all leave the proxy disabled.
        boolean proxyEnabled = Boolean.parseBoolean(environment.getProperty(SOLACE_PROXY_ENABLED));
        if (proxyEnabled) {
            logger.info("Proxy is enabled. Configuring proxy settings...");

            String proxyHost = environment.getProperty(SOLACE_PROXY_HOST);
            String proxyPort = environment.getProperty(SOLACE_PROXY_PORT);
            String username = environment.getProperty(SOLACE_PROXY_USERNAME);
            String password = environment.getProperty(SOLACE_PROXY_PASSWORD);

            // http(s).proxyHost and http(s).proxyPort are required when proxy is enabled
            // http(s).proxyUser and http(s).proxyPassword are optional, required only when proxy authentication is enabled
            // jdk.http.auth.tunneling.disabledSchemes is required if proxy authentication is enabled

            if (StringUtils.isNotBlank(proxyHost) && StringUtils.isNotBlank(proxyPort)) {
                // The http and https properties get the same host and port. Because these are
                // system properties, they affect the whole JVM and not just this application
                // context.
                System.setProperty("http.proxyHost", proxyHost);
                System.setProperty("http.proxyPort", proxyPort);
                System.setProperty("https.proxyHost", proxyHost);
                System.setProperty("https.proxyPort", proxyPort);

                logger.info("Set http(s).proxyHost to {}", proxyHost);
                logger.info("Set http(s).proxyPort to {}", proxyPort);
            } else {
                logger.warn("Proxy is enabled, but host or port is not set. Skipping proxy configuration.");
                // Returning here also skips the credential step, so a username and password are
                // never applied without a host and port.
                return;
            }

            // Both values must be non-blank; for example, a username with a blank password sets
            // neither user nor password.
            if (StringUtils.isNotBlank(username) && StringUtils.isNotBlank(password)) {
                System.setProperty("http.proxyUser", username);
                System.setProperty("https.proxyUser", username);
                System.setProperty("http.proxyPassword", password);
                System.setProperty("https.proxyPassword", password);
                // An empty list clears the JDK's default disabling of Basic authentication for
                // HTTPS proxy tunnels, so Basic credentials can be sent when tunneling through the
                // proxy.
                System.setProperty("jdk.http.auth.tunneling.disabledSchemes", "");

                // Only the fact that credentials were set is logged, never the password value
                // itself.
                logger.info("Set http(s).proxyUser and http(s).proxyPassword");
            } else {
                logger.info("Proxy user or password is not set. Skipping proxy authentication configuration.");
            }
        } else {
            logger.info("Proxy is not enabled. Skipping proxy configuration.");
        }
    }
}
