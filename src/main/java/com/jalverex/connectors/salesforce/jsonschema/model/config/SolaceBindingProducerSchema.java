package com.jalverex.connectors.salesforce.jsonschema.model.config;

import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.jalverex.connector.core.jsonschema.annotation.support.RootConfigSchema;
import com.jalverex.connector.core.jsonschema.model.binder.solace.SolaceBindingProducerBaseSchema;

/**
 * Solace Event Broker Binding (Producer) properties.
 */
@RootConfigSchema
@JsonPropertyOrder({"destinationType","destination"})
public interface SolaceBindingProducerSchema extends SolaceBindingProducerBaseSchema {}
