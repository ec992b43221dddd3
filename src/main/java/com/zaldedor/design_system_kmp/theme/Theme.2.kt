package com.zaldedor.design_system_kmp.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.zaldedor.design_system_kmp.managers.ResourceManager
import com.zaldedor.design_system_kmp.resources.Res
import com.zaldedor.design_system_kmp.resources.fphi_font
import com.zaldedor.design_system_kmp.resources.fphi_font_bold
import com.zaldedor.design_system_kmp.resources.fphi_font_light
import com.zaldedor.design_system_kmp.resources.fphi_font_semibold
import io.github.aakira.napier.Napier
import org.jetbrains.compose.resources.Font

/**
 * A null manager, or a manager whose getFontFamily() returns null, falls back to the bundled
 * fonts.
 */
@Composable
internal fun getDesignFontFamily(manager: ResourceManager? = null): FontFamily {
    val customFontFamily = manager?.getFontFamily()

    return if (customFontFamily != null) {
        Napier.d("Theme: Using custom FONT family")

        customFontFamily
    } else {
        Napier.d("Theme: Using default FONT family")

        // The bold file is registered as ExtraBold, so only FontWeight.ExtraBold selects it
        // directly. Other weights resolve through Compose font matching.
        FontFamily(
            Font(
                resource = Res.font.fphi_font,
                weight = FontWeight.Normal
            ),
            Font(
                resource = Res.font.fphi_font_light,
                weight = FontWeight.Light
            ),
            Font(
                resource = Res.font.fphi_font_semibold,
                weight = FontWeight.SemiBold
            ),
            Font(
                resource = Res.font.fphi_font_bold,
                weight = FontWeight.ExtraBold
            )
        )
    }
}
