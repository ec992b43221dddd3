/*
 * Reads and writes the token renewal response JSON as FPhiRenewAuthenticationResponseEntity
 * through Moshi's streaming API. fromJson matches each key against a four-entry option table. It
 * parses the three string fields with one shared String adapter and expires_in with an Int
 * adapter, then builds the entity once the object closes. Every field is required: a JSON null
 * fails at its key, an absent key fails at construction, and unknown keys are skipped. toJson
 * emits the four keys in table order.
 */
package com.zalvario.auth.data.features.token.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FPhiRenewAuthenticationResponseEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FPhiRenewAuthenticationResponseEntity>() {

    /**
     * selectName returns the position in this list: token_type is 0, access_token 1, refresh_token
     * 2 and expires_in 3; the when branches below depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "token_type",
        "access_token",
        "refresh_token",
        "expires_in"
    )

    /**
     * The three string fields share this adapter, since none of them carries a qualifier
     * annotation.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "tokenType"
        )

    /**
     * This adapter is built for the primitive int type, so expires_in is read as a whole number,
     * such as 3600.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(
            Int::class.javaPrimitiveType!!,
            emptySet(),
            "expiresIn"
        )

    override fun toString(): String = "GeneratedJsonAdapter(FPhiRenewAuthenticationResponseEntity)"

    override fun fromJson(reader: JsonReader): FPhiRenewAuthenticationResponseEntity {
        var tokenType: String? = null
        var accessToken: String? = null
        var refreshToken: String? = null
        var expiresIn: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may come in any order, and a duplicate key keeps its last value.
            when (reader.selectName(options)) {
                0 -> {
                    tokenType = stringAdapter.fromJson(reader)
                    // A key set to JSON null fails immediately, without reading the remaining
                    // keys.
                    if (tokenType == null) {
                        throw Util.unexpectedNull("tokenType", "token_type", reader)
                    }
                }

                1 -> {
                    accessToken = stringAdapter.fromJson(reader)
                    if (accessToken == null) {
                        throw Util.unexpectedNull("accessToken", "access_token", reader)
                    }
                }

                2 -> {
                    refreshToken = stringAdapter.fromJson(reader)
                    if (refreshToken == null) {
                        throw Util.unexpectedNull("refreshToken", "refresh_token", reader)
                    }
                }

                3 -> {
                    expiresIn = intAdapter.fromJson(reader)
                    if (expiresIn == null) {
                        throw Util.unexpectedNull("expiresIn", "expires_in", reader)
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue drops the whole value, nested content included, so the reader is
                    // left at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key that never appeared leaves its local null, and its elvis branch throws
        // missingProperty naming both the property and its JSON key.
        return FPhiRenewAuthenticationResponseEntity(
            tokenType = tokenType ?: throw Util.missingProperty("tokenType", "token_type", reader),
            accessToken = accessToken ?: throw Util.missingProperty(
                "accessToken",
                "access_token",
                reader
            ),
            refreshToken = refreshToken ?: throw Util.missingProperty(
                "refreshToken",
                "refresh_token",
                reader
            ),
            expiresIn = expiresIn ?: throw Util.missingProperty(
                "expiresIn",
                "expires_in",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: FPhiRenewAuthenticationResponseEntity?) {
        // A null entity is rejected here, so callers that need null output must wrap this adapter
        // in nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        value_.let {
            writer.beginObject()
            writer.name("token_type")
            stringAdapter.toJson(writer, it.tokenType)

            writer.name("access_token")
            stringAdapter.toJson(writer, it.accessToken)

            writer.name("refresh_token")
            stringAdapter.toJson(writer, it.refreshToken)

            writer.name("expires_in")
            // expires_in is written as a bare JSON number, for example 3600, not as a quoted
            // string.
            intAdapter.toJson(writer, it.expiresIn)

            writer.endObject()
        }
    }
}
