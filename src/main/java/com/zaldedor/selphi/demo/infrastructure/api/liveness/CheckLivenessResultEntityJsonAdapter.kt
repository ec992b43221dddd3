/*
 * Moshi adapter for CheckLivenessResultEntity, where diagnostic is required and description may be
 * null or absent. fromJson reads fields into locals and tracks in a bit mask whether description
 * appeared. If it appeared, the normal constructor is called; otherwise Kotlin's synthetic
 * defaults constructor applies the declared default. toJson always writes both fields, writing
 * description as null when it is unset.
 */
package com.zaldedor.selphi.demo.infrastructure.api.liveness

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CheckLivenessResultEntityJsonAdapter(
  moshi: Moshi) : JsonAdapter<CheckLivenessResultEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("diagnostic", "description")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "diagnostic")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  @Volatile
  private var constructorRef: Constructor<CheckLivenessResultEntity>? = null

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("CheckLivenessResultEntity").append(')')
  }

  override fun fromJson(reader: JsonReader): CheckLivenessResultEntity {
    var diagnostic: String? = null
    var description: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> diagnostic = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("diagnostic",
            "diagnostic", reader)

        1 -> {
          description = nullableStringAdapter.fromJson(reader)
          // Clearing bit 1 (value 2) records that description appeared, even when its value is an
          // explicit null.
          mask0 = mask0 and 0xfffffffd.toInt()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask equals -3 exactly when description was read, for example
    // {"diagnostic":"LIVE","description":null}, so the plain constructor is enough.
    if (mask0 == 0xfffffffd.toInt()) {
      return CheckLivenessResultEntity(
          diagnostic = diagnostic ?: throw Util.missingProperty("diagnostic", "diagnostic", reader),
          description = description
      )
    } else {
      // The defaults constructor takes the arguments, the mask and a marker. It is found once by
      // reflection and then cached in the volatile field.
      @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<CheckLivenessResultEntity> =
          this.constructorRef ?:
          CheckLivenessResultEntity::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // With bit 1 still set, the constructor ignores the null passed for description and uses the
      // declared default instead.
      return localConstructor.newInstance(
          diagnostic ?: throw Util.missingProperty("diagnostic", "diagnostic", reader),
          description,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: CheckLivenessResultEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("diagnostic")
    stringAdapter.toJson(writer, value_.diagnostic)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.endObject()
  }
}
