/*
 * Supplies a fixed corner value of 32 that can only be read inside composition.
 */
package com.zaldedor.design_system_kmp.theme

import androidx.compose.runtime.Composable

val internalButtonCorner: Float
    @Composable get() = 32f
