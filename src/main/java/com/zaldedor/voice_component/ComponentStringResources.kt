/*
 * Declares each string of the voice component as a StringResource that points at a byte slice of
 * one shared strings file. Callers pass these to the Compose resources API to read the text.
 */
package com.zaldedor.voice_component

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.ResourceItem

/**
 * The component's bundled strings (composeResources/com.zaldedor.voice_component.resources), each
 * a record of strings.commonMain.cvr given by its byte offset and length.
 */
@OptIn(InternalResourceApi::class)
internal object ComponentStringResources {
    private const val PATH = "composeResources/com.zaldedor.voice_component.resources/values/strings.commonMain.cvr"

    /**
     * The id is "string:" plus the key. The single ResourceItem has an empty qualifier set and
     * reads size bytes from offset in PATH.
     */
    private fun string(key: String, offset: Long, size: Long) =
        StringResource("string:$key", key, setOf(ResourceItem(setOf(), PATH, offset, size)))

    /**
     * The first two are Lazy and are built on the first .value. The rest are built when the object
     * is initialized. Records sit back to back with one byte between them: 0 + 66 ends at 66, and
     * the next record starts at 67.
     */
    val speechMessage: Lazy<StringResource> = lazy { string("voice_component_speech_message", 0, 66) }
    val speechEmptyMessage: Lazy<StringResource> = lazy { string("voice_component_speech_empty_message", 67, 104) }
    val speechNoisyMessage: StringResource = string("voice_component_speech_noisy_message", 172, 116)
    val successMessage: StringResource = string("voice_component_success_message", 289, 59)
    val successRecordsMessage: StringResource = string("voice_component_success_records_message", 349, 71)
    val recordsMessage: StringResource = string("voice_component_records_message", 421, 47)
    val readMessage: StringResource = string("voice_component_read_message", 469, 52)
    val timeoutDescription: StringResource = string("voice_component_timeout_description", 522, 99)
    val tipAnimationDesc: StringResource = string("voice_component_tip_animation_desc", 622, 82)
    val tipMessage: StringResource = string("voice_component_tip_message", 705, 95)
    val tipMessageAlt: StringResource = string("voice_component_tip_message_alt", 801, 75)
    val tipButton: StringResource = string("voice_component_tip_button", 877, 46)
    val tipTitle: StringResource = string("voice_component_tip_title", 924, 57)
}
