/*
 * Draws a white card, raised 2dp with 12dp corners, whose ConstraintLayout puts labels and values
 * on the left, the amount and fee on the right of their rows, and the button at the bottom right.
 * Only the recipient, amount and click action come from the caller. The receipt title, reference
 * and fee are fixed string resources.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.components.transferComponent.transferResult

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.zaldedor.selphi.demo.R
import com.zaldedor.selphi.demo.infrastructure.ui.components.buttons.CustomizableColorButton
import com.zaldedor.selphi.demo.infrastructure.ui.theme.grey500
import com.zaldedor.selphi.demo.infrastructure.ui.theme.poppinsSemiboldFont
import com.zaldedor.selphi.demo.infrastructure.ui.theme.typography
import com.zaldedor.selphi.demo.infrastructure.ui.theme.white

/**
 * Receipt of a made transfer: title, recipient, amount, reference, fee and a continue button that
 * calls onClick. The layout is the one TransferSuccessContent draws.
 */
@Composable
fun TransferSuccessDataCard(
    modifier: Modifier,
    recipientName: String,
    amountTransferred: String,
    onClick: () -> Unit
) {
    // The caller's modifier is applied first, and the 16dp side padding and full width are added
    // after it.
    Card(
        modifier = modifier.padding(horizontal = 16.dp).fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = white),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        ConstraintLayout(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            // Eight references are created in two calls of four, and each call makes new ones, so
            // no two views share a reference.
            val (receiptTitleRef, nameTitleRef, recipientNameRef, amountRef) = createRefs()
            val (refTitleRef, refNumberRef, feeRef, buttonRef) = createRefs()
            // Labels are grey at normal weight and values are semibold. Both styles build on
            // titleMedium.
            val labelStyle = typography.titleMedium.copy(color = grey500, fontWeight = FontWeight.Normal)
            val valueStyle = typography.titleMedium.copy(fontWeight = FontWeight.SemiBold)

            // Kotlin's uppercase() is locale-invariant, so the title is uppercased the same way in
            // every locale.
            Text(
                text = stringResource(id = R.string.transfer_result_screen_title_card_text).uppercase(),
                modifier = Modifier
                    .constrainAs(receiptTitleRef) { top.linkTo(parent.top); start.linkTo(parent.start) }
                    .testTag(stringResource(id = R.string.test_transfer_result_receipt_title_text)),
                style = typography.titleMedium.copy(color = grey500, fontWeight = FontWeight.SemiBold)
            )
            Text(
                text = stringResource(id = R.string.transfer_result_screen_name_title_card_text),
                modifier = Modifier
                    .constrainAs(nameTitleRef) { top.linkTo(receiptTitleRef.bottom, 16.dp); start.linkTo(parent.start) }
                    .testTag(stringResource(id = R.string.test_transfer_result_name_title_text)),
                style = labelStyle
            )
            Text(
                text = recipientName.uppercase(),
                modifier = Modifier
                    .constrainAs(recipientNameRef) { top.linkTo(nameTitleRef.bottom, 4.dp); start.linkTo(parent.start) }
                    .testTag(stringResource(id = R.string.test_transfer_result_name_text)),
                style = valueStyle
            )
            Text(
                text = "$$amountTransferred",
                modifier = Modifier
                    .constrainAs(amountRef) { top.linkTo(recipientNameRef.top); end.linkTo(parent.end) }
                    .testTag(stringResource(id = R.string.test_transfer_result_amount_text)),
                style = valueStyle
            )
            // The reference title, number and fee clear their semantics, so screen readers skip
            // them, unlike the other texts.
            Text(
                text = stringResource(id = R.string.transfer_result_screen_ref_title_card_text),
                modifier = Modifier
                    .constrainAs(refTitleRef) { top.linkTo(recipientNameRef.bottom, 16.dp); start.linkTo(parent.start) }
                    .testTag(stringResource(id = R.string.test_transfer_result_reference_title_text))
                    .clearAndSetSemantics {},
                style = labelStyle
            )
            Text(
                text = stringResource(id = R.string.transfer_result_screen_ref_number_card_text),
                modifier = Modifier
                    .constrainAs(refNumberRef) { top.linkTo(refTitleRef.bottom, 4.dp); start.linkTo(parent.start) }
                    .testTag(stringResource(id = R.string.test_transfer_result_reference_text))
                    .clearAndSetSemantics {},
                style = valueStyle
            )
            Text(
                text = stringResource(id = R.string.transfer_result_screen_ref_amount_card_text),
                modifier = Modifier
                    .constrainAs(feeRef) { top.linkTo(refNumberRef.top); end.linkTo(parent.end) }
                    .testTag(stringResource(id = R.string.test_transfer_result_fee_text))
                    .clearAndSetSemantics {},
                style = valueStyle
            )
            // Placed 24dp below the reference number at the right edge with a fixed 40dp height,
            // and it passes the caller's onClick through unchanged.
            CustomizableColorButton(
                text = stringResource(id = R.string.transfer_result_screen_continue_button_text).uppercase(),
                modifier = Modifier
                    .height(40.dp)
                    .constrainAs(buttonRef) { top.linkTo(refNumberRef.bottom, 24.dp); end.linkTo(parent.end) }
                    .testTag(stringResource(id = R.string.test_transfer_result_button)),
                styleType = typography.titleMedium.copy(fontFamily = FontFamily(poppinsSemiboldFont)),
                onClick = onClick
            )
        }
    }
}
