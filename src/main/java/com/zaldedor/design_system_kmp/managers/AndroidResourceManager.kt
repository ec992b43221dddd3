/*
 * Looks up design-system assets by name in the resources of the context returned by
 * DesignContext.get(), searching that context's package for the matching type (raw, color, dimen,
 * font, drawable, string). An identifier of 0 means not found and produces null. Found identifiers
 * become Compose colors and painters, or values read straight from Resources. The animation,
 * color, font, image and logo lookups log exceptions through Napier and return null.
 */
package com.zaldedor.design_system_kmp.managers

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.zaldedor.design_system_kmp.DesignContext
import com.zaldedor.design_system_kmp.R
import com.zaldedor.design_system_kmp.theme.ThemeConstants
import io.github.aakira.napier.Napier
import kotlin.io.use

/**
 * Each call builds a new AndroidResourceManager; the class has no fields, so any instance behaves
 * the same.
 */
internal fun getResourceManager() : ResourceManager {
    return AndroidResourceManager()
}

internal class AndroidResourceManager : ResourceManager {

    /**
     * The last extension is dropped before lookup, so "loader.json" resolves raw resource
     * "loader", and a name with no dot is used as is. Any exception, including a failed read, is
     * logged and yields null.
     */
    override fun getAnimation(name: String?)  : ByteArray? =
        try {
            Napier.d("ResourceManager: AnimationView: $name")
            DesignContext.get().run {
                val animatedVectorResource = resources.getIdentifier(
                    name?.substringBeforeLast("."),
                    "raw",
                    packageName
                )
                if (animatedVectorResource != 0) {
                    this.resources.openRawResource(animatedVectorResource).use { it.readBytes() }
                } else {
                    Napier.d("ResourceManager: AnimationView: Not found in app resources")
                    null
                }
            }
        } catch (ex: Exception) {
            Napier.d("ResourceManager: Animation $name ERROR $ex")
            null
        }

    @Composable
    override fun getColorResourceByName(colorName: String): Color? {
        // Composable calls cannot sit inside try/catch, so only the lookup is guarded
        val colorId = try {
            DesignContext.get().run {
                resources.getIdentifier(colorName, "color", packageName)
            }
        } catch (e: Exception) {
            Napier.d("ResourceManager: $colorName ERROR $e")
            return null
        }
        return if (colorId != 0) {
            colorResource(colorId)
        } else {
            null
        }
    }

    /**
     * Resources.getDimension returns the value already scaled to pixels for the current display
     * metrics; unlike the guarded lookups, exceptions here reach the caller.
     */
    override fun getDimension(key: String): Float? =
        DesignContext.get().run {
            val idDimen = resources.getIdentifier(key, "dimen", packageName)
            if (idDimen != 0) {
                resources.getDimension(idDimen)
            } else {
                Napier.d("ResourceManager: $key DIMENSION NOT FOUND")
                null
            }
        }

    /**
     * Pairs each name in designFontList with the weight at the same index in designFontWeightList.
     * A missing font or a failure, including a weight list shorter than the name list, is logged
     * and only that entry is skipped; null means no font resolved.
     */
    @Composable
    override fun getFontFamily() : FontFamily? {
        val fontList = mutableListOf<Font>()
        ThemeConstants.designFontList.forEachIndexed { i, fontname ->
            try {
                DesignContext.get().run {
                    val idFont = resources.getIdentifier(fontname, "font", packageName)
                    if (idFont != 0) {
                        fontList.add(Font(idFont, ThemeConstants.designFontWeightList[i]))
                    } else {
                        Napier.d("ResourceManager: FONT not found for: $fontname")
                    }
                }
            } catch (ex: Exception) {
                Napier.d("ResourceManager: Error loading FONT $fontname: $ex")
            }
        }
        return if (fontList.isNotEmpty()) {
            FontFamily(
                fontList
            )
        } else {
            null
        }
    }

    @Composable
    override fun getImage(name: String): Painter? {
        // As in getColorResourceByName, only the identifier lookup is guarded, and painterResource
        // runs outside the try.
        val imageId = try {
            DesignContext.get().run {
                resources.getIdentifier(name, "drawable", packageName)
            }
        } catch (e: Exception) {
            Napier.d("ResourceManager: $name ERROR $e")
            return null
        }
        return if (imageId != 0) {
            painterResource(imageId)
        } else {
            null
        }
    }

    @Composable
    override fun getLogo(): Painter? {
        // The logo is the drawable named by ThemeConstants.FPHI_LOGO; 0 means no such drawable
        // exists.
        val id = try {
            DesignContext.get().run { resources.getIdentifier(ThemeConstants.FPHI_LOGO, "drawable", packageName)}
        } catch (e: Exception) {
            Napier.d("ResourceManager: Get logo ERROR $e")
            return null
        }
        return when (id) {
            0 -> null
            else -> painterResource(id)
        }
    }

    /**
     * Read from the bool resource on every access, not cached.
     */
    override val sdkResources: Boolean
        get() = DesignContext.get().resources.getBoolean(R.bool.is_sdk)

    /**
     * Resolves the text through the context's getString; an unknown key gives null, and exceptions
     * from the context are not caught.
     */
    @Composable
    override fun getString(key: String): String? =
        DesignContext.get().run {
            val idString = resources.getIdentifier(key, "string", packageName)
            if (idString != 0) {
                getString(idString)
            } else {
                null
            }
        }

    override val isALargeScreen: Boolean
        get() = DesignContext.get().run { resources.getBoolean(R.bool.is_tablet)}
}
