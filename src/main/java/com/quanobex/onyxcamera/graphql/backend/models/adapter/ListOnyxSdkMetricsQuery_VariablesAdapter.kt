/*
 * Writes the list query's variables into the request JSON, emitting filter, limit and nextToken in
 * that order and only when each Optional is Present, so Absent values leave their keys out.
 * Reading variables back from JSON is refused.
 */
package com.quanobex.onyxcamera.graphql.backend.models.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional
import com.quanobex.onyxcamera.graphql.backend.models.ListOnyxSdkMetricsQuery
import com.quanobex.onyxcamera.graphql.backend.models.type.adapter.ModelOnyxSdkMetricFilterInput_InputAdapter
import java.io.IOException

public object ListOnyxSdkMetricsQuery_VariablesAdapter : Adapter<ListOnyxSdkMetricsQuery> {
  /**
   * Variables only flow outward to the server, so any attempt to parse them throws at once.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListOnyxSdkMetricsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  @Throws(IOException::class)
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ListOnyxSdkMetricsQuery,
  ) {
    // Absent skips the key entirely, while Present(null) still passes this check and is written as
    // an explicit JSON null.
    if (value.filter is Optional.Present) {
      writer.name("filter")
      // obj() writes the filter as a nested JSON object, nullable() admits a null value, and
      // optional() unwraps the Present wrapper before delegating.
      ModelOnyxSdkMetricFilterInput_InputAdapter.obj().nullable().optional().toJson(writer,
          customScalarAdapters, value.filter)
    }
    if (value.limit is Optional.Present) {
      writer.name("limit")
      NullableIntAdapter.optional().toJson(writer, customScalarAdapters,
          value.limit)
    }
    if (value.nextToken is Optional.Present) {
      writer.name("nextToken")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters,
          value.nextToken)
    }
  }
}
