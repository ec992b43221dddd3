/*
 * Converts ScanFaceFlexibleMockResponse to and from a two-key JSON object, handing each value to
 * an adapter taken from the Moshi instance at construction. fromJson accepts the keys in any
 * order, collects them in nullable locals and builds the object only after the whole object is
 * read, so an absent or null key throws. toJson writes both keys in a fixed order and refuses a
 * null value.
 */
package com.zaldedor.selphi.demo.infrastructure.api.scanFace

import com.zaldedor.selphi.demo.infrastructure.api.WidgetStatusType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "ArrayInDataClass")
class ScanFaceFlexibleMockResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ScanFaceFlexibleMockResponse>() {
  /**
   * selectName returns the position of the key in this list, so the when branches below depend on
   * the status being 0 and the response being 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("selphiWidgetStatus",
      "selphiWidgetResponse")

  private val widgetStatusTypeAdapter: JsonAdapter<WidgetStatusType> =
      moshi.adapter(WidgetStatusType::class.java, emptySet(), "selphiWidgetStatus")

  private val scanFaceWidgetResponseAdapter: JsonAdapter<ScanFaceWidgetResponse> =
      moshi.adapter(ScanFaceWidgetResponse::class.java, emptySet(), "selphiWidgetResponse")

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("ScanFaceFlexibleMockResponse").append(')')
    }

  override fun fromJson(reader: JsonReader): ScanFaceFlexibleMockResponse {
    var selphiWidgetStatus: WidgetStatusType? = null
    var selphiWidgetResponse: ScanFaceWidgetResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the second value overwrites the first, so the last one wins.
      when (reader.selectName(options)) {
        0 -> {
          selphiWidgetStatus =
              widgetStatusTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "selphiWidgetStatus", "selphiWidgetStatus", reader)
        }
        1 -> {
          selphiWidgetResponse =
              scanFaceWidgetResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "selphiWidgetResponse", "selphiWidgetResponse", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value is skipped along with the name so the reader lands on the next key, which
          // means extra fields are ignored rather than causing a failure.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ScanFaceFlexibleMockResponse(
        selphiWidgetStatus = selphiWidgetStatus ?: throw Util.missingProperty("selphiWidgetStatus",
            "selphiWidgetStatus", reader),
        selphiWidgetResponse = selphiWidgetResponse ?:
            throw Util.missingProperty("selphiWidgetResponse", "selphiWidgetResponse", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ScanFaceFlexibleMockResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("selphiWidgetStatus")
    widgetStatusTypeAdapter.toJson(writer, value.selphiWidgetStatus)
    writer.name("selphiWidgetResponse")
    scanFaceWidgetResponseAdapter.toJson(writer, value.selphiWidgetResponse)
    writer.endObject()
  }
}
