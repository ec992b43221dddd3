/*
 * Hand-written kotlinx.serialization serializer for FVoiceConfigurationData with seven elements: a
 * required phrases array and six optional settings. Decoding reads either sequentially or by
 * element index, tracking which elements arrived in a bit mask that goes to the constructor with
 * the values. Encoding always writes phrases, and writes each optional setting only when it
 * differs from the value compared in serialize or the format asks for defaults. Element order must
 * agree across descriptor, childSerializers, deserialize and serialize.
 */
package com.zaldedor.voice_component

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object VoiceFlowConfigurationSerializer : GeneratedSerializer<FVoiceConfigurationData> {
    /**
     * Indices follow the addElement order, 0 to 6, so the count of 7 must match the elements
     * added.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.zaldedor.voice_component.model.FVoiceConfigurationData", this, 7).apply {
        addElement("phrases", isOptional = false)
        addElement("vibrationEnabled", isOptional = true)
        addElement("showTutorial", isOptional = true)
        addElement("showDiagnostic", isOptional = true)
        addElement("extractionTimeout", isOptional = true)
        addElement("showPreviousTip", isOptional = true)
        addElement("enableQualityCheck", isOptional = true)
    }

    /**
     * Resolved on each access from slot 0 of FVoiceConfigurationData.childSerializers and cast
     * without a check.
     */
    @Suppress("UNCHECKED_CAST")
    private val phrasesSerializer: KSerializer<Array<String>>
        get() = FVoiceConfigurationData.childSerializers[0] as KSerializer<Array<String>>

    /**
     * Listed in descriptor index order, so position i serializes element i.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(phrasesSerializer, Boolean.serializer(), Boolean.serializer(), Boolean.serializer(), Long.serializer(), Boolean.serializer(), Boolean.serializer())

    override fun deserialize(decoder: Decoder): FVoiceConfigurationData {
        val decode = decoder.beginStructure(descriptor)
        var index: Int
        // Bit mask of the decoded elements; the constructor fills in defaults for the missing ones
        var seenElements = 0
        var phrases: Array<String>? = null
        var field1 = false
        var field2 = false
        var field3 = false
        var field4: Long = 0
        var field5 = false
        var field6 = false
        // Formats that decode sequentially supply all seven elements in order, so no index lookup
        // is made and every bit is set.
        if (decode.decodeSequentially()) {
            phrases = decode.decodeSerializableElement(descriptor, 0, phrasesSerializer, null)
            field1 = decode.decodeBooleanElement(descriptor, 1)
            field2 = decode.decodeBooleanElement(descriptor, 2)
            field3 = decode.decodeBooleanElement(descriptor, 3)
            field4 = decode.decodeLongElement(descriptor, 4)
            field5 = decode.decodeBooleanElement(descriptor, 5)
            field6 = decode.decodeBooleanElement(descriptor, 6)
            // 127 is 0x7F, the seven low bits, one per element.
            seenElements = 127
        } else {
            var complete = true
            // Each pass reads the next index until -1 marks the end, so elements may come in any
            // order or be absent.
            while (complete) {
                when (decode.decodeElementIndex(descriptor).also { index = it }) {
                    -1 -> complete = false
                    0 -> {
                        // The earlier phrases value is passed as previousValue in case the key
                        // occurs again.
                        phrases = decode.decodeSerializableElement(descriptor, 0, phrasesSerializer, phrases)
                        seenElements = seenElements or 1
                    }
                    1 -> {
                        field1 = decode.decodeBooleanElement(descriptor, index)
                        seenElements = seenElements or 2
                    }
                    2 -> {
                        field2 = decode.decodeBooleanElement(descriptor, index)
                        seenElements = seenElements or 4
                    }
                    3 -> {
                        field3 = decode.decodeBooleanElement(descriptor, index)
                        seenElements = seenElements or 8
                    }
                    4 -> {
                        field4 = decode.decodeLongElement(descriptor, index)
                        // Example: input with only phrases and extractionTimeout leaves the mask
                        // at 1 or 0x10 = 17, so elements 1, 2, 3, 5 and 6 stay unmarked.
                        seenElements = seenElements or 0x10
                    }
                    5 -> {
                        field5 = decode.decodeBooleanElement(descriptor, index)
                        seenElements = seenElements or 0x20
                    }
                    6 -> {
                        field6 = decode.decodeBooleanElement(descriptor, index)
                        seenElements = seenElements or 0x40
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // Called after all elements are read and before the object is built.
        decode.endStructure(descriptor)
        // phrases is still null here when element 0 was absent, and the lowest mask bit is then
        // unset.
        return FVoiceConfigurationData(seenElements, phrases, field1, field2, field3, field4, field5, field6)
    }

    @OptIn(ExperimentalSerializationApi::class)
    override fun serialize(encoder: Encoder, value: FVoiceConfigurationData) {
        val encode = encoder.beginStructure(descriptor)
        // phrases is written unconditionally, whatever the encoder's default policy.
        encode.encodeSerializableElement(descriptor, 0, phrasesSerializer, value.phrases)
        // For booleans the compared value is true, so true is omitted unless
        // shouldEncodeElementDefault asks for defaults, while false is always written.
        if (encode.shouldEncodeElementDefault(descriptor, 1) || !value.vibrationEnabled) encode.encodeBooleanElement(descriptor, 1, value.vibrationEnabled)
        if (encode.shouldEncodeElementDefault(descriptor, 2) || !value.showTutorial) encode.encodeBooleanElement(descriptor, 2, value.showTutorial)
        if (encode.shouldEncodeElementDefault(descriptor, 3) || !value.showDiagnostic) encode.encodeBooleanElement(descriptor, 3, value.showDiagnostic)
        // Example: a timeout of 60_000 is skipped under the default policy, while 30_000 is
        // written.
        if (encode.shouldEncodeElementDefault(descriptor, 4) || value.extractionTimeout != 60_000L) encode.encodeLongElement(descriptor, 4, value.extractionTimeout)
        if (encode.shouldEncodeElementDefault(descriptor, 5) || !value.showPreviousTip) encode.encodeBooleanElement(descriptor, 5, value.showPreviousTip)
        if (encode.shouldEncodeElementDefault(descriptor, 6) || !value.enableQualityCheck) encode.encodeBooleanElement(descriptor, 6, value.enableQualityCheck)
        encode.endStructure(descriptor)
    }
}
