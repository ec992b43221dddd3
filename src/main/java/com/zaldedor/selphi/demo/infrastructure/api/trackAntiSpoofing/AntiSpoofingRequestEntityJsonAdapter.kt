/*
 * Reads and writes AntiSpoofingRequestEntity as a JSON object with one boolean attack key.
 * fromJson collects attack while scanning the object and constructs the entity once the object is
 * closed; toJson always emits that key, since the field is a non-null Boolean.
 */
package com.zaldedor.selphi.demo.infrastructure.api.trackAntiSpoofing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AntiSpoofingRequestEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AntiSpoofingRequestEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("attack")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "attack")

  /**
   * 47 is the exact length: 21 for the prefix, 25 for AntiSpoofingRequestEntity, 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("AntiSpoofingRequestEntity").append(')') }

  override fun fromJson(reader: JsonReader): AntiSpoofingRequestEntity {
    var attack: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's index in options, or -1 without consuming an unknown name,
      // which is why that branch skips both the name and its value.
      when (reader.selectName(options)) {
        0 -> {
          attack = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("attack", "attack", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AntiSpoofingRequestEntity(
        attack = attack ?: throw Util.missingProperty("attack", "attack", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AntiSpoofingRequestEntity?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("attack")
    booleanAdapter.toJson(writer, value.attack)
    writer.endObject()
  }
}
