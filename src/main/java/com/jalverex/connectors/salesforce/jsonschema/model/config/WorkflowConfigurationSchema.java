package com.jalverex.connectors.salesforce.jsonschema.model.config;

import com.jalverex.connector.core.jsonschema.annotation.support.RootConfigSchema;
import com.jalverex.connector.core.jsonschema.model.workflow.WorkflowErrorsBaseSchema;

/**
 * Workflow error-handling properties.
 */
@RootConfigSchema
public interface WorkflowConfigurationSchema extends WorkflowErrorsBaseSchema {
}
