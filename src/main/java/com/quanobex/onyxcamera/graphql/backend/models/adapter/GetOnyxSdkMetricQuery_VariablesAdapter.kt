/*
 * Serializes the get-metric query's only variable, writing the id key and its string value through
 * Apollo's built-in StringAdapter, with no enclosing braces.
 */
package com.quanobex.onyxcamera.graphql.backend.models.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.quanobex.onyxcamera.graphql.backend.models.GetOnyxSdkMetricQuery

/**
 * Writes the query's id variable. Only writing is supported.
 */
public object GetOnyxSdkMetricQuery_VariablesAdapter : Adapter<GetOnyxSdkMetricQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetOnyxSdkMetricQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetOnyxSdkMetricQuery,
  ) {
    writer.name("id")
    // id is non-null by type, so it is written on every call with no Present check or null
    // handling.
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
