/*
 * Declares the Salesforce consumer binding settings as a schema, mapping each getter to a Spring
 * configuration property whose path contains the {{core.bindingId}} placeholder for the binding's
 * id. JsonPropertyOrder fixes the order as binder, destination, lvq, lvq-provision-mode.
 */
package com.jalverex.connectors.salesforce.jsonschema.model.config;

import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.jalverex.connector.core.io.properties.SFDCConsumerProperties;
import com.jalverex.connector.core.jsonschema.annotation.keyword.custom.SolacePropertySchema;
import com.jalverex.connector.core.jsonschema.annotation.keyword.custom.SolaceSchemaVisibility;
import com.jalverex.connector.core.jsonschema.annotation.support.RootConfigSchema;

import io.swagger.v3.oas.annotations.media.Schema;

@RootConfigSchema
@Schema
@JsonPropertyOrder({"binder","destination","lvq","lvq-provision-mode"})
public interface VendorBindingConsumerSchema {
    // The binder is read-only and hidden, and its default return value is its only allowed value,
    // so every binding described here uses the salesforce binder.
    @Schema(title = "Binder", requiredMode = Schema.RequiredMode.REQUIRED, accessMode = Schema.AccessMode.READ_ONLY, allowableValues = {"salesforce"})
    @SolacePropertySchema(configurationProperty = "spring.cloud.stream.bindings.{{core.bindingId}}.binder", visibility = SolaceSchemaVisibility.HIDDEN)
    default String getBinder(){ return "salesforce"; }

    // The pattern accepts any non-empty value without a comma, so "/data/ChangeEvents" passes
    // while "/data/AChangeEvents,/event/B__e" is rejected; each binding names exactly one channel.
    @Schema(title = "Destination", description = "The source destination. For example, Change Data Capture events (/data/ChangeEvents or /data/<OBJECT_NAME>ChangeEvents) or Custom Events (/event/<CUSTOM_EVENT_NAME>__e).", requiredMode = Schema.RequiredMode.REQUIRED, examples = {"/data/ChangeEvents","/data/<OBJECT_NAME>ChangeEvents","/event/<CUSTOM_EVENT_NAME>__e"}, pattern = "^[^,]+$")
    @SolacePropertySchema(configurationProperty = "spring.cloud.stream.bindings.{{core.bindingId}}.destination")
    String getDestination();

    // The LVQ setting lives under the salesforce-specific bindings prefix, not the generic
    // bindings prefix used by binder and destination.
    @Schema(title = "Last Value Queue", description = "The Last Value Queue on the Solace event broker used to store the last Salesforce Replay ID.", requiredMode = Schema.RequiredMode.REQUIRED)
    @SolacePropertySchema(configurationProperty = "spring.cloud.stream.salesforce.bindings.{{core.bindingId}}.consumer.lvq")
    String getLvq();

    // Unlike the queue name, this setting is optional. Its getter defaults to NONE, and
    // CREATE_IF_NOT_EXISTS is the only other allowed value.
    @Schema(title = "LVQ Provision Mode", description = "The provision mode for Last Value Queue (LVQ).", requiredMode = Schema.RequiredMode.NOT_REQUIRED, allowableValues = {
            "CREATE_IF_NOT_EXISTS",
            "NONE"
    })
    @SolacePropertySchema(configurationProperty = "spring.cloud.stream.salesforce.bindings.{{core.bindingId}}.consumer.lvq-provision-mode")
    default SFDCConsumerProperties.LVQProvisionMode getLvqProvisionMode(){ return SFDCConsumerProperties.LVQProvisionMode.NONE; }
}
