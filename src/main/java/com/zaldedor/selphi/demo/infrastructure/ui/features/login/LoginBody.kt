/*
 * Renders a login form with a logo, an email field with a helper line, and a password field whose
 * masking is toggled by a trailing eye icon. The caller owns the email and password strings and
 * receives every edit through the change callbacks, so each field shows only the value passed back
 * in. Only the password visibility flag is held here, in remembered state that survives
 * recomposition. A ConstraintLayout positions the children, with the logo and both fields grouped
 * in a packed vertical chain.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.features.login

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import com.zaldedor.selphi.demo.R
import com.zaldedor.selphi.demo.infrastructure.ui.components.zaldedorLogos.ZaldedorLogoAuthDark
import com.zaldedor.selphi.demo.infrastructure.ui.components.textFieldsComponents.OutlinedRegularTextField
import com.zaldedor.selphi.demo.infrastructure.ui.theme.Typography

@Composable
fun LoginBody(
    modifier: Modifier = Modifier,
    emailValue: String,
    onEmailChange: (String) -> Unit,
    passwordValue: String,
    onPasswordChange: (String) -> Unit
) {
    // Starts false, so the password is masked on first composition until the trailing icon is
    // tapped.
    var isPasswordVisible by remember { mutableStateOf(false) }

    ConstraintLayout(
        modifier = modifier
    ) {
        val (
            logo,
            email,
            emailHelper,
            password,
            login
        ) = createRefs()

        // Centrar child views en parent view
        val chain = createVerticalChain(
            logo,
            email,
            password,
            chainStyle = ChainStyle.Packed
        )
        // The packed chain is bounded by the parent top and the top of the login reference, so the
        // group is centred within that span rather than within the whole parent.
        constrain(chain) {
            top.linkTo(parent.top)
            bottom.linkTo(login.top)
        }

        // Linking both start and end to the parent centres the fixed 187 by 56 dp logo
        // horizontally, and the test tag lets UI tests find it.
        ZaldedorLogoAuthDark(
            modifier = Modifier
                .constrainAs(logo) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .size(width = 187.dp, height = 56.dp)
                .testTag(stringResource(R.string.test_login_selphi_logo_image))
        )

        // Each new text is forwarded to the caller unchanged, and ImeAction.Done requests a Done
        // key on the keyboard.
        OutlinedRegularTextField(
            value = emailValue,
            labelRes = R.string.text_login_username,
            onValueChange = { newText -> onEmailChange(newText) },
            modifier = Modifier
                .constrainAs(email) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .padding(top = 80.dp, start = 24.dp, end = 24.dp)
                .testTag(stringResource(R.string.test_login_username_text)),
            keyboardType = KeyboardType.Email,
            imeAction = ImeAction.Done
        )

        // This helper text is outside the chain and hangs from the email field's bottom edge,
        // offset 40 dp from its start.
        Text(
            modifier = Modifier
                .constrainAs(emailHelper) {
                    top.linkTo(email.bottom)
                    start.linkTo(email.start, margin = 40.dp)
                },
            text = stringResource(id = R.string.text_login_username_helper),
            style = Typography.bodySmall
        )

        OutlinedRegularTextField(
            value = passwordValue,
            labelRes = R.string.text_login_password,
            onValueChange = { newText -> onPasswordChange(newText) },
            modifier = Modifier
                .constrainAs(password) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .padding(top = 44.dp, start = 24.dp, end = 24.dp)
                .testTag(stringResource(R.string.test_login_password_text)),
            keyboardType = KeyboardType.Password,
            imeAction = ImeAction.Done,
            painterRes = R.drawable.ic_eye,
            onTrailingIconClick = {
                isPasswordVisible = !isPasswordVisible
            },
            contentDescription = stringResource(id = R.string.content_description_login_show_pass_button),
            visualTransformation = if (isPasswordVisible) {
                // When visible, the raw text is shown untransformed.
                VisualTransformation.None
            } else {
                // When hidden, each character is drawn as a mask while the underlying value stays
                // unchanged.
                PasswordVisualTransformation()
            }
        )
    }
}
