/*
 * Writes a filter on a CameraCalibration field as name/value pairs, checking eq and then ne. Each
 * is passed to CameraCalibration_ResponseAdapter under nullable() and optional(). When both are
 * Absent, nothing at all is written.
 */
package com.quanobex.onyxcamera.graphql.backend.models.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.optional
import com.quanobex.onyxcamera.graphql.backend.models.type.ModelCameraCalibrationInput

/**
 * Writes the equality filters of CameraCalibration that are present; input types are never read.
 */
public object ModelCameraCalibrationInput_InputAdapter : Adapter<ModelCameraCalibrationInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ModelCameraCalibrationInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ModelCameraCalibrationInput,
  ) {
    // Only Present values are written: eq = Present(null) gives eq: null through nullable(), while
    // an Absent eq leaves the key out, so a null filter and no filter produce different JSON.
    if (value.eq is Optional.Present) {
      writer.name("eq")
      CameraCalibration_ResponseAdapter.nullable().optional().toJson(writer, customScalarAdapters, value.eq)
    }
    if (value.ne is Optional.Present) {
      writer.name("ne")
      CameraCalibration_ResponseAdapter.nullable().optional().toJson(writer, customScalarAdapters, value.ne)
    }
  }
}
