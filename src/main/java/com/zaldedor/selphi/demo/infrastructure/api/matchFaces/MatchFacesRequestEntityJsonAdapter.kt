/*
 * Converts MatchFacesRequestEntity to and from a JSON object with keys image1 and image2, using
 * one String adapter for both fields. fromJson accepts the keys in any order through the options
 * table and skips unknown keys. It throws when either value is null or never appears. toJson
 * writes both keys in a fixed order and refuses a null entity.
 */
package com.zaldedor.selphi.demo.infrastructure.api.matchFaces

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MatchFacesRequestEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MatchFacesRequestEntity>() {
    /**
     * Index order here decides the when branches in fromJson: 0 is image1 and 1 is image2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("image1","image2")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "image1")

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("MatchFacesRequestEntity").append(')')
    }

    override fun fromJson(reader: JsonReader): MatchFacesRequestEntity {
        // The locals start null so that a missing key can be detected after the loop; a duplicate
        // key simply overwrites the earlier value.
        var image1: String? = null
        var image2: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    image1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image1",
                        "image1", reader)
                }
                1 -> {
                    image2 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image2",
                        "image2", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both keys must have been read; for example {"image1":"a"} reaches here with image2 still
        // null and fails with missingProperty.
        return MatchFacesRequestEntity(
            image1 = image1 ?: throw Util.missingProperty("image1", "image1", reader),
            image2 = image2 ?: throw Util.missingProperty("image2", "image2", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MatchFacesRequestEntity?) {
        // A null entity is rejected here rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("image1")
        stringAdapter.toJson(writer, value_.image1)
        writer.name("image2")
        stringAdapter.toJson(writer, value_.image2)
        writer.endObject()
    }
}
