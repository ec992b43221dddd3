/*
 * Composable contract for a success screen showing step counts and a continue callback.
 */
package com.zaldedor.voice_component.data.configuration.custom.enrollViews

import androidx.compose.runtime.Composable

interface IVoiceEnrollSuccessView {
    @Composable
    fun Content(message: String, current: Int, total: Int, onContinue: () -> Unit)
}
