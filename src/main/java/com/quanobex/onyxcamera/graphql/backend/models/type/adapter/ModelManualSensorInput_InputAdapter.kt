/*
 * Writes a ManualSensor filter as name/value pairs for eq and ne, each only when Present, through
 * ManualSensor_ResponseAdapter. Unlike the calibration and hardware-level filters, no nullable()
 * wrapper is applied.
 */
package com.quanobex.onyxcamera.graphql.backend.models.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.optional
import com.quanobex.onyxcamera.graphql.backend.models.type.ModelManualSensorInput

/**
 * Writes the equality filters of ManualSensor that are present; input types are never read.
 */
public object ModelManualSensorInput_InputAdapter : Adapter<ModelManualSensorInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ModelManualSensorInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ModelManualSensorInput,
  ) {
    // Without nullable(), the adapter chain accepts only a non-null ManualSensor, so the
    // Optional's type rules out writing eq: null; leaving it Absent is the only way to omit the
    // filter.
    if (value.eq is Optional.Present) {
      writer.name("eq")
      ManualSensor_ResponseAdapter.optional().toJson(writer, customScalarAdapters, value.eq)
    }
    if (value.ne is Optional.Present) {
      writer.name("ne")
      ManualSensor_ResponseAdapter.optional().toJson(writer, customScalarAdapters, value.ne)
    }
  }
}
