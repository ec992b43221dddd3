/*
 * Wraps the always-enabled activity-compose back handler so composables react to back presses.
 */
package com.zaldedor.design_system_kmp.views

import androidx.compose.runtime.Composable

class BackHandler {
    @Composable
    fun OnBackPressed(callback: () -> Unit) {
        androidx.activity.compose.BackHandler(true) { callback() }
    }
}
