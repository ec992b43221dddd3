/*
 * Material 3 shape set that MaterialTheme receives; large components get square corners (0.dp).
 */
package com.zaldedor.selphi.demo.infrastructure.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes
import androidx.compose.ui.unit.dp

val Shapes = Shapes(
    small = RoundedCornerShape(4.dp),
    medium = RoundedCornerShape(4.dp),
    large = RoundedCornerShape(0.dp)
)
