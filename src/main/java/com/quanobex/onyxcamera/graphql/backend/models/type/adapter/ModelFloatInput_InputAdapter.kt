/*
 * Serializes a ModelFloatInput filter into request JSON. Each comparison operator that is
 * Optional.Present is written as a key with its value, and Absent operators are skipped. It writes
 * only fields into an object the caller has already opened, and it refuses to deserialize.
 */
package com.quanobex.onyxcamera.graphql.backend.models.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.optional
import com.quanobex.onyxcamera.graphql.backend.models.type.ModelFloatInput

object ModelFloatInput_InputAdapter : Adapter<ModelFloatInput> {
  /**
   * Throws on every call because this filter is only ever sent, never parsed from a response.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ModelFloatInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ModelFloatInput) {
    if (value.ne is Optional.Present) {
      writer.name("ne")
      NullableDoubleAdapter.optional().toJson(writer, customScalarAdapters, value.ne)
    }

    if (value.eq is Optional.Present) {
      writer.name("eq")
      NullableDoubleAdapter.optional().toJson(writer, customScalarAdapters, value.eq)
    }

    if (value.le is Optional.Present) {
      writer.name("le")
      NullableDoubleAdapter.optional().toJson(writer, customScalarAdapters, value.le)
    }

    if (value.lt is Optional.Present) {
      writer.name("lt")
      NullableDoubleAdapter.optional().toJson(writer, customScalarAdapters, value.lt)
    }

    if (value.ge is Optional.Present) {
      writer.name("ge")
      NullableDoubleAdapter.optional().toJson(writer, customScalarAdapters, value.ge)
    }

    if (value.gt is Optional.Present) {
      writer.name("gt")
      NullableDoubleAdapter.optional().toJson(writer, customScalarAdapters, value.gt)
    }

    if (value.between is Optional.Present) {
      writer.name("between")
      // between is a list of nullable doubles, and the list itself is wrapped in nullable().
      // Present(null) therefore writes null, Present(listOf(1.0, 5.0)) writes [1.0,5.0], and
      // Present(listOf(1.0, null)) writes [1.0,null]. The list length is not checked here.
      NullableDoubleAdapter.list().nullable().optional().toJson(writer, customScalarAdapters, value.between)
    }

    if (value.attributeExists is Optional.Present) {
      writer.name("attributeExists")
      NullableBooleanAdapter.optional().toJson(writer, customScalarAdapters, value.attributeExists)
    }

    if (value.attributeType is Optional.Present) {
      writer.name("attributeType")
      // attributeType goes through its own adapter wrapped in nullable(), so Present(null) writes
      // null instead of reaching that adapter.
      ModelAttributeTypes_ResponseAdapter.nullable().optional().toJson(writer, customScalarAdapters,
          value.attributeType)
    }

  }
}
