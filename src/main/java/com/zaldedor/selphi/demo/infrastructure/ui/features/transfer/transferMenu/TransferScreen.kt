/*
 * Compose screen for entering a transfer: it reads recipient, concept, amount, balance and
 * button-enabled state from a Koin-provided TransferScreenViewModel and sends each edit back to
 * it. On first composition it asks the view model to reload earlier input. The system back
 * gesture, the top bar icon and the cancel button all leave through navigateBack, which pops to
 * the private account screen and clears the entered data. Continue passes the current values to
 * the view model and then opens the transfer biometry screen.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.features.transfer.transferMenu

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.zaldedor.selphi.demo.R
import com.zaldedor.selphi.demo.infrastructure.ui.components.topNavigationBar.TopNavigationBar
import com.zaldedor.selphi.demo.infrastructure.ui.components.transferComponent.transfer.TransferAccountCard
import com.zaldedor.selphi.demo.infrastructure.ui.components.transferComponent.transfer.TransferDataCard
import com.zaldedor.selphi.demo.infrastructure.ui.navigation.Destinations
import org.koin.androidx.compose.koinViewModel

@Composable
fun TransferScreen(navController: NavController) {
    val viewModel = koinViewModel<TransferScreenViewModel>()
    val recipientName = viewModel.recipientName
    val concept = viewModel.concept
    val amount = viewModel.amount
    val balance = viewModel.balance
    val buttonEnabled = viewModel.isButtonEnabled

    // The null key never changes, so the reload runs once when the screen enters composition and
    // not on each recomposition.
    LaunchedEffect(key1 = null) {
        viewModel.reloadPreviousData()
    }

    BackHandler(enabled = true) {
        navigateBack(viewModel, navController)
    }

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        TopNavigationBar(
            onIconButtonClick = {
                navigateBack(viewModel, navController)
            },
            navigationBarText = stringResource(id = R.string.transfer_screen_title_bar_text)
        )

        TransferDataCard(
            recipientValue = recipientName.value,
            onRecipientChange = { newRecipient ->
                viewModel.onRecipientNameChange(newRecipient)
            },
            conceptValue = concept.value,
            onConceptChange = { newConcept ->
                viewModel.onConceptChange(newConcept)
            }
        )

        TransferAccountCard(
            balance = balance.value,
            amountValue = amount.value,
            onAmountChange = { newAmount ->
                viewModel.onAmountChange(newAmount)
            },
            onCancelButtonClick = {
                navigateBack(viewModel, navController)
            },
            onContinueButtonClick = {
                viewModel.onClickButton(
                    recipient = recipientName.value,
                    concept = concept.value,
                    amount = amount.value
                )
                navController.navigate(Destinations.BiometryScreenTransfer.route)
            },
            buttonEnabled = buttonEnabled.value
        )
    }
}

fun navigateBack(viewModel: TransferScreenViewModel, navController: NavController) {
    // With inclusive false the private account screen stays on the stack as the new top; if that
    // route is not on the back stack, nothing is popped.
    navController.popBackStack(Destinations.PrivateAccountScreen.route, false)
    viewModel.clearTransferData()
}

@Composable
@Preview
@Suppress("FunctionNaming")
fun TransferScreenPreview() {
    TransferScreen(rememberNavController())
}
