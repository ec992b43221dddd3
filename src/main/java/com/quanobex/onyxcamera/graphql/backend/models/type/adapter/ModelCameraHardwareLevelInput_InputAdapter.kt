/*
 * Emits a CameraHardwareLevel filter as name/value pairs for eq and then ne. Each is passed to
 * CameraHardwareLevel_ResponseAdapter wrapped in nullable() and optional(). A filter with neither
 * set writes nothing.
 */
package com.quanobex.onyxcamera.graphql.backend.models.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.optional
import com.quanobex.onyxcamera.graphql.backend.models.type.ModelCameraHardwareLevelInput

/**
 * Writes the equality filters of CameraHardwareLevel that are present; input types are never read.
 */
public object ModelCameraHardwareLevelInput_InputAdapter : Adapter<ModelCameraHardwareLevelInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ModelCameraHardwareLevelInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ModelCameraHardwareLevelInput,
  ) {
    // Example: eq set to Present(null) with ne left Absent writes the single pair eq: null, since
    // nullable() accepts the null and the Absent ne fails its own check.
    if (value.eq is Optional.Present) {
      writer.name("eq")
      CameraHardwareLevel_ResponseAdapter.nullable().optional().toJson(writer, customScalarAdapters, value.eq)
    }
    if (value.ne is Optional.Present) {
      writer.name("ne")
      CameraHardwareLevel_ResponseAdapter.nullable().optional().toJson(writer, customScalarAdapters, value.ne)
    }
  }
}
