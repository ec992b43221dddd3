package com.zaldedor.design_system_kmp

import androidx.compose.ui.graphics.Color
import androidx.test.core.app.ApplicationProvider
import com.zaldedor.design_system_kmp.managers.externalCustomization.ExternalColorScheme
import com.zaldedor.design_system_kmp.managers.externalCustomization.ExternalCustomColor
import com.zaldedor.design_system_kmp.managers.externalCustomization.ExternalCustomShape
import com.zaldedor.design_system_kmp.managers.externalCustomization.ExternalCustomizationData
import com.zaldedor.design_system_kmp.managers.externalCustomization.ExternalCustomizationManager
import com.zaldedor.design_system_kmp.managers.externalCustomization.deleteExternalCustomization
import com.zaldedor.design_system_kmp.managers.externalCustomization.saveExternalCustomization
import com.zaldedor.design_system_kmp.theme.ThemeConstants
import com.zaldedor.design_system_kmp.views.animation.ColorManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The theme's external customization (FPHI_DESIGN_PREFERENCES) and the colour ramp of the animation layers. */
@RunWith(RobolectricTestRunner::class)
class ThemeRulesTest {
    @Before fun context() = DesignContext.set(ApplicationProvider.getApplicationContext())

    @Test
    fun externalColorsFollowTheModeAndTheHexForm() {
        saveExternalCustomization(ExternalCustomizationData(
            colors = ExternalColorScheme(
                primaryColor = ExternalCustomColor(light = "3167FC", dark = "80FF0000"),
                errorColor = ExternalCustomColor(light = "#DD3631")
            ),
            shape = ExternalCustomShape(8)
        ))
        val manager = ExternalCustomizationManager()

        assertEquals(Color(0xFF3167FC), manager.getColor(false, ThemeConstants.PRIMARY_COLOR))
        assertEquals(Color(1f, 0f, 0f, 128 / 255f), manager.getColor(true, ThemeConstants.PRIMARY_COLOR))
        assertNull(manager.getColor(false, ThemeConstants.ERROR_COLOR))   // "#" form is not read
        assertNull(manager.getColor(true, ThemeConstants.ERROR_COLOR))    // no dark value, no fallback to light
        assertEquals(8, manager.getExternalShape())

        deleteExternalCustomization()
        assertFalse(ExternalCustomizationManager().hasExternalCustomization())
    }

    @Test
    fun layerColorsRunFromWhiteToTheThemeColor() {
        val manager = ColorManager()
        assertEquals(Color(1f, 0.5f, 0.5f), manager.lerp(Color.Red, 0.5f))
        assertEquals(Color.Blue, manager.lerp(Color.Blue, 1f))
    }
}
