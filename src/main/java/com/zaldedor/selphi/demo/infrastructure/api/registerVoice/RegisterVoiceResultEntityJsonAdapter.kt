/*
 * Converts RegisterVoiceResultEntity to and from JSON for Moshi with one String delegate. fromJson
 * reads only the "template" key and skips all others. It rejects the object if template is null or
 * absent.
 */
package com.zaldedor.selphi.demo.infrastructure.api.registerVoice

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RegisterVoiceResultEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RegisterVoiceResultEntity>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "template"
    )

    /**
     * Any null this delegate returns is rejected in fromJson, so a parsed template is never null.
     */
    private val nullableStringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "template"
        )

    override fun toString(): String = StringBuilder(47)
        .append("GeneratedJsonAdapter(RegisterVoiceResultEntity)").toString()

    override fun fromJson(reader: JsonReader): RegisterVoiceResultEntity {
        var template: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A "template" key holding null throws unexpectedNull at once, while an absent key
                // throws missingProperty after endObject.
                0 -> template = nullableStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("template", "template", reader)

                -1 -> {
                    // An unknown key is skipped name first, then value, so the response may carry
                    // extra fields.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return RegisterVoiceResultEntity(
            template = template ?: throw Util.missingProperty("template", "template", reader)
        )
    }

    /**
     * Writes exactly one key, for example {"template":"abc"}.
     */
    override fun toJson(writer: JsonWriter, value_: RegisterVoiceResultEntity?) {
        value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("template")
        nullableStringAdapter.toJson(writer, value_.template)
        writer.endObject()
    }
}
