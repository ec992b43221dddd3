/*
 * Maps CameraHardwareLevel to and from a bare JSON string, with no object wrapper;
 * ModelCameraHardwareLevelInput_InputAdapter writes its eq and ne filters through it.
 */
package com.quanobex.onyxcamera.graphql.backend.models.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.quanobex.onyxcamera.graphql.backend.models.type.CameraHardwareLevel

/**
 * Reads and writes CameraHardwareLevel as its raw string value; an unknown string reads as UNKNOWN__.
 */
public object CameraHardwareLevel_ResponseAdapter : Adapter<CameraHardwareLevel> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CameraHardwareLevel {
    // A JSON null makes !! throw NullPointerException, so a nullable() wrapper must deal with null
    // before this point is reached.
    val rawValue = reader.nextString()!!
    return CameraHardwareLevel.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CameraHardwareLevel,
  ) {
    writer.value(value.rawValue)
  }
}
