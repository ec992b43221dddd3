package com.zaldedor.selphi.demo.infrastructure.ui.features.resultScreen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.zaldedor.selphi.demo.R
import com.zaldedor.selphi.demo.infrastructure.core.extensions.navigateAndClearBackStack
import com.zaldedor.selphi.demo.infrastructure.ui.components.buttons.CustomizableColorButton
import com.zaldedor.selphi.demo.infrastructure.ui.components.result.ResultFailureComponent
import com.zaldedor.selphi.demo.infrastructure.ui.components.result.ResultSuccessComponent
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Result of a face or voice registration or authentication. Success continues to the route the
 * view model picks for the origin; failure retries from the origin's biometry screen.
 */
@Composable
fun ResultScreen(resultType: ResultType, originScreenRoute: String, navController: NavController) {
    val model = koinViewModel<ResultScreenViewModel>(parameters = { parametersOf(originScreenRoute) })

    // Navigates once per route the view model sets, then clears it so going back does not repeat it.
    // The route's earlier entry and everything above it (the capture, this screen) leave the back
    // stack, so back from there goes where it went before the capture.
    val navigateTo = model.navigateTo.value
    LaunchedEffect(navigateTo) {
        if (navigateTo != null) {
            if (model.shouldClearBackStack.value) navController.navigateAndClearBackStack(navigateTo)
            else navController.navigate(navigateTo) { popUpTo(navigateTo) { inclusive = true } }
            model.navigateTo.value = null
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        when (resultType) {
            ResultType.SUCCESS -> {
                ResultSuccessComponent(Modifier.fillMaxSize())
                CustomizableColorButton(
                    text = stringResource(R.string.result_state_button),
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(16.dp)
                        .fillMaxWidth()
                        .height(48.dp)
                        .testTag(stringResource(R.string.result_state_button)),
                    onClick = { model.onSuccessNavigation() }
                )
            }
            ResultType.REGISTER_FAILURE, ResultType.AUTHENTICATION_FAILURE -> ResultFailureComponent(
                modifier = Modifier.fillMaxSize(),
                failureTypeText = stringResource(
                    if (resultType == ResultType.REGISTER_FAILURE) R.string.result_state_register_failure_text
                    else R.string.result_state_authentication_failure_text
                ),
                retryAction = { model.onFailureNavigation() }
            )
        }
    }
}
