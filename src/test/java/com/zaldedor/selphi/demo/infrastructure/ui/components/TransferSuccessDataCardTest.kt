/*
 * Renders TransferSuccessDataCard with a recipient and an amount and finds its parts by test tags
 * kept in string resources. It checks that the name shows in upper case, that the amount gets a
 * leading dollar sign, and that the button calls the continue lambda exactly once.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.components

import android.app.Application
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.zaldedor.selphi.demo.R
import com.zaldedor.selphi.demo.infrastructure.ui.ComponentActivityRule
import com.zaldedor.selphi.demo.infrastructure.ui.components.transferComponent.transferResult.TransferSuccessDataCard
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TransferSuccessDataCardTest {
    @get:Rule(order = 0) val activityRule = ComponentActivityRule()
    @get:Rule(order = 1) val compose = createComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun receiptShowsRecipientAndAmountAndContinues() {
        var continued = 0
        // The trailing lambda is the continue action, and counting its calls shows that one click
        // gives exactly one call.
        compose.setContent { TransferSuccessDataCard(Modifier, recipientName = "Marta", amountTransferred = "1500") { continued++ } }

        // Given "Marta" the card shows "MARTA", and given "1500" it shows "$1500", so the card
        // does this formatting itself.
        compose.onNodeWithTag(app.getString(R.string.test_transfer_result_name_text)).assertTextEquals("MARTA")
        compose.onNodeWithTag(app.getString(R.string.test_transfer_result_amount_text)).assertTextEquals("$1500")
        compose.onNodeWithTag(app.getString(R.string.test_transfer_result_button)).performClick()
        assertEquals(1, continued)
    }
}
