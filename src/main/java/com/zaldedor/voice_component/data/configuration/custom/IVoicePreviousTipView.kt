package com.zaldedor.voice_component.data.configuration.custom

import androidx.compose.runtime.Composable

/**
 * Interface for previous-tip view.
 *
 * Implement this interface to provide a custom previous-tip screen.
 */
interface IVoicePreviousTipView {
    /**
     * Renders the previous-tip screen.
     *
     * @param onPrimaryClick Callback triggered by the primary CTA button.
     * @param onSecondaryClick Callback triggered by the secondary action.
     */
    @Composable
    fun Content(
        onPrimaryClick: () -> Unit,
        onSecondaryClick: () -> Unit
    )
}
