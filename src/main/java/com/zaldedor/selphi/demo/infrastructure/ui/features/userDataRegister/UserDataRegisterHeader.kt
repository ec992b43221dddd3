/*
 * Stacks a centered logo, a title and a secondary text vertically inside a Compose
 * ConstraintLayout. Each element is placed below the previous one through constraint references.
 * Each element also carries a test tag read from string resources, which lets UI tests locate it.
 * A preview renders the header with a bare Modifier.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.features.userDataRegister

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.zaldedor.selphi.demo.R
import com.zaldedor.selphi.demo.infrastructure.ui.components.zaldedorLogos.ZaldedorLogoAuthDark
import com.zaldedor.selphi.demo.infrastructure.ui.components.textTypes.SecondaryText
import com.zaldedor.selphi.demo.infrastructure.ui.components.textTypes.TitleText

/**
 * User data register header
 *
 * @param modifier modifier applied to the header layout
 */
@Composable
fun UserDataRegisterHeader(
    modifier: Modifier
) {
    ConstraintLayout(
        modifier = modifier,
    ) {
        // These references tie each child to its constraints, and the title and secondary text use
        // them to anchor below the logo and title.
        val (logo, title, secondary) = createRefs()

        // ZaldeDor logo
        ZaldedorLogoAuthDark(
            modifier = Modifier.constrainAs(logo) {
                top.linkTo(parent.top, margin = 16.dp)
                // Linking both start and end to the parent centers the logo horizontally.
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }.size(width = 134.dp, height = 40.dp).testTag(stringResource(R.string.test_user_data_register_logo))
        )
        // User data title
        TitleText(
            modifier = Modifier.constrainAs(title) {
                top.linkTo(logo.bottom, margin = 32.dp)
                // The title links only its start edge, so it stays left-aligned instead of
                // centered.
                start.linkTo(parent.start)
            }.testTag(stringResource(R.string.test_user_data_register_title_text)),
            text = stringResource(id = R.string.user_data_register_title_text)
        )
        // User data secondary
        SecondaryText(
            modifier = Modifier.constrainAs(secondary) {
                // The secondary text sits 48dp below the title's bottom edge and is centered
                // between the parent edges.
                top.linkTo(title.bottom, margin = 48.dp)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }.testTag(stringResource(R.string.test_user_data_register_intro_text)),
            text = stringResource(id = R.string.user_data_register_secondary_text)
        )
    }
}

@Composable
@Preview
fun UserDataRegisterHeaderPreview() {
    // The bare Modifier adds no size or padding, so the preview shows the header at its content
    // size.
    UserDataRegisterHeader(modifier = Modifier)
}
