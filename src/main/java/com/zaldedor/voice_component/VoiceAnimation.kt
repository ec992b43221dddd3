/*
 * Loads a progress animation JSON from bundled resources, then renders it driven by the caller's
 * recording progress; nothing is drawn until the load has finished.
 */
package com.zaldedor.voice_component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

import com.zaldedor.design_system_kmp.views.animation.ProgressAnimationView

import io.github.aakira.napier.Napier

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.readResourceBytes

@OptIn(InternalResourceApi::class)
@Composable
fun VoiceAnimation(
    recordingProgress: Float
) {
    val animation = remember { mutableStateOf<String?>(null) }
    // Keyed on Unit, so the file is read once when this composable enters composition, not on
    // every progress change.
    LaunchedEffect(Unit) {
        val bytes = readResourceBytes("composeResources/com.zaldedor.voice_component.resources/files/voice_anim_enroll_progress.json")
        // An empty file becomes null, which keeps the animation hidden.
        animation.value = bytes.decodeToString().takeIf { it.isNotEmpty() }
    }
    animation.value?.let {
        ProgressAnimationView(
            progress = recordingProgress,
            animationJson = it,
            onAnimationEnd = ::onAnimationFinished
        )
    }
}

/**
 * Passed as the animation-end callback, and it only writes a debug log line.
 */
fun onAnimationFinished() {
    Napier.d("VOICE: ANIM FINISHED")
}
