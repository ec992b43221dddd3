/*
 * Builds the private account page from values held by a Koin-provided PrivateAccountViewModel,
 * handing each to a display component inside one scrolling column. Apart from the scroll position,
 * the screen keeps no state of its own. Both exits, to settings and to the transfer form, push a
 * new route onto the NavController instead of popping this one.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.features.privateAccount

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.zaldedor.selphi.demo.R
import com.zaldedor.selphi.demo.infrastructure.ui.components.accountBalanceComponent.AccountBalanceComponent
import com.zaldedor.selphi.demo.infrastructure.ui.components.buttons.CustomizableColorButton
import com.zaldedor.selphi.demo.infrastructure.ui.components.creditCardListComponent.CreditCardListComponent
import com.zaldedor.selphi.demo.infrastructure.ui.components.expensesComponent.ExpensesComponent
import com.zaldedor.selphi.demo.infrastructure.ui.components.profileComponent.ProfileComponent
import com.zaldedor.selphi.demo.infrastructure.ui.components.topHeader.TopHeader
import com.zaldedor.selphi.demo.infrastructure.ui.core.DOLLAR_STRING
import com.zaldedor.selphi.demo.infrastructure.ui.navigation.Destinations
import org.koin.androidx.compose.koinViewModel

/**
 * The user's account: settings icon and logo, photo and name, balance, cards, this month's
 * expenses, and a button to the transfer form.
 */
@Composable
fun PrivateAccountScreen(navController: NavController) {
    // Resolved through Koin, so the same instance survives recomposition for as long as its view
    // model store owner lives.
    val model = koinViewModel<PrivateAccountViewModel>()

    // Scrolls vertically so the button at the end stays reachable when the sections are taller
    // than the screen.
    Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        TopHeader(Modifier) { navController.navigate(Destinations.SettingsScreen.route) }
        // The same user name value fills both text and name.
        ProfileComponent(bitmap = model.userImage.value, text = model.userName.value, name = model.userName.value)
        // DOLLAR_STRING is prefixed by plain concatenation, and no number formatting happens here.
        AccountBalanceComponent(text = DOLLAR_STRING + model.accountBalance.value)
        // There are always exactly two cards, in the order creditCard1 then creditCard2.
        CreditCardListComponent(cardList = listOf(model.creditCard1.value, model.creditCard2.value))
        ExpensesComponent(month = model.currentMonth.value)
        // Navigating keeps this screen on the back stack, so back from the transfer form returns
        // here.
        CustomizableColorButton(
            text = stringResource(R.string.transfer_screen_title_bar_text),
            modifier = Modifier.padding(16.dp).fillMaxWidth().height(48.dp),
            onClick = { navController.navigate(Destinations.TransferScreen.route) }
        )
    }
}
