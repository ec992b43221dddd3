/*
 * Reads and writes MatchFacesResultEntity as a JSON object with a numeric similarity and an
 * authStatus. Each field is delegated to an adapter obtained from the Moshi instance. fromJson
 * accepts the keys in any order and skips unrecognized ones. It throws when either value is null
 * or never appears. toJson writes both keys in a fixed order.
 */
package com.zaldedor.selphi.demo.infrastructure.api.matchFaces

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MatchFacesResultEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MatchFacesResultEntity>() {
    private val options: JsonReader.Options = JsonReader.Options.of("similarity","authStatus")

    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter<Double>(Double::class.javaPrimitiveType!!, emptySet(), "similarity")

    /**
     * Moshi's enum adapter maps the authStatus string to the constant of the same name, so
     * "Positive" becomes Positive and an unmatched string fails while reading.
     */
    private val faceMatchingAuthStatusAdapter: JsonAdapter<FaceMatchingAuthStatus> =
        moshi.adapter<FaceMatchingAuthStatus>(FaceMatchingAuthStatus::class.java, emptySet(),
            "authStatus")

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("MatchFacesResultEntity").append(')')
    }

    override fun fromJson(reader: JsonReader): MatchFacesResultEntity {
        // A key that never appears leaves its local null; for example {"similarity":0.9} ends the
        // loop with authStatus null and fails in missingProperty below.
        var similarity: Double? = null
        var authStatus: FaceMatchingAuthStatus? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is similarity and 1 is authStatus, following the order in options.
            when (reader.selectName(options)) {
                0 -> {
                    similarity = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("similarity",
                        "similarity", reader)
                }
                1 -> {
                    authStatus = faceMatchingAuthStatusAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("authStatus", "authStatus", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MatchFacesResultEntity(
            similarity = similarity ?: throw Util.missingProperty("similarity", "similarity", reader),
            authStatus = authStatus ?: throw Util.missingProperty("authStatus", "authStatus", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MatchFacesResultEntity?) {
        // A null entity is rejected here rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("similarity")
        doubleAdapter.toJson(writer, value_.similarity)
        writer.name("authStatus")
        faceMatchingAuthStatusAdapter.toJson(writer, value_.authStatus)
        writer.endObject()
    }
}
