/*
 * Reads and writes VoiceResultEntity as a JSON object with one similarity key, parsed through
 * Moshi's primitive float adapter. fromJson ignores unknown keys and builds the entity after the
 * object closes; toJson writes similarity back as its only key.
 */
package com.zaldedor.selphi.demo.infrastructure.api.voiceMatching

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VoiceResultEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VoiceResultEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("similarity")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
      emptySet(), "similarity")

  /**
   * 39 is the exact length: 21 for the prefix, 17 for VoiceResultEntity, 1 for the parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("VoiceResultEntity").append(')') }

  override fun fromJson(reader: JsonReader): VoiceResultEntity {
    var similarity: Float? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null similarity throws here; a repeated key keeps its last value.
          similarity = floatAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("similarity", "similarity", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return VoiceResultEntity(
        similarity = similarity ?: throw Util.missingProperty("similarity", "similarity", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: VoiceResultEntity?) {
    // Throws on a null entity; Moshi's nullSafe wrapper is needed to write null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("similarity")
    floatAdapter.toJson(writer, value.similarity)
    writer.endObject()
  }
}
