/*
 * Checks that ProxyConfigurationInitializer turns SOLACE_PROXY_* settings into the JVM's standard
 * http and https proxy system properties. Each test puts its settings into a fresh context's
 * environment as the highest-priority property source, runs the initializer, then reads the system
 * properties back. System properties are JVM-wide, so each test first clears the nine proxy
 * properties, and the whole earlier set is put back afterwards.
 */
package com.jalverex.connectors.salesforce.configuration;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.context.support.GenericApplicationContext;
import org.springframework.core.env.MapPropertySource;

class ProxyConfigurationInitializerTest {

    /**
     * Order matters: the first four entries are the hosts and ports, and indexes 4 to 8 are the
     * credentials and the tunnelling setting, which one test selects with subList(4, 9).
     */
    private static final List<String> PROXY_PROPERTIES = List.of("http.proxyHost", "http.proxyPort",
            "https.proxyHost", "https.proxyPort", "http.proxyUser", "https.proxyUser", "http.proxyPassword",
            "https.proxyPassword", "jdk.http.auth.tunneling.disabledSchemes");

    /**
     * Copied when the test instance is created. JUnit does that once per test method by default,
     * so the copy holds the properties as they were before that test's clearing.
     */
    private final Properties saved = (Properties) System.getProperties().clone();

    @BeforeEach
    void clearProxyProperties() {
        PROXY_PROPERTIES.forEach(System::clearProperty);
    }

    @AfterEach
    void restoreSystemProperties() {
        // Replaces the whole system property set with the copy, undoing both the clearing and
        // whatever the initializer set.
        System.setProperties(saved);
    }

    @Test
    void disabledProxySetsNothing() {
        // Host and port are both given, so only the false flag is what keeps everything unset.
        initialize("SOLACE_PROXY_ENABLED", "false", "SOLACE_PROXY_HOST", "proxy.local", "SOLACE_PROXY_PORT", "3128");

        assertThat(PROXY_PROPERTIES).allSatisfy(name -> assertThat(System.getProperty(name)).isNull());
    }

    @Test
    void enabledProxyWithoutPortSetsNothingEvenWithCredentials() {
        // A missing port outweighs complete credentials: nothing is set, not even the host.
        initialize("SOLACE_PROXY_ENABLED", "true", "SOLACE_PROXY_HOST", "proxy.local",
                "SOLACE_PROXY_USERNAME", "user", "SOLACE_PROXY_PASSWORD", "secret");

        assertThat(PROXY_PROPERTIES).allSatisfy(name -> assertThat(System.getProperty(name)).isNull());
    }

    @Test
    void hostAndPortWithoutBothCredentialsSetNoAuthentication() {
        // Upper-case TRUE still enables the proxy. With only the user name given, host and port
        // are set for both schemes, but none of the credentials or the tunnelling setting.
        initialize("SOLACE_PROXY_ENABLED", "TRUE", "SOLACE_PROXY_HOST", "proxy.local", "SOLACE_PROXY_PORT", "3128",
                "SOLACE_PROXY_USERNAME", "user");

        assertThat(System.getProperty("http.proxyHost")).isEqualTo("proxy.local");
        assertThat(System.getProperty("https.proxyHost")).isEqualTo("proxy.local");
        assertThat(System.getProperty("http.proxyPort")).isEqualTo("3128");
        assertThat(System.getProperty("https.proxyPort")).isEqualTo("3128");
        assertThat(PROXY_PROPERTIES.subList(4, 9)).allSatisfy(name -> assertThat(System.getProperty(name)).isNull());
    }

    @Test
    void bothCredentialsSetAuthenticationAndEnableBasicTunnelling() {
        initialize("SOLACE_PROXY_ENABLED", "true", "SOLACE_PROXY_HOST", "proxy.local", "SOLACE_PROXY_PORT", "3128",
                "SOLACE_PROXY_USERNAME", "user", "SOLACE_PROXY_PASSWORD", "secret");

        assertThat(System.getProperty("https.proxyHost")).isEqualTo("proxy.local");
        assertThat(System.getProperty("http.proxyUser")).isEqualTo("user");
        assertThat(System.getProperty("https.proxyUser")).isEqualTo("user");
        assertThat(System.getProperty("http.proxyPassword")).isEqualTo("secret");
        assertThat(System.getProperty("https.proxyPassword")).isEqualTo("secret");
        // The value must be empty, not absent. An empty value clears the JDK's list of
        // authentication schemes disabled for HTTPS tunnelling, which by default contains Basic,
        // so Basic proxy authentication can be used through CONNECT.
        assertThat(System.getProperty("jdk.http.auth.tunneling.disabledSchemes")).isEmpty();
    }

    /**
     * Takes alternating keys and values, so ("SOLACE_PROXY_HOST", "proxy.local") becomes one
     * entry. An odd count fails with ArrayIndexOutOfBoundsException when it reads the missing last
     * value.
     */
    private static void initialize(String... settings) {
        Map<String, Object> source = new HashMap<>();
        for (int i = 0; i < settings.length; i += 2) {
            source.put(settings[i], settings[i + 1]);
        }
        try (GenericApplicationContext context = new GenericApplicationContext()) {
            // addFirst gives these entries precedence over the system environment and system
            // properties already in the environment, for the keys set here.
            context.getEnvironment().getPropertySources().addFirst(new MapPropertySource("settings", source));
            // Runs on a context that is never refreshed, so only its environment is in place.
            // Try-with-resources then closes the context.
            new ProxyConfigurationInitializer().initialize(context);
        }
    }
}
