/*
 * Moshi adapter that converts between an FPhiLoginResponseEntity and a JSON object with the keys
 * token_type, access_token, refresh_token and expires_in. Reading collects each field into a
 * nullable local and builds the entity only after the object closes. Writing emits the four keys
 * in a fixed order. The three token strings share one String adapter, and expires_in uses an Int
 * adapter.
 */
package com.zalvario.auth.data.features.login.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FPhiLoginResponseEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FPhiLoginResponseEntity>() {
  /**
   * The position of each name is what selectName returns, so this order must match the when
   * branches in fromJson, for example 3 means expires_in.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("token_type", "access_token", "refresh_token",
      "expires_in")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "tokenType")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "expiresIn")

  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("FPhiLoginResponseEntity").append(')') }

  public override fun fromJson(reader: JsonReader): FPhiLoginResponseEntity {
    var tokenType: String? = null
    var accessToken: String? = null
    var refreshToken: String? = null
    var expiresIn: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that is present with a JSON null fails at once through unexpectedNull. A repeated
      // key overwrites the value read earlier.
      when (reader.selectName(options)) {
        0 -> tokenType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokenType",
            "token_type", reader)
        1 -> accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken",
            "access_token", reader)
        2 -> refreshToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "refreshToken", "refresh_token", reader)
        3 -> expiresIn = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiresIn",
            "expires_in", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If any of the four keys was absent from the object, missingProperty throws here, so an
    // entity is built only when all four were read.
    return FPhiLoginResponseEntity(
        tokenType = tokenType ?: throw Util.missingProperty("tokenType", "token_type", reader),
        accessToken = accessToken ?: throw Util.missingProperty("accessToken", "access_token",
            reader),
        refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refresh_token",
            reader),
        expiresIn = expiresIn ?: throw Util.missingProperty("expiresIn", "expires_in", reader)
    )
  }

  /**
   * The adapter is non-nullable, so a null value throws unless the caller wraps the adapter with
   * nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: FPhiLoginResponseEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token_type")
    stringAdapter.toJson(writer, value_.tokenType)
    writer.name("access_token")
    stringAdapter.toJson(writer, value_.accessToken)
    writer.name("refresh_token")
    stringAdapter.toJson(writer, value_.refreshToken)
    writer.name("expires_in")
    intAdapter.toJson(writer, value_.expiresIn)
    writer.endObject()
  }
}
