/*
 * Draws one settings row: a title, a description with a switch beside it, and an optional selector
 * field below both. A padded, full-width Box holds a ConstraintLayout that positions the children
 * against each other. The component keeps no state of its own. The switch value and whether the
 * selector is shown come from the caller, and toggles and selector clicks go back out through the
 * two callbacks.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.components.settings

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.zaldedor.selphi.demo.infrastructure.ui.theme.blue400
import com.zaldedor.selphi.demo.infrastructure.ui.theme.typography

@Composable
fun BiometrySwitchComponent(
    modifier: Modifier,
    componentTitle: String,
    componentText: String,
    labelTextField: String,
    optionSelected: String,
    isSelectorVisible: Boolean,
    isChecked: Boolean,
    titleTesTag: String = "",
    descriptionTesTag: String = "",
    switchTestTag: String = "",
    voiceSelectorTestTag: String = "",
    onSwitchChanged: (Boolean) -> Unit,
    onPhraseSelector: () -> Unit

) {
    Box(
        modifier = modifier
            .padding(
                horizontal = 16.dp,
                vertical = 16.dp
            )
            .fillMaxWidth()
    ) {
        ConstraintLayout(
            modifier = modifier
                .fillMaxWidth()
        )
        {
            // The selector reference is created on every composition, but nothing is bound to it
            // while the selector is hidden, so it places nothing.
            val (biometryTitle, biometryBody, switch, selector) = createRefs()
            // The barrier follows whichever of the description or the switch reaches lower. For
            // example, a description ending at 24dp beside a switch ending at 40dp puts the
            // barrier at 40dp, so the selector clears the switch.
            val bodyBottom = createBottomBarrier(biometryBody, switch)

            Text(
                modifier = modifier
                    .constrainAs(biometryTitle) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)

                    }.testTag(titleTesTag),
                text = componentTitle,
                style = typography.titleLarge.copy(
                    color = blue400,
                    fontWeight = FontWeight.SemiBold
                )
            )

            Text(
                modifier = modifier
                    .constrainAs(biometryBody) {
                        start.linkTo(parent.start)
                        // Ending the description at the switch's start, together with
                        // fillToConstraints, makes long text wrap in the space left of the switch
                        // instead of running under it.
                        end.linkTo(switch.start)
                        // This keeps a 20dp gap between the title and the description.
                        top.linkTo(biometryTitle.bottom, 20.dp)
                        width = Dimension.fillToConstraints
                    }
                    .testTag(descriptionTesTag),
                text = componentText,
                style = typography.headlineMedium.copy(
                    fontSize = 16.sp, fontWeight = FontWeight.Normal
                )
            )

            SwitchComponent(
                modifier = modifier
                    .constrainAs(switch) {
                        // Linking the switch's top and bottom to the description's edges centres
                        // it vertically on the description, however many lines the text wraps to.
                        top.linkTo(biometryBody.top)
                        bottom.linkTo(biometryBody.bottom)
                        end.linkTo(parent.end)
                    }
                    .testTag(switchTestTag),
                checked = isChecked,
                onSwitchChanged = onSwitchChanged
            )

            // When this is false, no child sits below the barrier, so the layout's height ends at
            // the description or the switch.
            if (isSelectorVisible) {
                SpecificTextFieldComponent(
                    modifier = modifier
                        .constrainAs(selector) {
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            // The selector hangs below both the description and the switch and
                            // spans the full width between the parent's start and end.
                            top.linkTo(bodyBottom)
                        },
                    labelTitle = labelTextField,
                    optionSelected = optionSelected,
                    selectorTestTag = voiceSelectorTestTag,
                    onIconButtonClick = onPhraseSelector
                )
            }

        }
    }
}

@Preview
@Composable
fun BiometrySwitchComponentPreview() {
    // The preview uses empty texts with the selector shown, so it displays the layout's structure
    // rather than real content.
    BiometrySwitchComponent(
        modifier = Modifier,
        componentTitle = "",
        componentText = "",
        labelTextField = "",
        optionSelected = "",
        isSelectorVisible = true,
        isChecked = false,
        onSwitchChanged = {  },
        onPhraseSelector = { }
    )
}
