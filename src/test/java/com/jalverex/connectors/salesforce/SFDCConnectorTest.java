/*
 * Boots the whole connector in-process through SFDCConnector.main, reading the sample settings
 * file as an extra config location, then checks the captured console output or the exception that
 * stops the start. Each XML test adds one more command-line setting that overrides a single
 * workflow's content type. The workflow index and the payload side decide whether a Salesforce
 * binding's check sees it.
 */
package com.jalverex.connectors.salesforce;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatNoException;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;

/** Starts the connector through its main method on the README's sample settings. */
@ExtendWith(OutputCaptureExtension.class)
class SFDCConnectorTest {

    /**
     * Added on top of the default config locations rather than replacing them. The path is
     * relative to the working directory, so the tests must run from the project root.
     */
    private static final String SAMPLE_SETTINGS = "--spring.config.additional-location=file:samples/connector.yml";

    @Test
    void startsWithItsBannerAndReportsTheSalesforceBindingCapabilities(CapturedOutput output) {
        SFDCConnector.main(new String[] {SAMPLE_SETTINGS});

        // Only input-0 and output-1 are logged, because startup logs a binding only when a
        // capability factory matches its binder type; output-0 and input-1 use another binder.
        assertThat(output.getOut())
                .contains("SFDCConnector (on the connector framework stand-in)")
                .contains("Binding input-0 (salesforce): acknowledgment mode AUTO_ACK")
                .contains("Binding output-1 (salesforce): acknowledgment mode ASYNC_BY_CALLBACK_HEADER")
                .doesNotContain("Binding output-0", "Binding input-1")
                .contains("Started SFDCConnector");
    }

    @Test
    void xmlSourceIsRefusedWhenTheFirstConsumerBindingIsSalesforce() {
        // Workflow 0's input binding is salesforce, as the first test shows, so XML as its source
        // payload is refused. The IllegalArgumentException thrown during startup comes out of
        // main.
        assertThatThrownBy(() -> start("jalverex.connector.workflows.0.transform.source-payload.content-type=application/xml"))
                .isInstanceOf(IllegalArgumentException.class)
                .hasMessage("salesforce does not support XML content type for consumers");
    }

    @Test
    void xmlTargetIsRefusedWhenTheFirstProducerBindingIsSalesforce() {
        // Workflow 1's output binding is salesforce, so XML as its target payload is refused.
        assertThatThrownBy(() -> start("jalverex.connector.workflows.1.transform.target-payload.content-type=application/xml"))
                .isInstanceOf(IllegalArgumentException.class)
                .hasMessage("salesforce does not support XML content type for producers");
    }

    @Test
    void xmlSourceStartsWhenTheFirstConsumerBindingIsNotSalesforce() {
        // Same workflow as the producer case, but on the source side: input-1 is not salesforce,
        // so no check refuses XML there.
        assertThatNoException().isThrownBy(() -> start("jalverex.connector.workflows.1.transform.source-payload.content-type=application/xml"));
    }

    private static void start(String setting) {
        SFDCConnector.main(new String[] {SAMPLE_SETTINGS, "--" + setting});
    }
}
