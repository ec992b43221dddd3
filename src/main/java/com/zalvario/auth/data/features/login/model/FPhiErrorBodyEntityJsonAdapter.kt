/*
 * Converts FPhiErrorBodyEntity to and from a JSON object with the keys status, type and title.
 * fromJson walks the object's names, matches each against a fixed option list and stores it in a
 * nullable local, so keys may arrive in any order. It then builds the entity, throwing if any key
 * was absent or null. toJson writes the three keys in a fixed order.
 */
package com.zalvario.auth.data.features.login.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FPhiErrorBodyEntityJsonAdapter(moshi: Moshi) : JsonAdapter<FPhiErrorBodyEntity>() {


  /**
   * Order matters: selectName returns 0, 1 or 2 for these names, which the when branches in
   * fromJson test, and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "type", "title")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "status")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

  override fun fromJson(reader: JsonReader): FPhiErrorBodyEntity {
    var status: Int? = null
    var type: String? = null
    var title: String? = null
    reader.beginObject()
    while (reader.hasNext()){
      when (reader.selectName(this.options)){
        0 -> status = this.intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("status", "status", reader)
        1 -> type = this.stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("type", "type", reader)
        2 -> title = this.stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("title", "title", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, which is reported as a missing property
    // instead of being defaulted; a repeated key simply overwrites the earlier value.
    return FPhiErrorBodyEntity(
        status = status ?: throw Util.missingProperty("status", "status", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: FPhiErrorBodyEntity?) {
    if (value_ == null){
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    this.intAdapter.toJson(writer, value_.status)
    writer.name("type")
    this.stringAdapter.toJson(writer, value_.type)
    writer.name("title")
    this.stringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(FPhiErrorBodyEntity)"
  }
}
