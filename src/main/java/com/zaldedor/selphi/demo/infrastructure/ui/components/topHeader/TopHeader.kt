/*
 * Draws a header row with a settings icon at the left and a logo centred across the full width,
 * and tapping the icon invokes the caller's callback. Both elements take their content
 * descriptions and test tags from string resources, and the icon is placed relative to the logo.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.components.topHeader

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.zaldedor.selphi.demo.R

@Composable
fun TopHeader(modifier: Modifier, onClickButton: () -> Unit) {
    // Padding comes before fillMaxWidth, so the children get the width left inside the 16 dp side
    // padding.
    ConstraintLayout(
        modifier = modifier
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .fillMaxWidth()
    ) {
        // Both references exist before either child is declared, so the icon can link to the logo
        // that is placed after it.
        val (settingsRef, logoRef) = createRefs()
        Icon(
            painter = painterResource(R.drawable.ic_settings),
            contentDescription = stringResource(id = R.string.content_description_private_account_settings_icon),
            modifier = Modifier
                .constrainAs(settingsRef) {
                    start.linkTo(parent.start)
                    // Linking top and bottom to the logo's edges centres the icon vertically on
                    // the logo, not on the parent.
                    top.linkTo(logoRef.top)
                    bottom.linkTo(logoRef.bottom)
                }
                .clickable { onClickButton() }
                .testTag(stringResource(R.string.test_private_account_settings_button))
        )
        Image(
            painter = painterResource(R.drawable.img_zaldedor_logo_dark),
            contentDescription = stringResource(id = R.string.content_description_private_account_zaldedor_logo_dark),
            modifier = Modifier
                .constrainAs(logoRef) {
                    // Tying start and end to the parent centres the logo in the full row, so the
                    // icon does not shift it sideways.
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
                .testTag(stringResource(R.string.test_private_account_logo_image)
                )
        )
    }
}
