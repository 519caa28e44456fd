// Stand-in for the connector framework, which is not part of this repository: one binding of a
// workflow, as the startup validations see it.
package com.jalverex.connector.core.workflow;

public class WorkflowBinding {
    private final String bindingName;
    private final String binderType;

    public WorkflowBinding(String bindingName, String binderType) {
        this.bindingName = bindingName;
        this.binderType = binderType;
    }

    public String getBindingName() {
        return bindingName;
    }

    public String getBinderType() {
        return binderType;
    }
}
