/*
 * Converts ManualSensor to and from a bare JSON string; ModelManualSensorInput_InputAdapter writes
 * its filter values through it without a nullable() wrapper.
 */
package com.quanobex.onyxcamera.graphql.backend.models.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.quanobex.onyxcamera.graphql.backend.models.type.ManualSensor

/**
 * Reads and writes ManualSensor as its raw string value; an unknown string reads as UNKNOWN__.
 */
public object ManualSensor_ResponseAdapter : Adapter<ManualSensor> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ManualSensor {
    // nextString() returns a nullable String, and !! turns a JSON null into a NullPointerException
    // instead of a constant.
    val rawValue = reader.nextString()!!
    return ManualSensor.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ManualSensor,
  ) {
    writer.value(value.rawValue)
  }
}
