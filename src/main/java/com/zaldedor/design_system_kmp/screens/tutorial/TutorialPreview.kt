/*
 * Previews the whole tutorial flow. TutorialScreen and MandatoryTutorialScreen each get three
 * TutorialTipData entries that share one animation asset name and description, with no-op close,
 * continue and event callbacks. One preview reuses PreviewTutorial under a doubled font scale to
 * check how the mandatory screen handles large text. Every entry point sets DesignContext from the
 * current Context before it composes a screen.
 */
package com.zaldedor.design_system_kmp.screens.tutorial

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Density
import com.zaldedor.design_system_kmp.DesignContext
import com.zaldedor.design_system_kmp.screens.tutorial.data.TutorialEvent
import com.zaldedor.design_system_kmp.screens.tutorial.data.TutorialTipData
import kotlinx.collections.immutable.toImmutableList

@Preview
@Composable
internal fun TutorialPreview() {
    DesignContext.set(LocalContext.current)
    // These tips omit title, so TutorialTipData's default title applies. Each description starts
    // with a number, so the page on screen can be told apart while paging.
    TutorialScreen(
        dataList = listOf(
            TutorialTipData(
                animationName = "fphi_anim_previous_tip_default.json",
                animationDescription = "Descrpción de la animación",
                description = " 1 Junta el documento a la parte trasera de tu dispositivo."
            ),
            TutorialTipData(
                animationName = "fphi_anim_previous_tip_default.json",
                animationDescription = "Descrpción de la animación",
                description = "2 Junta el documento a la parte trasera de tu dispositivo."
            ),
            TutorialTipData(
                animationName = "fphi_anim_previous_tip_default.json",
                animationDescription = "Descrpción de la animación",
                description = "3 Junta el documento a la parte trasera de tu dispositivo."
            )
        ).toImmutableList(),
        onClose = {},
        onContinue = {},
        onEvent = {},
        modifier = Modifier,
    )
}

@Preview
@Composable
fun Tutorial_SmallScreen_AccessibilityFont() {
    // Only fontScale changes here. Density is copied from the current value, so dp sizes stay the
    // same while sp text grows: 16sp text, for example, is laid out at the height of 32dp when
    // fontScale is 2f.
    CompositionLocalProvider(
        LocalDensity provides Density(density = LocalDensity.current.density, fontScale = 2f)
    ) {
        // PreviewTutorial sets DesignContext itself, so this wrapper does not need to.
        PreviewTutorial()
    }
}

@Preview
@Composable
fun PreviewTutorial() {
    DesignContext.set(LocalContext.current)
    // Unlike the other previews, each tip here has a title. The three descriptions are identical,
    // so the titles are what tell the pages apart.
    val info = listOf(
        TutorialTipData(
            title = "Title 1",
            animationName = "fphi_anim_previous_tip_default.json",
            animationDescription = "Descrpción de la animación",
            description = "Junta el documento a la parte trasera de tu dispositivo."
        ),
        TutorialTipData(
            title = "Title 2",
            animationName = "fphi_anim_previous_tip_default.json",
            animationDescription = "Descrpción de la animación",
            description = "Junta el documento a la parte trasera de tu dispositivo."
        ),
        TutorialTipData(
            title = "Title 3",
            animationName = "fphi_anim_previous_tip_default.json",
            animationDescription = "Descrpción de la animación",
            description = "Junta el documento a la parte trasera de tu dispositivo."
        )
    )
    // toImmutableList turns the plain list into the kotlinx immutable list that the screen is
    // given. Modifier is the empty modifier, so the caller adds no size or padding.
    MandatoryTutorialScreen(dataList = info.toImmutableList(), onClose = {}, onContinue = {}, onEvent = {}, modifier = Modifier)
}

@Preview
@Composable
fun PreviewHorizontalTabletTutorial() {
    DesignContext.set(LocalContext.current)
    val info = listOf(
        TutorialTipData(
            animationName = "fphi_anim_previous_tip_default.json",
            animationDescription = "Descrpción de la animación",
            description = " 1 Junta el documento a la parte trasera de tu dispositivo."
        ),
        TutorialTipData(
            animationName = "fphi_anim_previous_tip_default.json",
            animationDescription = "Descrpción de la animación",
            description = "2 Junta el documento a la parte trasera de tu dispositivo."
        ),
        TutorialTipData(
            animationName = "fphi_anim_previous_tip_default.json",
            animationDescription = "Descrpción de la animación",
            description = "3 Junta el documento a la parte trasera de tu dispositivo."
        )
    )
    // Same tips and callbacks as TutorialPreview, built as a local list first.
    TutorialScreen(dataList = info.toImmutableList(), onClose = {}, onContinue = {}, onEvent = {}, modifier = Modifier)

}
