/*
 * Builds Material 3 shapes where small and medium corners stay at 4 dp and only large uses the
 * radius passed in.
 */
package com.zaldedor.design_system_kmp.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class DesignShape(roundedCornerShape: Dp) {

    val shapes = Shapes(
        small = RoundedCornerShape(4.dp),
        medium = RoundedCornerShape(4.dp),
        large = RoundedCornerShape(roundedCornerShape)
    )
}
