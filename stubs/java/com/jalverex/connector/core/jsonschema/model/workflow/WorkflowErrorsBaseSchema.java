// Stand-in for the connector framework, which is not part of this repository; the workflow's error
// settings are the framework's and are not described here.
package com.jalverex.connector.core.jsonschema.model.workflow;

public interface WorkflowErrorsBaseSchema {
}
