/*
 * Writes a RawImageCapable filter as eq and ne name/value pairs, each only when Present, via
 * RawImageCapable_ResponseAdapter under optional() without nullable().
 */
package com.quanobex.onyxcamera.graphql.backend.models.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.optional
import com.quanobex.onyxcamera.graphql.backend.models.type.ModelRawImageCapableInput

/**
 * Writes the equality filters of RawImageCapable that are present; input types are never read.
 */
public object ModelRawImageCapableInput_InputAdapter : Adapter<ModelRawImageCapableInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ModelRawImageCapableInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ModelRawImageCapableInput,
  ) {
    // The chain accepts only a non-null RawImageCapable, so a Present value always carries a
    // constant written as its rawValue string. With both eq and ne Absent, the call writes nothing
    // at all.
    if (value.eq is Optional.Present) {
      writer.name("eq")
      RawImageCapable_ResponseAdapter.optional().toJson(writer, customScalarAdapters, value.eq)
    }
    if (value.ne is Optional.Present) {
      writer.name("ne")
      RawImageCapable_ResponseAdapter.optional().toJson(writer, customScalarAdapters, value.ne)
    }
  }
}
