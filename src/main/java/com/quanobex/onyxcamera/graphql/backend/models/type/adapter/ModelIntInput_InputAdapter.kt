/*
 * Serializes an integer filter input into the JSON of a GraphQL request, one field at a time.
 * Reading the type back is refused, because it is only ever written. toJson writes the name/value
 * pairs but no enclosing braces. A caller must therefore open and close the object around it, as
 * the obj() wrapper used by the metric condition adapter does.
 */
package com.quanobex.onyxcamera.graphql.backend.models.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.optional
import com.quanobex.onyxcamera.graphql.backend.models.type.ModelIntInput

object ModelIntInput_InputAdapter : Adapter<ModelIntInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ModelIntInput {
    // This throws for any reader, so the adapter must not be used where a response is parsed.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ModelIntInput,
  ) {
    // An Optional.Absent field is skipped, which leaves its key out of the JSON. Present(null)
    // still writes the key followed by null. The is check also smart-casts the value so that
    // optional() can unwrap what the Present holds. The same pattern repeats for every field
    // below.
    if(value.ne is Optional.Present) {
      writer.name("ne")
      NullableIntAdapter.optional().toJson(writer, customScalarAdapters, value.ne)
    }
    if(value.eq is Optional.Present) {
      writer.name("eq")
      NullableIntAdapter.optional().toJson(writer, customScalarAdapters, value.eq)
    }
    if(value.le is Optional.Present) {
      writer.name("le")
      NullableIntAdapter.optional().toJson(writer, customScalarAdapters, value.le)
    }
    if(value.lt is Optional.Present) {
      writer.name("lt")
      NullableIntAdapter.optional().toJson(writer, customScalarAdapters, value.lt)
    }
    if(value.ge is Optional.Present) {
      writer.name("ge")
      NullableIntAdapter.optional().toJson(writer, customScalarAdapters, value.ge)
    }
    if(value.gt is Optional.Present) {
      writer.name("gt")
      NullableIntAdapter.optional().toJson(writer, customScalarAdapters, value.gt)
    }
    if(value.between is Optional.Present) {
      writer.name("between")
      // For between = Present(listOf(1, 5)) this writes "between":[1,5]. Individual elements may
      // be null, and so may the whole list.
      NullableIntAdapter.list().nullable().optional().toJson(writer, customScalarAdapters, value.between)
    }
    if(value.attributeExists is Optional.Present) {
      writer.name("attributeExists")
      NullableBooleanAdapter.optional().toJson(writer, customScalarAdapters, value.attributeExists)
    }
    if(value.attributeType is Optional.Present) {
      writer.name("attributeType")
      // This field is written through the response adapter for attribute types, wrapped with
      // nullable() so that a Present(null) value is accepted.
      ModelAttributeTypes_ResponseAdapter.nullable().optional().toJson(writer, customScalarAdapters, value.attributeType)
    }
  }
}
