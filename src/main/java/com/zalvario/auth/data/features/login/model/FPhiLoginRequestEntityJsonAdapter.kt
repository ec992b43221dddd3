/*
 * Converts FPhiLoginRequestEntity to and from a JSON object whose four keys all hold strings.
 * fromJson reads names in any order into nullable locals and builds the entity only once every key
 * has been seen with a non-null value, throwing otherwise. toJson writes the keys in a fixed
 * order, and one shared string adapter serves every field.
 */
package com.zalvario.auth.data.features.login.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FPhiLoginRequestEntityJsonAdapter(moshi: Moshi) : JsonAdapter<FPhiLoginRequestEntity>() {


    /**
     * Positions in this list are the indices that selectName returns and the when branches in
     * fromJson test, so reordering it without the branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("grant_type", "username", "password", "application_api_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "grantType")

    override fun fromJson(reader: JsonReader): FPhiLoginRequestEntity {
        var grantType: String? = null
        var username: String? = null
        var password: String? = null
        var applicationApiId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> grantType = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("grantType", "grant_type", reader)
                1 -> username = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("username", "username", reader)
                2 -> password = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("password", "password", reader)
                3 -> applicationApiId = this.stringAdapter.fromJson(
                    reader
                )
                    ?: throw Util.unexpectedNull(
                        "applicationApiId",
                        "application_api_id",
                        reader
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including nested objects or arrays, so
                    // unknown keys never reach the entity.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Fields are checked in argument order; for example, an object with only grant_type and
        // username fails on password.
        return FPhiLoginRequestEntity(
            grantType = grantType ?: throw Util.missingProperty("grantType", "grant_type", reader),
            username = username ?: throw Util.missingProperty("username", "username", reader),
            password = password ?: throw Util.missingProperty("password", "password", reader),
            applicationApiId = applicationApiId ?: throw Util.missingProperty(
                "applicationApiId",
                "application_api_id",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: FPhiLoginRequestEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("grant_type")
        this.stringAdapter.toJson(writer, value_.grantType)
        writer.name("username")
        this.stringAdapter.toJson(writer, value_.username)
        writer.name("password")
        this.stringAdapter.toJson(writer, value_.password)
        writer.name("application_api_id")
        this.stringAdapter.toJson(writer, value_.applicationApiId)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(FPhiLoginRequestEntity)"
    }


}
