/*
 * Draws one settings row: a small blue label over a single-line value, an arrow icon button at the
 * end and a grey divider below, all placed in a ConstraintLayout. The caller supplies the texts
 * and the click callback, and the component keeps no state of its own.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.components.settings

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.zaldedor.selphi.demo.R
import com.zaldedor.selphi.demo.infrastructure.ui.theme.Blue400
import com.zaldedor.selphi.demo.infrastructure.ui.theme.Grey500
import com.zaldedor.selphi.demo.infrastructure.ui.theme.Typography

@Composable
fun SpecificTextFieldComponent(
    modifier: Modifier,
    labelTitle: String,
    optionSelected: String,
    selectorTestTag: String = "",
    onIconButtonClick: () -> Unit
) {
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
    ) {
        val (titleText, descriptionText, iconButton, divider) = createRefs()

        Text(
            text = labelTitle,
            style = Typography.titleLarge.copy(
                color = Blue400,
                fontSize = 12.sp
            ),
            modifier = Modifier
                .constrainAs(titleText) {
                    // Padding comes after constrainAs, so the 16dp start and 20dp top space lie
                    // inside the label's bounds and push the whole stack down from the row's top.
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
                .padding(start = 16.dp, top = 20.dp)
        )

        Text(
            text = optionSelected,
            style = Typography.headlineMedium.copy(
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
            ),
            maxLines = 1,
            modifier = Modifier
                .constrainAs(descriptionText) {
                    // The value hangs from the label's bottom edge. maxLines = 1 keeps long values
                    // on one line, and the caller's test tag is attached only to this text.
                    top.linkTo(titleText.bottom)
                    start.linkTo(parent.start)
                }
                .padding(start = 16.dp)
                .testTag(selectorTestTag)
        )

        IconButton(
            onClick = onIconButtonClick,
            modifier = Modifier
                .constrainAs(iconButton) {
                    // The value's top is the label's bottom, so both ends of the button point at
                    // the same edge and the button is centered vertically on the seam between the
                    // two texts.
                    top.linkTo(titleText.bottom)
                    bottom.linkTo(descriptionText.top)
                    end.linkTo(parent.end)
                },
            content = {
                Icon(
                    painter = painterResource(id = R.drawable.round_arrow_back_ios_new_32),
                    contentDescription = "iconButton",
                    tint = Blue400,
                    modifier = Modifier.size(16.dp)
                )
            }
        )

        HorizontalDivider(
            modifier = Modifier
                .constrainAs(divider) {
                    // The 4dp top padding is inside the divider's bounds, which leaves a 4dp gap
                    // between the value and the line.
                    top.linkTo(descriptionText.bottom)
                    start.linkTo(parent.start)
                }
                .fillMaxWidth()
                .padding(top = 4.dp),
            thickness = 1.dp,
            color = Grey500
        )
    }
}

@Preview(
    showBackground = true,
)
@Composable
fun SpecificTextFieldComponentPreview() {
    // Empty strings show only the bare layout and icon, and the trailing empty lambda fills
    // onIconButtonClick.
    SpecificTextFieldComponent(
        modifier = Modifier,
        labelTitle = "",
        optionSelected = "",
    ) {}
}
