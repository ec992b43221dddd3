/*
 * Contract for a Compose view that takes only primary and secondary action callbacks.
 */
package com.zaldedor.phingers_component.data.configuration.custom

import androidx.compose.runtime.Composable

interface IPhingersPreviousTipView {
    @Composable
    fun Content(
        onPrimaryClick: () -> Unit,
        onSecondaryClick: () -> Unit
    )
}
