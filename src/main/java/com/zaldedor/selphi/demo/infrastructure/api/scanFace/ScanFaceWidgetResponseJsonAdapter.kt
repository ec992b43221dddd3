/*
 * Maps ScanFaceWidgetResponse to and from a JSON object that holds two string file paths, reading
 * and writing both through a single String adapter. fromJson takes the keys in any order and skips
 * unknown ones. Once the object ends, it throws if either path is absent or JSON null. toJson
 * writes both paths in a fixed order and rejects a null value.
 */
package com.zaldedor.selphi.demo.infrastructure.api.scanFace

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "ArrayInDataClass")
class ScanFaceWidgetResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ScanFaceWidgetResponse>() {
  /**
   * The when below relies on this order: index 0 is the face image path and index 1 is the raw
   * path.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("faceImageFilePath",
      "rawFaceImageFilePath")

  /**
   * One adapter serves both path properties because both are non-null Strings.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "faceImageFilePath")

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ScanFaceWidgetResponse").append(')')
    }

  override fun fromJson(reader: JsonReader): ScanFaceWidgetResponse {
    var faceImageFilePath: String? = null
    var rawFaceImageFilePath: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          faceImageFilePath =
              stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("faceImageFilePath",
              "faceImageFilePath", reader)
        }
        1 -> {
          rawFaceImageFilePath =
              stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rawFaceImageFilePath",
              "rawFaceImageFilePath", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // These checks run after endObject, so {"faceImageFilePath":"a"} on its own throws a
    // missing-property error for rawFaceImageFilePath.
    return ScanFaceWidgetResponse(
        faceImageFilePath = faceImageFilePath ?: throw Util.missingProperty("faceImageFilePath",
            "faceImageFilePath", reader),
        rawFaceImageFilePath = rawFaceImageFilePath ?: throw Util.missingProperty("rawFaceImageFilePath",
            "rawFaceImageFilePath", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ScanFaceWidgetResponse?) {
    // A nullable value must be wrapped with nullSafe, which writes JSON null itself before this
    // method is ever reached.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("faceImageFilePath")
    stringAdapter.toJson(writer, value.faceImageFilePath)
    writer.name("rawFaceImageFilePath")
    stringAdapter.toJson(writer, value.rawFaceImageFilePath)
    writer.endObject()
  }
}
