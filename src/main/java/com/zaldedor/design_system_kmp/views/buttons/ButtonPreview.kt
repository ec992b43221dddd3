/*
 * Shows the three button styles in Android Studio previews, stacked full width with 8 dp gaps. Two
 * preview functions draw the same column: one on the default canvas and one on a tablet canvas.
 * Each first hands the preview's Context to DesignContext.
 */
package com.zaldedor.design_system_kmp.views.buttons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.zaldedor.design_system_kmp.DesignContext

/**
 * The device spec gives a landscape canvas of 1280 dp by 800 dp at 240 dpi.
 */
@Preview(device = "spec:width=1280dp,height=800dp,dpi=240")
@Composable
fun ButtonsHorizontalTabletPreview() {
    // Called at the top so DesignContext already holds this Context when the buttons below
    // compose.
    DesignContext.set(LocalContext.current)

    Column(modifier = Modifier
        .fillMaxSize()
        .padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        BaseButton(text = "BaseButton", modifier = Modifier.fillMaxWidth(), enabled = true) {}
        Spacer(Modifier.height(8.dp))
        OutlinedButton(text = "OutlinedButton", modifier = Modifier.fillMaxWidth(), enabled = true) {}
        Spacer(Modifier.height(8.dp))
        // The named arguments fix enabled and text as TextButton's first two parameters. The empty
        // lambda therefore fills the third parameter and the modifier the fourth, so reordering
        // those parameters breaks this call.
        TextButton(enabled = true, text = "TextButton", {}, Modifier.fillMaxWidth())
    }
}

@Preview
@Composable
fun ButtonsPreview() {
    DesignContext.set(LocalContext.current)

    Column(modifier = Modifier
        .fillMaxSize()
        .padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        BaseButton(text = "BaseButton", modifier = Modifier.fillMaxWidth(), enabled = true) {}
        Spacer(Modifier.height(8.dp))
        OutlinedButton(text = "OutlinedButton", modifier = Modifier.fillMaxWidth(), enabled = true) {}
        Spacer(Modifier.height(8.dp))
        TextButton(enabled = true, text = "TextButton", {}, Modifier.fillMaxWidth())
    }
}
