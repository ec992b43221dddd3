package com.zaldedor.design_system_kmp.screens.tutorial

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.zaldedor.design_system_kmp.DesignContext
import com.zaldedor.design_system_kmp.screens.tutorial.data.TutorialTipData
import kotlinx.collections.immutable.toImmutableList

@Preview
@Composable
internal fun TutorialPreview() {
    // Runs before TutorialScreen is composed, so DesignContext already holds the preview's Android
    // context when the screen renders.
    DesignContext.set(LocalContext.current)
    // Three tips that share one animation file give the pager three pages. The callbacks are
    // no-ops, so pressing an option in the preview has no effect.
    TutorialScreen(
        tips = listOf(
            TutorialTipData(
                animationIcon = "fphi_anim_previous_tip_default.json",
                titleContentDescription = "Descrpción de la animación",
                titleText = " 1 Junta el documento a la parte trasera de tu dispositivo."
            ),
            TutorialTipData(
                animationIcon = "fphi_anim_previous_tip_default.json",
                titleContentDescription = "Descrpción de la animación",
                titleText = "2 Junta el documento a la parte trasera de tu dispositivo."
            ),
            TutorialTipData(
                animationIcon = "fphi_anim_previous_tip_default.json",
                titleContentDescription = "Descrpción de la animación",
                titleText = "3 Junta el documento a la parte trasera de tu dispositivo."
            )
        ).toImmutableList(),
        onOptionalOptionPressed = {},
        onMandatoryOptionPressed = {},
        onOptionSelected = {},
        modifier = Modifier,
    )
}
