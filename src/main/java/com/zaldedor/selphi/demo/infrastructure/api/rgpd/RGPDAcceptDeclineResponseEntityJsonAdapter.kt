/*
 * Reads and writes RGPDAcceptDeclineResponseEntity as a JSON object with an int id and a string
 * userId, holding each field in a nullable local until the object ends so that both presence and
 * non-null values can be checked.
 */
package com.zaldedor.selphi.demo.infrastructure.api.rgpd

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RGPDAcceptDeclineResponseEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RGPDAcceptDeclineResponseEntity>() {
    /**
     * selectName returns 0 for id, 1 for userId and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "userId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!,
        emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "userId")

    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("RGPDAcceptDeclineResponseEntity").append(')')
    }

    override fun fromJson(reader: JsonReader): RGPDAcceptDeclineResponseEntity {
        var id: Int? = null
        var userId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for either field throws at once; a repeated key overwrites the
                // earlier value.
                0 -> id = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("id", "id",  reader)
                1 -> userId = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("userId", "userId",  reader
                        )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys may come in any order, but each must appear at least once; e.g. {"userId":"u1"}
        // throws missingProperty for id.
        return RGPDAcceptDeclineResponseEntity(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            userId = userId ?: throw Util.missingProperty("userId", "userId",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RGPDAcceptDeclineResponseEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Fields are always written id first, then userId, whatever order they were read in.
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.endObject()
    }
}
