/*
 * Reads and writes ScanVoiceWireMockResponseEntity as a JSON object with one audios key. fromJson
 * matches each name against the options table, passes the audios value to a list-of-strings
 * adapter obtained once from Moshi, skips any other key, and builds the entity only after
 * endObject; toJson writes the single key back.
 */
package com.zaldedor.selphi.demo.infrastructure.api.scanVoice

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ScanVoiceWireMockResponseEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ScanVoiceWireMockResponseEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("audios")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "audios")

  /**
   * 53 is the exact length: 21 for the prefix, 31 for the type name, 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("ScanVoiceWireMockResponseEntity").append(')') }

  override fun fromJson(reader: JsonReader): ScanVoiceWireMockResponseEntity {
    var audios: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null throws here at once; a repeated audios key keeps the last list.
          audios = listOfStringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("audios", "audios", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ScanVoiceWireMockResponseEntity(
        audios = audios ?: throw Util.missingProperty("audios", "audios", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ScanVoiceWireMockResponseEntity?) {
    // A null entity throws; writing null needs the adapter wrapped with Moshi's nullSafe.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("audios")
    listOfStringAdapter.toJson(writer, value.audios)
    writer.endObject()
  }
}
