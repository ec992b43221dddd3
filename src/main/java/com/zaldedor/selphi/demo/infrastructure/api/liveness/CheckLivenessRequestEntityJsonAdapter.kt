/*
 * Moshi adapter converting CheckLivenessRequestEntity to and from a JSON object with one required
 * "image" string. Reading collects that field into a local, skips unknown keys and then builds the
 * entity. Writing emits the same single field, and both directions use Moshi's String adapter.
 */
package com.zaldedor.selphi.demo.infrastructure.api.liveness

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CheckLivenessRequestEntityJsonAdapter(
  moshi: Moshi) : JsonAdapter<CheckLivenessRequestEntity>() {
  /**
   * Precomputed name table: selectName returns 0 for "image" and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("image")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "image")

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("CheckLivenessRequestEntity").append(')')
  }

  override fun fromJson(reader: JsonReader): CheckLivenessRequestEntity {
    var image: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for image fails here, while an absent key fails below when the
        // entity is constructed.
        0 -> image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CheckLivenessRequestEntity(
        image = image ?: throw Util.missingProperty("image", "image", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CheckLivenessRequestEntity?) {
    // Null values are rejected; a nullSafe() wrapper is needed to write them.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("image")
    stringAdapter.toJson(writer, value_.image)
    writer.endObject()
  }
}
