/*
 * Converts RegisterVoiceRequestEntity to and from JSON for Moshi, which loads this class by name
 * for @JsonClass(generateAdapter = true) types. The constructor fetches one delegate adapter per
 * field from the Moshi instance. fromJson matches keys against the options table by index, and
 * toJson writes the three fields in a fixed order.
 */
package com.zaldedor.selphi.demo.infrastructure.api.registerVoice

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RegisterVoiceRequestEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RegisterVoiceRequestEntity>() {

    /**
     * Index order here must match the 0, 1 and 2 branches in fromJson. Reordering the names
     * without the branches would send values to the wrong field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "base64WavFiles",
        "checkSpoof", "antiSpoofThreshold"
    )

    /**
     * fromJson rejects a null list.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java
            ), emptySet(),
            "base64WavFiles"
        )

    /**
     * The trailing field name only labels Moshi lookup errors, and the empty set means no
     * qualifier annotations apply.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.java,
            emptySet(),
            "checkSpoof"
        )

    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(
            Float::class.java,
            emptySet(),
            "antiSpoofThreshold"
        )

    /**
     * Returns a fixed label; the capacity only presizes the buffer.
     */
    override fun toString(): String = StringBuilder(48)
        .append("GeneratedJsonAdapter(RegisterVoiceRequestEntity)").toString()

    override fun fromJson(reader: JsonReader): RegisterVoiceRequestEntity {
        // Null means the key has not been seen yet, so any field still null after the loop
        // triggers missingProperty.
        var base64WavFiles: List<String>? = null
        var checkSpoof: Boolean? = null
        var antiSpoofThreshold: Float? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matched option's index, or -1 for any other key. For example,
            // "checkSpoof" gives 1. A repeated key is reassigned, so its last occurrence wins.
            when (reader.selectName(options)) {
                0 -> base64WavFiles = listOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("base64WavFiles", "base64WavFiles", reader)
                1 -> checkSpoof = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("checkSpoof", "checkSpoof", reader)
                2 -> antiSpoofThreshold = floatAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("antiSpoofThreshold", "antiSpoofThreshold", reader)

                -1 -> {
                    // An unknown key is consumed name first, then value, so extra fields are
                    // ignored rather than breaking the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing-field checks run only after the whole object has been consumed. For example,
        // {"base64WavFiles":[],"checkSpoof":true} throws missingProperty for antiSpoofThreshold.
        return RegisterVoiceRequestEntity(
            base64WavFiles = base64WavFiles ?: throw Util.missingProperty(
                "base64WavFiles",
                "base64WavFiles",
                reader
            ),
            checkSpoof = checkSpoof ?: throw Util.missingProperty(
                "checkSpoof",
                "checkSpoof",
                reader
            ),
            antiSpoofThreshold = antiSpoofThreshold ?: throw Util.missingProperty(
                "antiSpoofThreshold",
                "antiSpoofThreshold",
                reader
            )
        )
    }

    /**
     * Keys are written in declaration order, giving for example
     * {"base64WavFiles":["…"],"checkSpoof":true,"antiSpoofThreshold":0.5}.
     */
    override fun toJson(writer: JsonWriter, value_: RegisterVoiceRequestEntity?) {
        value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("base64WavFiles")
        listOfStringAdapter.toJson(writer, value_.base64WavFiles)
        writer.name("checkSpoof")
        booleanAdapter.toJson(writer, value_.checkSpoof)
        writer.name("antiSpoofThreshold")
        floatAdapter.toJson(writer, value_.antiSpoofThreshold)
        writer.endObject()
    }
}
