/*
 * Contract for a Compose view that shows a PhingersError and forwards two user actions through
 * callbacks.
 */
package com.zaldedor.phingers_component.data.configuration.custom

import androidx.compose.runtime.Composable
import com.zaldedor.phingers_component.data.result.PhingersError

interface IPhingersErrorDiagnosticView {
    @Composable
    fun Content(
        error: PhingersError,
        onPrimaryClick: () -> Unit,
        onSecondaryClick: () -> Unit
    )

}
