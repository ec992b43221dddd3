/*
 * Reads the bundled intro animation JSON as text into Compose state, storing null for an empty
 * file.
 */
package com.zaldedor.voice_component

import androidx.compose.runtime.MutableState
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.readResourceBytes

internal class IntroAnimationLoader(
    private val animationState: MutableState<String?>,
) {
    /**
     * Suspends, and the state changes only after the read completes.
     */
    @OptIn(InternalResourceApi::class)
    suspend fun load() {
        animationState.value = readResourceBytes("composeResources/com.zaldedor.voice_component.resources/files/voice_anim_intro.json").decodeToString().ifEmpty { null }
    }
}
