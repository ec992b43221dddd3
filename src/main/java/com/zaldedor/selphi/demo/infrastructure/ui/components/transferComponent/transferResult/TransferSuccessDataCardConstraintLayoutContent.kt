/*
 * Builds the content of a transfer receipt card inside a ConstraintLayout scope: a title, a name
 * label, the uppercased recipient name, the amount, a reference label and number, a fee line and a
 * continue button. Each element gets a reference from the scope and is placed by a constraint
 * object built from the reference of an element above it, so the pieces form a vertical chain.
 * Invoking it writes to a tracker state that the paired measure policy reads, so a recomposition
 * of this content is tied to a new measure pass. After composition, a side effect passes the
 * scope, the start and end states and the channel to SideEffectAction.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.components.transferComponent.transferResult

import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.zaldedor.selphi.demo.R
import com.zaldedor.selphi.demo.infrastructure.ui.components.buttons.CustomizableColorButton
import com.zaldedor.selphi.demo.infrastructure.ui.theme.grey500
import com.zaldedor.selphi.demo.infrastructure.ui.theme.poppinsSemiboldFont
import com.zaldedor.selphi.demo.infrastructure.ui.theme.typography

import kotlinx.coroutines.channels.Channel

class TransferSuccessDataCardConstraintLayoutContent(
    @JvmField internal val contentTracker: MutableState<Unit>,
    @JvmField internal val compositionSource: Ref<CompositionSource>,
    @JvmField internal val scope: ConstraintLayoutScope,
    @JvmField internal val channel: Channel<Unit>,
    @JvmField internal val start: MutableState<Unit>,
    @JvmField internal val end: MutableState<Unit>,
    @JvmField internal val recipientName: String,
    @JvmField internal val amountTransferred: String,
    @JvmField internal val onClick: () -> Unit
) : @Composable ()->Unit {
  @Composable
  public override operator fun invoke() {
    // The measure policy reads this state during measure, so this write is how a recomposition of
    // the content reaches the measure pass.
    contentTracker.value = Unit

    // Only a composition that finds the source still Unknown records Content; later invocations
    // leave the stored value as it is.
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }

    // Resetting before createRefs makes each invocation hand out references from a fresh start in
    // the same order, so the eight destructured refs stay matched to the same elements across
    // recompositions.
    scope.reset()
    with(scope) {
        // Two destructurings of four give the eight references; the names only fix the order, and
        // the constraint objects below decide where each element goes.
        val (titleTxt, nameTitleTxt, recipientNameTxt, amountTxt) = scope.createRefs()
        val (refTitleTxt, refNumberTxt, feeTxt, continueButton) = scope.createRefs()
        val title: String = stringResource(id = R.string.transfer_result_screen_title_card_text).uppercase()
        val titleStyle = typography.titleMedium.copy(
            color = grey500,
            fontWeight = FontWeight.SemiBold
        )

        // The title's constraint object takes no reference, so the title is the one element that
        // is not anchored through a constructor argument.
        Text(
            text = title,
            modifier = Modifier
                .constrainAs(titleTxt, ConstrainTitleBlock)
                .testTag(stringResource(R.string.test_transfer_result_receipt_title_text)),
            style = titleStyle
        )

        val nametitle: String = stringResource(id = R.string.transfer_result_screen_name_title_card_text)
        val nameTitleStyle = typography.titleMedium.copy(
            color = grey500,
            fontWeight = FontWeight.Normal
        )

        // Each constraint object is wrapped in remember keyed on its anchor reference, so the same
        // instance is reused until that reference changes.
        Text(
            text = nametitle,
            modifier = Modifier
                .constrainAs(nameTitleTxt, remember(titleTxt) { ConstrainNameBlock(titleTxt) })
                .testTag(stringResource(R.string.test_transfer_result_name_title_text)),
            style = nameTitleStyle
        )

        // uppercase() does not depend on the device locale, so a name such as "ab cd" is shown as
        // "AB CD".
        val recipientNameText: String = recipientName.uppercase()
        val recipientNameStyle = typography.titleMedium.copy(
            fontWeight = FontWeight.SemiBold
        )

        Text(
            text = recipientNameText,
            modifier = Modifier
                .constrainAs(recipientNameTxt, remember(nameTitleTxt) {
                    ConstrainRecipientBlock(
                        nameTitleTxt
                    )
                })
                .testTag(stringResource(R.string.test_transfer_result_name_text)),
            style = recipientNameStyle
        )

        // The first $ is literal and the second starts the template, so an amountTransferred of
        // 150.00 is shown as $150.00. The incoming string gets no other formatting.
        val amount: String = "$$amountTransferred"
        val amountStyle = typography.titleMedium.copy(
            fontWeight = FontWeight.SemiBold
        )

        Text(
            text = amount,
            modifier = Modifier
                .constrainAs(amountTxt, remember(recipientNameTxt) {
                    ConstrainAmountBlock(
                        recipientNameTxt
                    )
                })
                .testTag(stringResource(R.string.test_transfer_result_amount_text)),
            style = amountStyle
        )

        val refTitle: String = stringResource(id = R.string.transfer_result_screen_ref_title_card_text)
        val refTitleStyle = typography.titleMedium.copy(
            color = grey500,
            fontWeight = FontWeight.Normal
        )

        // The reference label is anchored to recipientNameTxt, the same anchor the amount uses.
        // clearAndSetSemantics with an empty block removes this text, and the next two, from what
        // accessibility services read.
        Text(
            text = refTitle,
            modifier = Modifier
                .constrainAs(refTitleTxt, remember(recipientNameTxt) {
                    ConstrainRefTitleBlock(
                        recipientNameTxt
                    )
                })
                .testTag(stringResource(R.string.test_transfer_result_reference_title_text))
                .clearAndSetSemantics { },
            style = refTitleStyle
        )

        // The reference number comes from a fixed string resource, not from the transfer data held
        // by this class; the fee line below works the same way.
        val refNumber: String = stringResource(id = R.string.transfer_result_screen_ref_number_card_text)
        val refNumberStyle = typography.titleMedium.copy(
            fontWeight = FontWeight.SemiBold
        )

        Text(
            text = refNumber,
            modifier = Modifier
                .constrainAs(refNumberTxt, remember(refTitleTxt) {
                    ConstrainRefNumberBlock(
                        refTitleTxt
                    )
                })
                .testTag(stringResource(R.string.test_transfer_result_reference_text))
                .clearAndSetSemantics { },
            style = refNumberStyle
        )

        val serviceFee: String = stringResource(id = R.string.transfer_result_screen_ref_amount_card_text)
        val serviceFeeStyle = typography.titleMedium.copy(
            fontWeight = FontWeight.SemiBold
        )

        Text(
            text = serviceFee,
            modifier = Modifier
                .constrainAs(feeTxt, remember(refNumberTxt) {
                    ConstrainFeeBlock(
                        refNumberTxt
                    )
                })
                .testTag(stringResource(R.string.test_transfer_result_fee_text))
                .clearAndSetSemantics { },
            style = serviceFeeStyle
        )
        // region Continue Button
        val buttonText: String = stringResource(id = R.string.transfer_result_screen_continue_button_text).uppercase()
        val buttonTextStyle = typography.titleMedium.copy(
            fontFamily = FontFamily(poppinsSemiboldFont)
        )

        // The fixed 40 dp height comes before constrainAs in the modifier chain. The click handler
        // is wrapped in ButtonClickAction and remembered per onClick, so a new lambda from the
        // caller produces a new wrapper.
        CustomizableColorButton(
            text = buttonText,
            modifier = Modifier
                .height(40.dp)
                .constrainAs(continueButton, remember(feeTxt) { ConstrainButtonBlock(feeTxt) })
                .testTag(stringResource(R.string.test_transfer_result_button)),
            onClick = remember(onClick) { ButtonClickAction(onClick) },
            textStyle = buttonTextStyle
        )
        // endregion
    }
    // SideEffect runs after every successful composition of this content. The action is rebuilt
    // only when scope or channel changes, and start and end are captured at that moment.
    SideEffect(remember(scope, channel) { SideEffectAction(scope, start, end, channel) })
  }
}
