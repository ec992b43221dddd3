/*
 * Builds the receipt card for a successful transfer inside a ConstraintLayoutScope that the caller
 * supplies. Each run writes the content tracker, resets the scope, creates eight references and
 * places a title, a name label, the recipient name, the amount, a reference label, a reference
 * number, a fee line and a continue button. Each element after the title is tied to an earlier one
 * through a remembered constraint object. The scope's helpers hash is read before the reset and
 * compared after all children are placed, and a change schedules onHelpersChanged to run once the
 * composition is applied.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.components.transferComponent.transferResult

import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.zaldedor.selphi.demo.R
import com.zaldedor.selphi.demo.infrastructure.ui.components.buttons.CustomizableColorButton
import com.zaldedor.selphi.demo.infrastructure.ui.theme.grey500
import com.zaldedor.selphi.demo.infrastructure.ui.theme.poppinsSemiboldFont
import com.zaldedor.selphi.demo.infrastructure.ui.theme.typography

class TransferSuccessContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val recipientName: String,
    private val amountTransferred: String,
    private val onClick: () -> Unit
) : @Composable () -> Unit {
    /**
     * Must run during composition because it calls composables, stringResource and remember.
     */
    @Composable
    override fun invoke() {
        // Writing the tracker invalidates the layout whenever the content recomposes
        contentTracker.value = Unit
        // Read before reset so that the check at the end can tell whether building these children
        // changed the scope's helpers.
        val helpersHashCode = scope.helpersHashCode
        // Resetting lets createRefs start over, so each composition gets references in the same
        // order and the remembered constraint objects stay keyed to matching references.
        scope.reset()
        // Destructuring takes four references per call, so two createRefs calls supply all eight
        // references the card needs.
        val (
            receiptTitleRef,
            nameTitleRef,
            recipientNameRef,
            amountRef
        ) = scope.createRefs()
        val (
            refTitleRef,
            refNumberRef,
            feeRef,
            buttonRef
        ) = scope.createRefs()
        with(scope) {
            Text(
                text = stringResource(id = R.string.transfer_result_screen_title_card_text).uppercase(),
                modifier = Modifier
                    .constrainAs(receiptTitleRef, remember { ReceiptTitleConstraints() })
                    .testTag(stringResource(id = R.string.test_transfer_result_receipt_title_text)),
                style = typography.titleMedium.copy(
                    color = grey500,
                    fontWeight = FontWeight.SemiBold
                )
            )
            Text(
                text = stringResource(id = R.string.transfer_result_screen_name_title_card_text),
                modifier = Modifier
                    .constrainAs(nameTitleRef, remember(receiptTitleRef) { NameTitleConstraints(receiptTitleRef) })
                    .testTag(stringResource(id = R.string.test_transfer_result_name_title_text)),
                style = typography.titleMedium.copy(
                    color = grey500,
                    fontWeight = FontWeight.Normal
                )
            )
            Text(
                text = recipientName.uppercase(),
                modifier = Modifier
                    .constrainAs(recipientNameRef, remember(nameTitleRef) { RecipientNameConstraints(nameTitleRef) })
                    .testTag(stringResource(id = R.string.test_transfer_result_name_text)),
                style = typography.titleMedium.copy(
                    fontWeight = FontWeight.SemiBold
                )
            )
            Text(
                text = "$$amountTransferred",
                modifier = Modifier
                    .constrainAs(amountRef, remember(recipientNameRef) { AmountConstraints(recipientNameRef) })
                    .testTag(stringResource(id = R.string.test_transfer_result_amount_text)),
                style = typography.titleMedium.copy(fontWeight = FontWeight.SemiBold),
            )

            Text(
                text = stringResource(id = R.string.transfer_result_screen_ref_title_card_text),
                modifier = Modifier
                    .constrainAs(refTitleRef, remember(recipientNameRef) { RefTitleConstraints(recipientNameRef) })
                    .testTag(stringResource(id = R.string.test_transfer_result_reference_title_text))
                    .clearAndSetSemantics {},
                style = typography.titleMedium.copy(
                    color = grey500,
                    fontWeight = FontWeight.Normal
                )
            )
            Text(
                text = stringResource(id = R.string.transfer_result_screen_ref_number_card_text),
                modifier = Modifier
                    .constrainAs(refNumberRef, remember(refTitleRef) { RefNumberConstraints(refTitleRef) })
                    .testTag(stringResource(id = R.string.test_transfer_result_reference_text))
                    .clearAndSetSemantics {},
                style = typography.titleMedium.copy(fontWeight = FontWeight.SemiBold)
            )
            Text(
                text = stringResource(id = R.string.transfer_result_screen_ref_amount_card_text),
                modifier = Modifier
                    .constrainAs(feeRef, remember(refNumberRef) { FeeConstraints(refNumberRef) })
                    .testTag(stringResource(id = R.string.test_transfer_result_fee_text))
                    .clearAndSetSemantics {},
                style = typography.titleMedium.copy(fontWeight = FontWeight.SemiBold)
            )
            CustomizableColorButton(
                text = stringResource(id = R.string.transfer_result_screen_continue_button_text)
                    .uppercase(),
                modifier = Modifier
                    .height(40.dp)
                    .constrainAs(buttonRef, remember(feeRef) { ButtonConstraints(feeRef) })
                    .testTag(stringResource(id = R.string.test_transfer_result_button)),
                style = typography.titleMedium.copy(fontFamily = FontFamily(poppinsSemiboldFont)),
                onClick = onClick
            )
        }

        // A differing hash means that placing the children changed the scope's helpers.
        if (scope.helpersHashCode != helpersHashCode) {
            // SideEffect runs onHelpersChanged only after the composition is applied, never while
            // composing, so the callback cannot change state in the middle of this pass.
            SideEffect(onHelpersChanged)
        }
    }
}
