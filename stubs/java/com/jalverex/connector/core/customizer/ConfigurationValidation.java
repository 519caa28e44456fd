// Stand-in for the connector framework, which is not part of this repository: a check of one workflow's
// settings, run at startup; throwing stops the start.
package com.jalverex.connector.core.customizer;

import java.util.List;

import com.jalverex.connector.core.workflow.WorkflowBinding;
import com.jalverex.connector.core.workflow.WorkflowProperties;

@FunctionalInterface
public interface ConfigurationValidation {
    void validate(List<WorkflowBinding> consumerBindings, WorkflowProperties workflowProperties,
            List<WorkflowBinding> producerBindings);
}
