/*
 * Reads and writes VoiceRequestEntity as a JSON object with three keys. fromJson holds each field
 * in a nullable local while it scans names in any order, then builds the entity after endObject,
 * throwing for any key still unset; toJson writes the keys in declaration order.
 */
package com.zaldedor.selphi.demo.infrastructure.api.voiceMatching

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VoiceRequestEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VoiceRequestEntity>() {
  /**
   * The order here fixes the indices selectName returns: 0 for base64WavFile, 1 for
   * userVoiceTemplate, 2 for antiSpoofThreshold, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("base64WavFile",
      "userVoiceTemplate", "antiSpoofThreshold")

  /**
   * One string adapter is shared by base64WavFile and userVoiceTemplate.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "base64WavFile")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
      emptySet(), "antiSpoofThreshold")

  /**
   * 40 is the exact length: 21 for the prefix, 18 for VoiceRequestEntity, 1 for the parenthesis.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("VoiceRequestEntity").append(')') }

  override fun fromJson(reader: JsonReader): VoiceRequestEntity {
    var base64WavFile: String? = null
    var userVoiceTemplate: String? = null
    var antiSpoofThreshold: Float? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null on any of the three keys throws at once rather than leaving the local
          // unset.
          base64WavFile = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("base64WavFile", "base64WavFile", reader)
        }
        1 -> {
          userVoiceTemplate = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("userVoiceTemplate", "userVoiceTemplate", reader)
        }
        2 -> {
          antiSpoofThreshold = floatAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("antiSpoofThreshold", "antiSpoofThreshold", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If, say, antiSpoofThreshold never appeared, both strings are read fine but construction
    // throws a missing-property error naming it.
    return VoiceRequestEntity(
        base64WavFile = base64WavFile ?: throw Util.missingProperty("base64WavFile",
            "base64WavFile", reader),
        userVoiceTemplate = userVoiceTemplate ?: throw Util.missingProperty("userVoiceTemplate",
            "userVoiceTemplate", reader),
        antiSpoofThreshold = antiSpoofThreshold ?: throw Util.missingProperty("antiSpoofThreshold",
            "antiSpoofThreshold", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: VoiceRequestEntity?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("base64WavFile")
    stringAdapter.toJson(writer, value.base64WavFile)
    writer.name("userVoiceTemplate")
    stringAdapter.toJson(writer, value.userVoiceTemplate)
    writer.name("antiSpoofThreshold")
    floatAdapter.toJson(writer, value.antiSpoofThreshold)
    writer.endObject()
  }
}
