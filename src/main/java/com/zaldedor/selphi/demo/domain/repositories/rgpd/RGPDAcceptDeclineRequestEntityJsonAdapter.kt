/*
 * Converts RGPDAcceptDeclineRequestEntity to and from a JSON object with one "accept" key, using a
 * String adapter taken from the given Moshi for the value. Reading rejects a null or absent accept
 * with an exception instead of defaulting it, and writing refuses a null entity.
 */
package com.zaldedor.selphi.demo.domain.repositories.rgpd

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RGPDAcceptDeclineRequestEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RGPDAcceptDeclineRequestEntity>() {
    private val options: JsonReader.Options = JsonReader.Options.of("accept")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "accept")

    override fun toString(): String = buildString(52) {
            append("GeneratedJsonAdapter(").append("RGPDAcceptDeclineRequestEntity")
            append(')') }

    override fun fromJson(reader: JsonReader): RGPDAcceptDeclineRequestEntity {
        var accept: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for "accept", its index in options, and -1 for any other key;
            // that key's name and value are skipped, so unknown fields don't fail the read.
            when (reader.selectName(options)) {
                0 -> {
                    accept = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accept",
                            "accept", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For input {} accept is still null here and missingProperty is thrown; a repeated key
        // keeps its last value.
        return RGPDAcceptDeclineRequestEntity(
            accept = accept ?: throw Util.missingProperty("accept", "accept", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RGPDAcceptDeclineRequestEntity?) {
        // A null entity is refused here, so callers that need to write nulls must wrap this
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accept")
        stringAdapter.toJson(writer, value_.accept)
        writer.endObject()
    }
}
