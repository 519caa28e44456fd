/*
 * Declares the Salesforce producer binding settings as a schema. It maps a fixed, hidden binder of
 * "salesforce" and a required destination to Spring Cloud Stream binding properties keyed by the
 * {{core.bindingId}} placeholder.
 */
package com.jalverex.connectors.salesforce.jsonschema.model.config;

import com.jalverex.connector.core.jsonschema.annotation.keyword.custom.SolacePropertySchema;
import com.jalverex.connector.core.jsonschema.annotation.keyword.custom.SolaceSchemaVisibility;
import com.jalverex.connector.core.jsonschema.annotation.support.RootConfigSchema;

import io.swagger.v3.oas.annotations.media.Schema;

@RootConfigSchema
@Schema
public interface VendorBindingProducerSchema {
    @Schema(title = "Binder", requiredMode = Schema.RequiredMode.REQUIRED, accessMode = Schema.AccessMode.READ_ONLY, allowableValues = {"salesforce"})
    @SolacePropertySchema(configurationProperty = "spring.cloud.stream.bindings.{{core.bindingId}}.binder", visibility = SolaceSchemaVisibility.HIDDEN)
    default String getBinder(){ return "salesforce"; }

    /**
     * Uses the same comma-free, non-empty pattern as the consumer destination, so a single value
     * such as "/event/A__e" passes while "/event/A__e,/event/B__e" is rejected.
     */
    @Schema(title = "Destination", description = "The target destination. This must be a Custom Platform Event (for example, /event/<CUSTOM_EVENT_NAME>__e). Alternatively, you can set a Smart Topic Destination on the Mapping step, which will override this destination.", requiredMode = Schema.RequiredMode.REQUIRED, example = "/event/<CUSTOM_EVENT_NAME>__e", pattern = "^[^,]+$")
    @SolacePropertySchema(configurationProperty = "spring.cloud.stream.bindings.{{core.bindingId}}.destination")
    String getDestination();
}
