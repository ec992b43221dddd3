/*
 * Shows the transfer result screen. It picks a loading, success or failure component from the
 * state of a view model that Koin creates with the given type as a parameter. Success shows the
 * recipient and amount, and its continue action notifies the model before going to the private
 * account screen with the back stack cleared. Both failure actions return to the transfer screen.
 * The system back button is caught and does nothing.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.features.transfer.transferResult

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController

import com.zaldedor.selphi.demo.infrastructure.core.extensions.navigateAndClearBackStack
import com.zaldedor.selphi.demo.infrastructure.ui.components.transferComponent.transferResult.TransferFailureComponent
import com.zaldedor.selphi.demo.infrastructure.ui.components.transferComponent.transferResult.TransferLoadingComponent
import com.zaldedor.selphi.demo.infrastructure.ui.components.transferComponent.transferResult.TransferSuccessComponent
import com.zaldedor.selphi.demo.infrastructure.ui.navigation.Destinations

import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun TransferResultScreen(
    type :TransferResultType,
    navController: NavController
) {
    // parametersOf passes the type to Koin so it can be injected into the view model when it is
    // created.
    val model =koinViewModel<TransferResultScreenViewModel>(parameters = { parametersOf(type) })
    
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {

        // Branches on the model's transferState rather than on the type argument directly.
        when (model.transferState.value) {
            TransferResultType.TRANSFERRING -> {
                TransferLoadingComponent(Modifier)
            }
            TransferResultType.SUCCESS -> {
                // The continue action calls the model first. It then clears the back stack, so
                // going back cannot return to this result.
                TransferSuccessComponent(
                    Modifier,
                    recipientName = model.recipientName.value,
                    amountTransferred = model.amount.value,
                    onContinueClick = {
                    model.onClickContinueButton()
                    navController.navigateAndClearBackStack(Destinations.PrivateAccountScreen.route)}
                )
            }
            TransferResultType.FAILURE -> {
                // Both actions use plain navigate, which pushes the transfer screen onto the
                // existing back stack.
                TransferFailureComponent(
                    Modifier,
                    onBackButtonClick = {
                        navController.navigate(Destinations.TransferScreen.route)
                    },
                    onRetryClick = {
                        navController.navigate(Destinations.TransferScreen.route)
                    }
                )
            }
        }
        // Enabled in every state, including loading, so system back is consumed and nothing
        // happens.
        BackHandler(true) {
            //No permitir ir atrás cuando sale resultado de la transferencia
        }
    }
}

/**
 * Previews the failure state with a local NavController.
 */
@Preview(showSystemUi = true)
@Composable
fun TransferResultScreenPreview() {
    TransferResultScreen(TransferResultType.FAILURE, rememberNavController())
}
