/*
 * Parses hex colour strings into Compose colours and looks up drawables by name; both return null
 * rather than failing on bad input.
 */
package com.zaldedor.design_system_kmp.utils

import androidx.compose.ui.graphics.Color
import io.github.aakira.napier.Napier
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.ExperimentalResourceApi

internal fun String.getColor(): Color? {
    return try {
        // Length picks the format: 6 digits is RRGGBB and opaque, 8 digits is AARRGGBB with alpha
        // first, so "80FF0000" gives red at alpha 128/255, about 0.5. A leading '#' makes the
        // length 7, which falls to the else branch.
        when (this.length) {
            6 -> {
                val r = this.substring(0, 2).toInt(16) / 255f
                val g = this.substring(2, 4).toInt(16) / 255f
                val b = this.substring(4, 6).toInt(16) / 255f
                Color(r, g, b)
            }

            8 -> {
                val a = this.substring(0, 2).toInt(16) / 255f
                val r = this.substring(2, 4).toInt(16) / 255f
                val g = this.substring(4, 6).toInt(16) / 255f
                val b = this.substring(6, 8).toInt(16) / 255f
                Color(r, g, b, a)
            }

            else -> {
                Napier.w { "EXTERNAL COLOR INVALID: $this" }
                null
            }
        }
    } catch (e: Exception) {
        // Non-hex digits throw while parsing and return null here without logging.
        null
    }
}

@OptIn(ExperimentalResourceApi::class)
internal fun getDrawableByName(name: String?): DrawableResource? {
    // A null name and an unknown key both give null.
    return name?.let { Constants.DRAWABLE_MAP[it] }
}
