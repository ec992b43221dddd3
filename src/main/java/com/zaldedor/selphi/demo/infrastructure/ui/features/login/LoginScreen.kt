/*
 * Draws the login screen: a stretched background image, a constraint layout with the form body
 * above the footer, and a loading overlay and an error dialog on top. All state comes from a
 * Koin-supplied LoginViewModel and is read as Compose state, so the screen recomposes when the
 * model changes it. Field edits and the login click go back to the model, which reports the
 * outcome through isDoingLogin, loginError and navigateTo. Only the disclaimer button navigates on
 * its own; every other navigation waits for the model to set a destination.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.features.login

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.zaldedor.selphi.demo.R
import com.zaldedor.selphi.demo.infrastructure.core.extensions.navigateAndClearBackStack
import com.zaldedor.selphi.demo.infrastructure.ui.components.dialogs.SimpleAlertDialog
import com.zaldedor.selphi.demo.infrastructure.ui.components.loading.LoadingViewComponent
import com.zaldedor.selphi.demo.infrastructure.ui.navigation.Destinations
import org.koin.androidx.compose.koinViewModel

@Composable
fun LoginScreen(
    navController: NavController
) {
    val model: LoginViewModel = koinViewModel()
    val email by model.email
    val password by model.password
    val loginError by model.loginError
    val isDoingLogin by model.isDoingLogin

    // Navigates once per destination the model sets, then clears it, so coming back to login does
    // not navigate again.
    val navigateTo = model.navigateTo.value
    LaunchedEffect(navigateTo) { navigateTo?.let {
        // The destination is cleared before navigating, and the local it still holds the
        // destination to use.
        model.onNavigated()
        when (it.route){
            // RGPD reached from the model gets the path argument false, while the footer's
            // disclaimer button passes true.
            Destinations.RGPD.route -> navController.navigate("${it.route}/false")
            // Only the main screen uses navigateAndClearBackStack; any other destination gets a
            // plain navigate call.
            Destinations.MainScreen.route -> navController.navigateAndClearBackStack(it.route)
            else -> navController.navigate(it.route)
        }
    } }

    // FillBounds stretches the image to the full box, so its aspect ratio is not kept.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .paint(painterResource(R.drawable.bg_login), contentScale = ContentScale.FillBounds)
    )
    ConstraintLayout(Modifier.fillMaxSize().padding(16.dp)) {

        val (loginBody, loginFooter) = createRefs()

        LoginBody(
            modifier = Modifier.constrainAs(loginBody) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                // The body's bottom is tied to the footer's top, so the body is centred in the
                // space above the footer.
                bottom.linkTo(loginFooter.top)
            },
            emailValue = email,
            onEmailChange = model::onEmailChange,
            passwordValue = password,
            onPasswordChange = model::onPasswordChange
        )

        LoginFooter(
            modifier = Modifier
                .constrainAs(loginFooter) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                },
            emailValue = email,
            passwordValue = password,
            onLoginButtonClick = {
                model.onLoginButtonClick(email, password)
            },
            onDisclaimerButtonClick = {
                navController.navigate(Destinations.RGPD.route + "/true")
            }
        )
    }

    // The loading overlay shows for as long as the model reports a login in progress.
    LoadingViewComponent(modifier = Modifier, showDialog = isDoingLogin)

    // Both callbacks make the same onErrorDialogDismissed call, so either one resets the model's
    // error state.
    SimpleAlertDialog(
        loginError,
        { model.onErrorDialogDismissed() },
        { model.onErrorDialogDismissed() },
        stringResource(R.string.text_sign_in_error_dialog_title),
        stringResource(R.string.text_sign_in_error_dialog_message),
        stringResource(R.string.text_confirmation),
        false,
        stringResource(R.string.test_login_alert_invalid_text),
        stringResource(R.string.test_login_alert_invalid_button)
    )

}

@Preview(showBackground = true)
@Composable
fun LoginScreenPreview() {
    // The preview builds the real screen, so the view model is still resolved through
    // koinViewModel.
    LoginScreen(rememberNavController())
}
