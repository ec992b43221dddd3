/*
 * Gates composable content on network availability. When the network manager reports a connection,
 * it shows the content. Otherwise it calls onScreenChange and shows a fallback screen. In both
 * cases a back press calls onClose.
 */
package com.zaldedor.design_system_kmp.screens.diagnostic

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

import com.zaldedor.design_system_kmp.Managers
import com.zaldedor.design_system_kmp.views.BackHandler

@Composable
fun CheckConnection(
    onClose: () -> Unit,
    onScreenChange: () -> Unit,
    onNoInternet: (@Composable () -> Unit)? = null,
    content: @Composable () -> Unit
) {
    BackHandler().OnBackPressed { onClose() }

    if (Managers.networkManager.isNetworkAvailable()) {
        content()
    } else {
        // Because the key is Unit, onScreenChange fires once each time this branch enters
        // composition, not on every recomposition.
        LaunchedEffect(Unit) {
            onScreenChange()
        }
        // The default error screen is shown only when no replacement was given
        if (onNoInternet != null) onNoInternet() else ErrorNetworkConnectionScreen(onClose)
    }
}
