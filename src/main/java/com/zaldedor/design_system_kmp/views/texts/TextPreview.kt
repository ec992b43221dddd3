/*
 * Renders a preview that stores the current Android context in DesignContext, then stacks the text
 * style composables top to bottom in a full-size white column.
 */
package com.zaldedor.design_system_kmp.views.texts

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview

import com.zaldedor.design_system_kmp.DesignContext

@Preview(showBackground = true)
@Composable
fun TextsPreview() {
    // Runs before the column, so DesignContext already holds this context when the text
    // composables are called.
    DesignContext.set(LocalContext.current)
    Column(
        modifier = Modifier.fillMaxSize().background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // TitleSmallText appears twice, once with a Blue color and once with its default color.
        TitleSmallText("TitleSmallText", color = Color.Blue)
        TitleSmallText("TitleSmallText")
        TitleMediumText("TitleMediumText")
        BodySmallText("BodySmallText")
        BodyMediumText("BodyMediumText")
        BodyLargeText("BodyLargeText")
    }
}
