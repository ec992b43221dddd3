/*
 * Serializes a string-filter input object into GraphQL request JSON, writing a key only for each
 * field whose Optional is Present. The method writes bare name/value pairs and opens no object, so
 * the caller must already have begun one on the writer, as the obj() wrapper does for the nested
 * size input below. Fields are emitted in the fixed order of these checks, each through an adapter
 * chain that matches its declared nullability and shape. Reading this type back from JSON is
 * refused.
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
import com.quanobex.onyxcamera.graphql.backend.models.type.ModelStringInput

object ModelStringInput_InputAdapter : Adapter<ModelStringInput> {
  /**
   * Input objects are only sent, never parsed from a response, so any attempt to read one fails at
   * once with IllegalStateException instead of returning a partial value.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ModelStringInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ModelStringInput,
  ) {
    // An Absent field writes nothing, so the key is simply missing, while Present(null) writes the
    // key with a JSON null; for example ne = Optional.Present("x") with everything else Absent
    // yields only the pair "ne": "x".
    if (value.ne is Optional.Present) {
      writer.name("ne")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters,
          value.ne)
    }
    if (value.eq is Optional.Present) {
      writer.name("eq")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters,
          value.eq)
    }
    if (value.le is Optional.Present) {
      writer.name("le")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters,
          value.le)
    }
    if (value.lt is Optional.Present) {
      writer.name("lt")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters,
          value.lt)
    }
    if (value.ge is Optional.Present) {
      writer.name("ge")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters,
          value.ge)
    }
    if (value.gt is Optional.Present) {
      writer.name("gt")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters,
          value.gt)
    }
    if (value.contains is Optional.Present) {
      writer.name("contains")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters,
          value.contains)
    }
    if (value.notContains is Optional.Present) {
      writer.name("notContains")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters,
          value.notContains)
    }
    // The chain reads outward: each list element may be null, the list itself may be null, and
    // optional() unwraps the Present value; Present(listOf("a", null)) writes "between": ["a",
    // null], and Present(null) writes "between": null.
    if (value.between is Optional.Present) {
      writer.name("between")
      NullableStringAdapter.list().nullable().optional().toJson(writer, customScalarAdapters,
          value.between)
    }
    if (value.beginsWith is Optional.Present) {
      writer.name("beginsWith")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters,
          value.beginsWith)
    }
    if (value.attributeExists is Optional.Present) {
      writer.name("attributeExists")
      NullableBooleanAdapter.optional().toJson(writer, customScalarAdapters,
          value.attributeExists)
    }
    if (value.attributeType is Optional.Present) {
      writer.name("attributeType")
      // The attribute type is delegated to another adapter, and nullable() writes a Present(null)
      // as JSON null so that adapter only ever receives a non-null value.
      ModelAttributeTypes_ResponseAdapter.nullable().optional().toJson(writer, customScalarAdapters,
          value.attributeType)
    }
    if (value.size is Optional.Present) {
      writer.name("size")
      // obj() makes the nested input adapter wrap its own pairs in a JSON object, so size is
      // written as a nested object rather than being flattened into this one.
      ModelSizeInput_InputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters,
          value.size)
    }
  }
}
