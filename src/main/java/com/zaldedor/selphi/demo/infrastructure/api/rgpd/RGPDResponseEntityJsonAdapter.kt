/*
 * Parses and writes RGPDResponseEntity as a JSON object holding an int id and a string content,
 * collecting both into nullable locals and only building the entity once the object is closed.
 */
package com.zaldedor.selphi.demo.infrastructure.api.rgpd

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RGPDResponseEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RGPDResponseEntity>() {
    /**
     * Position in this list is what selectName returns: 0 for id, 1 for content, -1 for anything
     * else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "content")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!,
        emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "content")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("RGPDResponseEntity").append(')')
    }

    override fun fromJson(reader: JsonReader): RGPDResponseEntity {
        var id: Int? = null
        var content: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for id or content throws JsonDataException naming the field; a key
                // seen twice keeps its later value.
                0 -> id = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("id", "id",  reader)
                1 -> content = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("content", "content", reader)
                -1 -> {
                    // Extra keys the server adds are dropped, so new fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent field throws, e.g. {"id":3} fails on content while {"content":"t","id":3}
        // succeeds.
        return RGPDResponseEntity(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            content = content ?: throw Util.missingProperty("content", "content",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RGPDResponseEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.endObject()
    }
}
