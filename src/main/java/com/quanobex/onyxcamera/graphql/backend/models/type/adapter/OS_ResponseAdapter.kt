package com.quanobex.onyxcamera.graphql.backend.models.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.quanobex.onyxcamera.graphql.backend.models.type.OS

/**
 * Reads and writes OS as its raw string value; an unknown string reads as UNKNOWN__.
 */
public object OS_ResponseAdapter : Adapter<OS> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OS {
    val rawValue = reader.nextString()!!
    return OS.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OS,
  ) {
    writer.value(value.rawValue)
  }
}
