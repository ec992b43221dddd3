/*
 * Converts a token renewal request between JSON and FPhiRenewAuthenticationRequestEntity using
 * Moshi's streaming reader and writer. fromJson reads the object once, matches each key against a
 * fixed option table, and holds each string in a nullable local until the object closes. Only then
 * does it build the entity. All three fields are required: a JSON null fails at its key, and an
 * absent key fails at construction. toJson writes the same three keys in a fixed order.
 */
package com.zalvario.auth.data.features.token.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FPhiRenewAuthenticationRequestEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FPhiRenewAuthenticationRequestEntity>() {

    /**
     * selectName returns the position in this list, so grant_type gives 0, refresh_token gives 1
     * and application_api_id gives 2; reordering the list means reordering the when branches to
     * match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "grant_type",
        "refresh_token",
        "application_api_id"
    )

    /**
     * All three fields share one String adapter, since none of them carries a qualifier
     * annotation.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "grantType"
        )

    override fun fromJson(reader: JsonReader): FPhiRenewAuthenticationRequestEntity {
        var grantType: String? = null
        var refreshToken: String? = null
        var applicationApiId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may arrive in any order, and a repeated key overwrites the earlier value, so
            // {"grant_type":"a","grant_type":"b"} keeps "b".
            when (reader.selectName(options)) {
                0 -> {
                    grantType = stringAdapter.fromJson(reader)
                    // A key that is present but set to JSON null fails here, before the rest of
                    // the object is read.
                    if (grantType == null) {
                        throw Util.unexpectedNull(
                            "grantType",
                            "grant_type",
                            reader
                        )
                    }
                }

                1 -> {
                    refreshToken = stringAdapter.fromJson(reader)
                    if (refreshToken == null) {
                        throw Util.unexpectedNull(
                            "refreshToken",
                            "refresh_token",
                            reader
                        )
                    }
                }

                2 -> {
                    applicationApiId = stringAdapter.fromJson(reader)
                    if (applicationApiId == null) {
                        throw Util.unexpectedNull(
                            "applicationApiId",
                            "application_api_id",
                            reader
                        )
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including any nested object or array, so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null and raises missingProperty; this happens
        // after endObject has consumed the closing brace.
        return FPhiRenewAuthenticationRequestEntity(
            grantType = grantType ?: throw Util.missingProperty(
                "grantType",
                "grant_type",
                reader
            ),
            refreshToken = refreshToken ?: throw Util.missingProperty(
                "refreshToken",
                "refresh_token",
                reader
            ),
            applicationApiId = applicationApiId ?: throw Util.missingProperty(
                "applicationApiId",
                "application_api_id",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: FPhiRenewAuthenticationRequestEntity?) {
        // A null entity is rejected here, so callers that need null output must wrap this adapter
        // in nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        value_.let {
            writer.beginObject()
            writer.name("grant_type")
            stringAdapter.toJson(writer, it.grantType)

            writer.name("refresh_token")
            stringAdapter.toJson(writer, it.refreshToken)

            writer.name("application_api_id")
            stringAdapter.toJson(writer, it.applicationApiId)
            writer.endObject()
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(FPhiRenewAuthenticationRequestEntity)"
}
