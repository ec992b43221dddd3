/*
 * Loading screen made of a column that places a single circular progress spinner, horizontally
 * centred, at its top, while back presses go to the caller.
 */
package com.zaldedor.design_system_kmp.screens.loading

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.zaldedor.design_system_kmp.views.BackHandler

@Composable
fun LoadingScreen(exitPressed: () -> Unit, modifier: Modifier = Modifier) {
    // Back presses call exitPressed, so the caller decides what leaving the loading state does.
    BackHandler().OnBackPressed { exitPressed() }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
    ) {
        CircularProgressIndicator()
    }
}
