/*
 * Serializes a size-comparison input to JSON. It writes a key only for comparison fields that are
 * Optional.Present, and writes each as an integer or null through NullableIntAdapter.
 */
package com.quanobex.onyxcamera.graphql.backend.models.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.optional
import com.quanobex.onyxcamera.graphql.backend.models.type.ModelSizeInput

object ModelSizeInput_InputAdapter : Adapter<ModelSizeInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ModelSizeInput {
    // Reading is unsupported; any call fails instead of returning a value.
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Writes only name/value pairs and relies on the caller's obj() wrapper for the braces. For
   * example, eq = Present(5) and between = Present(listOf(1, 10)), with the rest Absent, yields
   * "eq": 5, "between": [1, 10].
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ModelSizeInput,
  ) {
    if (value.ne is Optional.Present) {
      writer.name("ne")
      NullableIntAdapter.optional()
          .toJson(writer, customScalarAdapters,value.ne)
    }
    if (value.eq is Optional.Present) {
      writer.name("eq")
      NullableIntAdapter.optional()
          .toJson(writer, customScalarAdapters,value.eq)
    }
    if (value.le is Optional.Present) {
      writer.name("le")
      NullableIntAdapter.optional()
          .toJson(writer, customScalarAdapters,value.le)
    }
    if (value.lt is Optional.Present) {
      writer.name("lt")
      NullableIntAdapter.optional()
          .toJson(writer, customScalarAdapters,value.lt)
    }
    if (value.ge is Optional.Present) {
      writer.name("ge")
      NullableIntAdapter.optional()
          .toJson(writer, customScalarAdapters,value.ge)
    }
    if (value.gt is Optional.Present) {
      writer.name("gt")
      NullableIntAdapter.optional()
          .toJson(writer, customScalarAdapters,value.gt)
    }
    if (value.between is Optional.Present) {
      writer.name("between")
      // between is the only list field: its elements are written as integers or null, and
      // Present(null) for the whole list is written as a single null rather than an array.
      NullableIntAdapter.list().nullable().optional()
          .toJson(writer, customScalarAdapters,value.between)
    }
  }
}
