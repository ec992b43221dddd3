/*
 * Defines named Compose Color constants as hex ARGB literals; ThemeKt builds its light scheme from
 * Purple500, Teal200 and Grey50, and any other constant takes effect only where it is referenced
 * directly.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.theme

import androidx.compose.ui.graphics.Color

val Purple200 = Color(0xFFBB86FC)
val Purple500 = Color(0xFF6200EE)
val Purple700 = Color(0xFF3700B3)
val Teal200 = Color(0xFF03DAC5)

// Aura
val Grey50 = Color(0xFFF3F4F9)
val Grey100 = Color(0xffEAEEF6)
val Grey300 = Color(0xffAFB8CC)
val Grey500 = Color(0xFF526080)

val Blue100 = Color(0xffCEDAFC)
val Blue400 = Color(0xff3167FC)
val Blue700 = Color(0xff0E1B3D)

val Error400 = Color(0xffDD3631)
val White = Color(0xffFFFFFF)

val DefaultTextColor = Color(0xff1D2C4D)

// Radio buttons
val RadioButtonBlue = Color(0xff4C7CFC)
