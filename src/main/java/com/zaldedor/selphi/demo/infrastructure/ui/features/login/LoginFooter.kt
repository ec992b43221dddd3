/*
 * Draws the bottom of the login screen, stacking a login button, a create-account link and a terms
 * text upward from the bottom edge. The login button is enabled only while both field values are
 * non-blank, and its click goes to the caller. The create-account text opens a URL from string
 * resources through the platform URI handler. The terms text passes its click to the caller.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.features.login

import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.zaldedor.selphi.demo.R
import com.zaldedor.selphi.demo.infrastructure.ui.components.buttons.CustomizableColorButton
import com.zaldedor.selphi.demo.infrastructure.ui.theme.typography

@Composable
fun LoginFooter(
    modifier: Modifier = Modifier,
    emailValue: String,
    passwordValue: String,
    onLoginButtonClick: () -> Unit,
    onDisclaimerButtonClick: () -> Unit

) {
    val uriHandler = LocalUriHandler.current
    // The URL is read here because stringResource is composable and cannot be called inside the
    // click lambda.
    val createAccountURL = stringResource(R.string.text_login_register_url)

    ConstraintLayout(modifier = modifier) {
        // Each view's bottom links to the top of the view below it, so from top to bottom the
        // order is button, create-account, terms.
        val (button, createAccount, disclaimer) = createRefs()


        // The button is enabled only when both values are non-blank, so whitespace such as "  "
        // keeps it disabled.
        CustomizableColorButton(
            text = stringResource(R.string.text_login_button),
            modifier = Modifier
                .constrainAs(button) {
                    bottom.linkTo(createAccount.top, margin = 16.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .testTag(stringResource(R.string.test_login_button)),
            onClick = onLoginButtonClick,
            enabled = emailValue.isNotBlank() && passwordValue.isNotBlank()
        )

        Text(
            text = stringResource(R.string.text_login_create_account),
            style = typography.titleMedium,
            modifier = Modifier
                .constrainAs(createAccount) {
                    bottom.linkTo(disclaimer.top, margin = 48.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .clickable {
                    uriHandler.openUri(createAccountURL)
                }
                .testTag(stringResource(R.string.test_login_create_account_button))
        )

        Text(
            text = stringResource(R.string.text_login_terms_and_conditions),
            style = typography.bodySmall,
            modifier = Modifier
                .constrainAs(disclaimer) {
                    // Only the terms text is tied to the parent's bottom, so its margin moves the
                    // whole stack.
                    bottom.linkTo(parent.bottom, margin = 8.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .clickable {
                    onDisclaimerButtonClick()
                }
                .testTag(stringResource(R.string.test_login_terms_and_conditions_button))
        )

    }
}
