/*
 * Emits an OS filter as its eq and ne pairs, each written only when Present, through
 * OS_ResponseAdapter wrapped in optional() alone.
 */
package com.quanobex.onyxcamera.graphql.backend.models.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.optional
import com.quanobex.onyxcamera.graphql.backend.models.type.ModelOSInput

/**
 * Writes the equality filters of OS that are present; input types are never read.
 */
public object ModelOSInput_InputAdapter : Adapter<ModelOSInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ModelOSInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ModelOSInput,
  ) {
    // No nullable() sits in the chain, so the Optional can only hold a non-null OS, written as its
    // rawValue. Absent drops the key, and there is no way to send eq: null.
    if (value.eq is Optional.Present) {
      writer.name("eq")
      OS_ResponseAdapter.optional().toJson(writer, customScalarAdapters, value.eq)
    }
    if (value.ne is Optional.Present) {
      writer.name("ne")
      OS_ResponseAdapter.optional().toJson(writer, customScalarAdapters, value.ne)
    }
  }
}
