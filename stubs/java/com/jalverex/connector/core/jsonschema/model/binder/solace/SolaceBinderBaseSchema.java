// Stand-in for the connector framework, which is not part of this repository; the broker's own
// settings are the broker binder's and are not described here.
package com.jalverex.connector.core.jsonschema.model.binder.solace;

public interface SolaceBinderBaseSchema {
}
