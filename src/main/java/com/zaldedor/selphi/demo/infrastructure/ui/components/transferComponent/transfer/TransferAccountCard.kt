/*
 * Renders the amount step of a transfer as a white card with a title, a numeric amount field, a
 * remaining-balance line and cancel and continue buttons. The card holds no amount state of its
 * own. The caller owns amountValue and buttonEnabled, receives accepted edits through
 * onAmountChange and passes the new text back on recomposition. Button clicks go straight to the
 * caller's callbacks. The preview at the end renders the card with a 1000 balance and an empty
 * amount.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.components.transferComponent.transfer

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.zaldedor.selphi.demo.R
import com.zaldedor.selphi.demo.infrastructure.ui.components.buttons.CustomizableColorButton
import com.zaldedor.selphi.demo.infrastructure.ui.components.buttons.SecondaryButton
import com.zaldedor.selphi.demo.infrastructure.ui.components.textFieldsComponents.OutlinedNoLabelTextField
import com.zaldedor.selphi.demo.infrastructure.ui.theme.blue400
import com.zaldedor.selphi.demo.infrastructure.ui.theme.grey500
import com.zaldedor.selphi.demo.infrastructure.ui.theme.typography
import com.zaldedor.selphi.demo.infrastructure.ui.theme.white

/**
 * The remaining balance is balance truncated to a whole number minus amountValue read as a
 * BigInteger, with an empty amount counting as zero. For balance 1000.9f and amount "250" the line
 * shows 750, and for amount "1500" it shows -500. BigInteger keeps long digit strings from
 * overflowing. Whether continue is enabled depends only on buttonEnabled, not on the typed amount.
 */
@Composable
fun TransferAccountCard(
    balance: Float,
    amountValue: String,
    onAmountChange: (String) -> Unit,
    onCancelButtonClick: () -> Unit,
    onContinueButtonClick: () -> Unit,
    buttonEnabled: Boolean
) {
    Box(
        modifier = Modifier
            .padding(16.dp)
    ) {
        Card(
            modifier = Modifier
                .fillMaxWidth(),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 2.dp
            ),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(
                containerColor = white
            ),
        ) {
            ConstraintLayout(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 16.dp)
            ) {
                // Only plain digit input is forwarded as an amount
                val numericRegex = remember { "^\\d+\$".toRegex() }
                // There is one reference per child. The cancel button's constraints refer to
                // continueButton before that child is composed, which works because createRefs
                // makes all five references up front.
                val (title, amount, infoText, cancelButton, continueButton) = createRefs()

                Text(
                    text = stringResource(id = R.string.transfer_screen_title_amount_card_text)
                        .uppercase(),
                    modifier = Modifier
                        .constrainAs(title) {
                            // The title is pinned to the top-left and linked to the field below
                            // it, while the field's top sits 12dp under the title.
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                            bottom.linkTo(amount.top)
                        }
                        .testTag(stringResource(R.string.test_transfer_amount_title)),
                    style = typography.titleMedium.copy(
                        color = grey500,
                        fontWeight = FontWeight.SemiBold
                    )
                )

                OutlinedNoLabelTextField(
                    modifier = Modifier
                        .constrainAs(amount) {
                            top.linkTo(title.bottom, 12.dp)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        }
                        .testTag(stringResource(R.string.test_transfer_amount_edit_text)),
                    value = amountValue,
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done,
                    placeHolderRes = R.string.transfer_screen_amount_textfield_text,
                    onValueChange = {
                        if (it.isEmpty() || it.matches(numericRegex)) {
                            // Edits that are empty or all digits reach the caller. Anything else,
                            // such as "12a", "-5" or "1.5", is dropped. Because the field's text
                            // comes only from amountValue, a dropped edit leaves the previous
                            // amount on screen. Accepting the empty string lets the user clear the
                            // field.
                            onAmountChange(it)
                        }
                    }
                )

                // Remaining balance after subtracting the typed amount
                Text(
                    text = stringResource(
                        id = R.string.transfer_screen_amount_info_text,
                        balance.toInt().toBigInteger() -
                            if (amountValue.isEmpty()) 0.toBigInteger() else amountValue.toBigInteger()
                    ),
                    modifier = Modifier
                        .constrainAs(infoText) {
                            // The balance line is indented 16dp and sits 4dp under the field. Both
                            // buttons are constrained 32dp below it and to the bottom of the card.
                            start.linkTo(parent.start, 16.dp)
                            top.linkTo(amount.bottom, 4.dp)
                        }
                        .testTag(stringResource(R.string.test_transfer_remain_amount_text)),
                    style = typography.titleLarge.copy(
                        fontSize = 12.sp
                    )
                )

                SecondaryButton(
                    text = stringResource(id = R.string.transfer_screen_cancel_button_text)
                        .uppercase(),
                    modifier = Modifier
                        .size(width = 132.dp, height = 40.dp)
                        .constrainAs(cancelButton) {
                            bottom.linkTo(parent.bottom)
                            top.linkTo(infoText.bottom, 32.dp)
                            // Cancel is anchored to the left edge of continue with an 8dp gap, so
                            // the pair lines up at the right edge instead of spreading across the
                            // card.
                            end.linkTo(continueButton.start, 8.dp)
                        }
                        .testTag(stringResource(R.string.test_transfer_cancel_button)),
                    onClick = onCancelButtonClick,
                    fontColor = blue400
                )

                CustomizableColorButton(
                    text = stringResource(id = R.string.transfer_screen_continue_button_text)
                        .uppercase(),
                    modifier = Modifier
                        .size(width = 132.dp, height = 40.dp)
                        .constrainAs(continueButton) {
                            bottom.linkTo(parent.bottom)
                            top.linkTo(infoText.bottom, 32.dp)
                            // Continue is the right-most button, anchored to the parent end. Both
                            // buttons are fixed at 132 by 40 dp.
                            end.linkTo(parent.end)
                        }
                        .testTag(stringResource(R.string.test_transfer_continue_button)),
                    enabled = buttonEnabled,
                    onClick = onContinueButtonClick,
                    fontSize = typography.titleMedium.fontSize,
                    styleType = typography.titleMedium
                )
            }
        }
    }
}

/**
 * The preview uses a disabled continue button and an empty amount, so the balance line shows the
 * full 1000.
 */
@Preview
@Composable
fun TransferAccountCardPreview() {
    TransferAccountCard(
        balance = 1000f,
        amountValue = "",
        onAmountChange = {},
        onCancelButtonClick = {},
        onContinueButtonClick = {},
        buttonEnabled = false
    )
}
