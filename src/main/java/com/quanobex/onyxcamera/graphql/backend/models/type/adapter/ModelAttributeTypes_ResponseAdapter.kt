/*
 * Converts ModelAttributeTypes constants to and from a bare JSON string. Reading looks the string
 * up through safeValueOf, and writing emits rawValue as a plain value with no key.
 */
package com.quanobex.onyxcamera.graphql.backend.models.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.quanobex.onyxcamera.graphql.backend.models.type.ModelAttributeTypes

/**
 * Reads and writes ModelAttributeTypes as its raw string value; an unknown string reads as UNKNOWN__.
 */
public object ModelAttributeTypes_ResponseAdapter : Adapter<ModelAttributeTypes> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ModelAttributeTypes {
    // !! rejects a JSON null with NullPointerException, so a null attribute type needs a
    // nullable() wrapper.
    val rawValue = reader.nextString()!!
    return ModelAttributeTypes.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ModelAttributeTypes,
  ) {
    writer.value(value.rawValue)
  }
}
