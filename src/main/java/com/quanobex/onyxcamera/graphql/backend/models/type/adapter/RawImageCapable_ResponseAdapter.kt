/*
 * Maps RawImageCapable to and from a bare JSON string; ModelRawImageCapableInput_InputAdapter
 * writes its eq and ne filter values through it.
 */
package com.quanobex.onyxcamera.graphql.backend.models.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.quanobex.onyxcamera.graphql.backend.models.type.RawImageCapable

/**
 * Reads and writes RawImageCapable as its raw string value; an unknown string reads as UNKNOWN__.
 */
public object RawImageCapable_ResponseAdapter : Adapter<RawImageCapable> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RawImageCapable {
    // A JSON null fails the !! with NullPointerException before safeValueOf runs, since no null
    // check precedes it.
    val rawValue = reader.nextString()!!
    return RawImageCapable.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RawImageCapable,
  ) {
    writer.value(value.rawValue)
  }
}
