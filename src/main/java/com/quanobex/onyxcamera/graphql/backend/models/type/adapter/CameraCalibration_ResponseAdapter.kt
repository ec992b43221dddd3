/*
 * Converts CameraCalibration to and from the bare JSON string the schema uses for it;
 * ModelCameraCalibrationInput_InputAdapter reuses it for its eq and ne filter values.
 */
package com.quanobex.onyxcamera.graphql.backend.models.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.quanobex.onyxcamera.graphql.backend.models.type.CameraCalibration

/**
 * Reads and writes CameraCalibration as its raw string value; an unknown string reads as UNKNOWN__.
 */
public object CameraCalibration_ResponseAdapter : Adapter<CameraCalibration> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CameraCalibration {
    // The !! throws NullPointerException on a JSON null, so nullable fields must wrap this adapter
    // in nullable().
    val rawValue = reader.nextString()!!
    return CameraCalibration.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CameraCalibration,
  ) {
    writer.value(value.rawValue)
  }
}
