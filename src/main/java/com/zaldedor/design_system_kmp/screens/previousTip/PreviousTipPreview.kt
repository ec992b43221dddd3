/*
 * Android Studio previews that render PreviousTipScreen with fixed Spanish sample text in several
 * configurations. Each function first passes the current Android Context to DesignContext.set and
 * then composes the screen. The functions differ in which PreviousTipData fields are filled in,
 * whether showInfoButton is true, and the device size or font scale the preview uses. Every
 * callback is an empty lambda, so tapping a button or closing the screen does nothing here.
 */
package com.zaldedor.design_system_kmp.screens.previousTip

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Density

import com.zaldedor.design_system_kmp.DesignContext
import com.zaldedor.design_system_kmp.screens.previousTip.data.PreviousTipData

@Composable
fun PreviewPreviousTip() {
    // Every function makes this call before composing PreviousTipScreen, so DesignContext holds
    // the preview's Context by the time the screen composes.
    DesignContext.set(LocalContext.current)
    // Both mainButtonText and secondaryButtonText are set, so this sample covers a screen with two
    // buttons and no showInfoButton argument.
    PreviousTipScreen(
        data = PreviousTipData(
            animationName = "fphi_anim_previous_tip_default.json",
            animationDescription = "Descrpción de la animación",
            title = "Escanear NFC",
            description = "Junta el documento a la parte trasera de tu dispositivo.",
            mainButtonText = "Continuar",
            secondaryButtonText = "Más información"
        ),
        onButtonClicked = {},
        onClose = { },
        onSecondaryButtonClicked = { },
    )
}

@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Composable
fun PreviewPreviousTip2() {
    DesignContext.set(LocalContext.current)
    // secondaryButtonText is left out, so this preview shows the single-button variant of the same
    // content as the first function.
    PreviousTipScreen(

        data = PreviousTipData(
            animationName = "fphi_anim_previous_tip_default.json",
            animationDescription = "Descrpción de la animación",
            title = "Escanear NFC",
            description = "Junta el documento a la parte trasera de tu dispositivo.",
            mainButtonText = "Continuar"
        ),
        onButtonClicked = {},
        onClose = { },
        onSecondaryButtonClicked = { },
    )
}

@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Composable
fun PreviewPreviousTip3() {
    DesignContext.set(LocalContext.current)
    // This matches PreviewPreviousTip2 except for showInfoButton = true, so the two previews
    // isolate the nav buttons.
    PreviousTipScreen(
        data = PreviousTipData(
            animationName = "fphi_anim_previous_tip_default.json",
            animationDescription = "Descrpción de la animación",
            title = "Escanear NFC",
            description = "Junta el documento a la parte trasera de tu dispositivo.",
            mainButtonText = "Continuar"
        ),
        onButtonClicked = {},
        onClose = { },
        onSecondaryButtonClicked = { },
        showInfoButton = true
    )
}

@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Composable
fun PreviewPreviousHorizontalTabletTip() {
    DesignContext.set(LocalContext.current)
    // This is the only preview that passes showInfoButton = true alongside a secondary button.
    PreviousTipScreen(
        data = PreviousTipData(
            animationName = "fphi_anim_previous_tip_default.json",
            animationDescription = "Descrpción de la animación",
            title = "Escanear NFC",
            description = "Junta el documento a la parte trasera de tu dispositivo.",
            mainButtonText = "Continuar",
            secondaryButtonText = "Saltar"
        ),
        onButtonClicked = {},
        onSecondaryButtonClicked = { },
        onClose = { },
        showInfoButton = true
    )
}

/**
 * The 320x518dp spec at dpi 240 gives a density of 1.5. Combined with the doubled font scale
 * below, this tests the layout on a short screen with accessibility-sized text.
 */
@Preview(showBackground = true, widthDp = 320, heightDp = 518, device = "spec:width=320dp,height=518dp,dpi=240")
@Composable
fun PreviewPreviousTip_SmallScreen_AccessibilityFont() {
    // The current density is read so the replacement Density keeps the same pixel density and
    // changes only fontScale. At fontScale 2f and density 1.5, 16sp text becomes 16 × 2 × 1.5 =
    // 48px.
    val density = LocalDensity.current
    CompositionLocalProvider(
        LocalDensity provides Density(density = density.density, fontScale = 2f)
    ) {
        // This call runs inside the provider, so PreviousTipScreen sees the overridden
        // LocalDensity. The description repeats one sentence five times to force long wrapping
        // text.
        DesignContext.set(LocalContext.current)
        PreviousTipScreen(
            data = PreviousTipData(
                animationName = "fphi_anim_previous_tip_default.json",
                animationDescription = "Descripción de la animación",
                title = "Escanear NFC",
                description = "Junta el documento a la parte trasera de tu dispositivo. Junta el documento a la parte trasera de tu dispositivo. Junta el documento a la parte trasera de tu dispositivo. Junta el documento a la parte trasera de tu dispositivo. Junta el documento a la parte trasera de tu dispositivo.",
                mainButtonText = "Continuar",
                secondaryButtonText = "Más información"
            ),
            onButtonClicked = {},
            onClose = { },
            onSecondaryButtonClicked = { },
        )
    }
}

/**
 * The spec is 411dp wide and 914dp tall at dpi 420, which gives a density of 2.625.
 */
@Preview(showBackground = true, device = "spec:width=411dp,height=914dp,dpi=420")
@Composable
fun PreviewPreviousTip3_Landscape() {
    DesignContext.set(LocalContext.current)
    // This uses the same title, description, main button text and showInfoButton = true as
    // PreviewPreviousTip3, but renders on the explicit device spec above.
    PreviousTipScreen(
        data = PreviousTipData(
            animationName = "fphi_anim_previous_tip_default.json",
            animationDescription = "Descripción de la animación",
            title = "Escanear NFC",
            description = "Junta el documento a la parte trasera de tu dispositivo.",
            mainButtonText = "Continuar"
        ),
        onButtonClicked = {},
        onClose = { },
        onSecondaryButtonClicked = { },
        showInfoButton = true
    )
}
