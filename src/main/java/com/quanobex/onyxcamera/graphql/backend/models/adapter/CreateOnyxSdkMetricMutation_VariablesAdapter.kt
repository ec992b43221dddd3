/*
 * Serializes the create-metric mutation's variables as JSON name/value pairs without enclosing
 * braces. The input is written as a nested object by CreateOnyxSdkMetricInput_InputAdapter under
 * obj(), and the condition follows it only when set.
 */
package com.quanobex.onyxcamera.graphql.backend.models.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional
import com.quanobex.onyxcamera.graphql.backend.models.CreateOnyxSdkMetricMutation
import com.quanobex.onyxcamera.graphql.backend.models.type.adapter.CreateOnyxSdkMetricInput_InputAdapter
import com.quanobex.onyxcamera.graphql.backend.models.type.adapter.ModelOnyxSdkMetricConditionInput_InputAdapter

/**
 * Writes the mutation's variables: the input object, and the condition when present. Only writing
 * is supported.
 */
public object CreateOnyxSdkMetricMutation_VariablesAdapter : Adapter<CreateOnyxSdkMetricMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateOnyxSdkMetricMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateOnyxSdkMetricMutation,
  ) {
    writer.name("input")
    // value.input is non-null by type, so it needs neither a nullable() wrapper nor a Present
    // check.
    CreateOnyxSdkMetricInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
    // An Absent condition writes neither key nor value; Present(null) passes this check, and
    // nullable() then writes a JSON null.
    if (value.condition is Optional.Present) {
      writer.name("condition")
      ModelOnyxSdkMetricConditionInput_InputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.condition)
    }
  }
}
