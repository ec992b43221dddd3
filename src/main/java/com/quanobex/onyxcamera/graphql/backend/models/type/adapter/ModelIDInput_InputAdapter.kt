/*
 * Serializes a ModelIDInput filter into request JSON, in the same way as the float filter but with
 * string operands plus the contains, notContains, beginsWith and size keys. Each Present property
 * adds one key in the fixed order below. An Absent property adds nothing, while Present(null)
 * writes an explicit null. Only the object's fields are written, so the caller supplies the
 * enclosing braces, and any attempt to read this type throws.
 */
package com.quanobex.onyxcamera.graphql.backend.models.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional
import com.quanobex.onyxcamera.graphql.backend.models.type.ModelIDInput

object ModelIDInput_InputAdapter : Adapter<ModelIDInput> {
  /**
   * Reading is unsupported: this filter only appears in requests.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ModelIDInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ModelIDInput) {
    if (value.ne is Optional.Present) {
      writer.name("ne")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.ne)
    }

    if (value.eq is Optional.Present) {
      writer.name("eq")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.eq)
    }

    if (value.le is Optional.Present) {
      writer.name("le")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.le)
    }

    if (value.lt is Optional.Present) {
      writer.name("lt")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.lt)
    }

    if (value.ge is Optional.Present) {
      writer.name("ge")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.ge)
    }

    if (value.gt is Optional.Present) {
      writer.name("gt")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.gt)
    }

    // contains and notContains take one nullable string each and are written independently, so
    // both can appear in the same filter.
    if (value.contains is Optional.Present) {
      writer.name("contains")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.contains)
    }

    if (value.notContains is Optional.Present) {
      writer.name("notContains")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.notContains)
    }

    if (value.between is Optional.Present) {
      writer.name("between")
      // between is a nullable list of nullable strings. Present(listOf("a", "m")) writes
      // ["a","m"], and Present(null) writes null. No check on the element count is made here.
      NullableStringAdapter.list().nullable().optional().toJson(writer, customScalarAdapters,
          value.between)
    }

    if (value.beginsWith is Optional.Present) {
      writer.name("beginsWith")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.beginsWith)
    }

    if (value.attributeExists is Optional.Present) {
      writer.name("attributeExists")
      NullableBooleanAdapter.optional().toJson(writer, customScalarAdapters, value.attributeExists)
    }

    if (value.attributeType is Optional.Present) {
      writer.name("attributeType")
      ModelAttributeTypes_ResponseAdapter.nullable().optional().toJson(writer, customScalarAdapters,
          value.attributeType)
    }

    if (value.size is Optional.Present) {
      writer.name("size")
      // size is a nested input object, so its adapter is wrapped with obj(), which opens and
      // closes a JSON object around the fields that ModelSizeInput_InputAdapter writes. nullable()
      // then lets Present(null) become a plain null instead of an empty object.
      ModelSizeInput_InputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.size)
    }

  }
}
