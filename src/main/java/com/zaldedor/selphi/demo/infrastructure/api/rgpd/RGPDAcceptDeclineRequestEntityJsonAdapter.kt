/*
 * Converts the acceptance request between JSON and RGPDAcceptDeclineRequestEntity, reading and
 * writing a single userId string through Moshi's string adapter.
 */
package com.zaldedor.selphi.demo.infrastructure.api.rgpd

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RGPDAcceptDeclineRequestEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RGPDAcceptDeclineRequestEntity>() {
    /**
     * selectName returns index 0 for userId; any other key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "userId")

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("RGPDAcceptDeclineRequestEntity").append(')')
    }

    /**
     * Unknown keys are skipped, a repeated userId keeps the last value, and a null or absent
     * userId throws JsonDataException; e.g. {"userId":"u7","x":1} gives userId u7.
     */
    override fun fromJson(reader: JsonReader): RGPDAcceptDeclineRequestEntity {
        var userId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> userId = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("userId", "userId",  reader
                        )
                -1 -> {
                    // Both the name and its value must be consumed to keep the reader aligned on
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RGPDAcceptDeclineRequestEntity(
            userId = userId ?: throw Util.missingProperty("userId", "userId",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RGPDAcceptDeclineRequestEntity?) {
        // Null input is rejected here; nullSafe() wraps the adapter so it writes JSON null
        // instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.endObject()
    }
}
