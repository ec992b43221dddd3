/*
 * Writes the fields of a DeleteOnyxSdkMetricInput. DeleteOnyxSdkMetricMutation_VariablesAdapter
 * wraps this adapter in obj(), which adds the surrounding braces, so only the id pair is written
 * here.
 */
package com.quanobex.onyxcamera.graphql.backend.models.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.quanobex.onyxcamera.graphql.backend.models.type.DeleteOnyxSdkMetricInput

/**
 * Writes the id of the metric to delete; input types are never read.
 */
public object DeleteOnyxSdkMetricInput_InputAdapter : Adapter<DeleteOnyxSdkMetricInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteOnyxSdkMetricInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DeleteOnyxSdkMetricInput,
  ) {
    writer.name("id")
    // id is a non-null String, so it goes through the plain StringAdapter with no nullable() or
    // Present check.
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
