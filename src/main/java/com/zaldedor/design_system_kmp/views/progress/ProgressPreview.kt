/*
 * Previews that render the custom circular and linear progress indicators with their output
 * callbacks ignored, each inside a Box or Column anchored at the top-start corner.
 */
package com.zaldedor.design_system_kmp.views.progress

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun CircularProgressIndicatorPreview() {
    // The indicator is pinned to the top-left of a fixed 200 dp square, so its own size shows
    // against known bounds.
    Box(modifier = Modifier.size(200.dp), contentAlignment = Alignment.TopStart) {
        // Visible is forced on and output is a no-op, so nothing outside the preview reacts
        // to the indicator.
        CircularProgressIndicator(visible = true, output = {})
    }
}

@Composable
fun CircularProgressIndicatorHorizontalTabletPreview() {
    // The body matches CircularProgressIndicatorPreview; only the function name differs.
    Box(modifier = Modifier.size(200.dp), contentAlignment = Alignment.TopStart) {
        CircularProgressIndicator(visible = true, output = {})
    }
}

@Composable
fun LinearProgressIndicatorPreview() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Only output is passed, so every other parameter takes its default.
        LinearProgressIndicator(output = {})

        // Since size comes first, it fixes both dimensions at 8 dp and the later fillMaxWidth
        // cannot widen it, leaving an 8 dp gap.
        Spacer(
            Modifier
                .size(8.dp)
                .fillMaxWidth()
        )

        // Material 3 indeterminate indicator, shown for comparison
        androidx.compose.material3.LinearProgressIndicator()

    }
}

@Composable
fun LinearProgressIndicatorHorizontalTabletPreview() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The same linear indicator, without the Material 3 bar for comparison.
        LinearProgressIndicator(output = {})
    }

}
