/*
 * Builds the transfer card inside a ConstraintLayout scope: a title, recipient and concept text
 * fields wired to the caller's callbacks, and a disabled account number field showing fixed text.
 * Each run writes contentTracker, which TransferDataCardMeasurePolicy reads, so every
 * recomposition also forces a new measurement. The scope is reset and its references are recreated
 * on every run. If the helpers hash differs once the children are declared, onHelpersChanged runs
 * as a side effect after composition is applied.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.components.transferComponent.transfer

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.zaldedor.selphi.demo.R
import com.zaldedor.selphi.demo.infrastructure.ui.components.textFieldsComponents.OutlinedRegularTextField
import com.zaldedor.selphi.demo.infrastructure.ui.theme.Grey500
import com.zaldedor.selphi.demo.infrastructure.ui.theme.Typography

/**
 * The class itself is the composable lambda, and its values, callbacks and shared state are all
 * fixed at construction, so showing new field text takes a new instance.
 */
class TransferDataCardContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val onRecipientChange: (String) -> Unit,
    private val recipientValue: String,
    private val onConceptChange: (String) -> Unit,
    private val conceptValue: String
) : (@Composable () -> Unit) {

    @Composable
    override fun invoke() {
        // Notify the measure policy that the content was recomposed
        contentTracker.value = Unit
        // Captured before reset so it can be compared with the hash left after the children below
        // are declared.
        val helperCount = scope.helpersHashCode
        // Clears what the previous composition declared, so the references and constraints below
        // start from an empty scope.
        scope.reset()
        with(scope) {
            // Four references, one per child: ref3 for the title, ref4 for the recipient, ref5 for
            // the concept and ref6 for the account number.
            val ref2 = createRefs()
            val ref3 = ref2.component1()
            val ref4 = ref2.component2()
            val ref5 = ref2.component3()
            val ref6 = ref2.component4()
            // Each child's constraint block is built from a neighbouring reference and remembered
            // with that reference as key, so it is rebuilt only when the reference changes; the
            // title's block takes the recipient reference.
            Text(
                stringResource(R.string.transfer_screen_title_transfer_card_text).uppercase(),
                modifier = Modifier
                    .constrainAs(
                        ref3,
                        remember(ref4) { TitleConstraint(ref4) }
                    )
                    .testTag(stringResource(id = R.string.test_transfer_screen_title_card)),
                style = Typography.titleMedium.copy(
                    color = Grey500,
                    fontWeight = FontWeight.SemiBold
                )
            )
            val recipientLabelText = R.string.transfer_screen_recipient_transfer_card_text
            // The recipient field is constrained against the title reference, reports edits
            // through onRecipientChange and displays recipientValue.
            OutlinedRegularTextField(
                onValueChange = onRecipientChange,
                labelText = recipientLabelText,
                modifier = Modifier
                    .constrainAs(ref4, remember(ref3) { RecipientConstraint(ref3) })
                    .testTag(stringResource(id = R.string.test_transfer_name_surname_text)),
                text = recipientValue,
                keyboardType = KeyboardType.Text,
                keyboardImeAction = ImeAction.Next,
                capitalization = KeyboardCapitalization.Words
            )
            val conceptLabelText = R.string.transfer_screen_concept_transfer_card_text
            // The concept field is constrained against the recipient reference, and 24dp of top
            // padding is added after the constraint.
            OutlinedRegularTextField(
                onValueChange = onConceptChange,
                labelText = conceptLabelText,
                modifier = Modifier
                    .constrainAs(ref5, remember(ref4) { ConceptConstraint(ref4) })
                    .padding(top = 24.dp)
                    .testTag(stringResource(id = R.string.test_transfer_concept_edit_text)),
                text = conceptValue,
                keyboardType = KeyboardType.Text,
                keyboardImeAction = ImeAction.Next,
                capitalization = KeyboardCapitalization.Words
            )
            // Remembered without keys, so the same value is kept for as long as this composable
            // stays in the composition; it is passed as the disabled field's change handler.
            val accountNumberValueEncrypted = remember {
                EmptyAccountNumberChange
            }
            val accountNumberLabelText = R.string.transfer_screen_account_number_transfer_card_text
            val accountNumberModifier = Modifier
                .constrainAs(ref6, remember(ref5) { AccountNumberConstraint(ref5) })
                .padding(top = 24.dp)
                .testTag(stringResource(id = R.string.test_transfer_iban_edit_text))
            // Also remembered once; clearAndSetSemantics drops the semantics of the field's
            // descendants and applies only this block.
            val semanticsAccountNumber = remember {
                EmptyAccountNumberSemantics
            }
            // The account number is shown as fixed text and is not editable
            OutlinedRegularTextField(
                onValueChange = accountNumberValueEncrypted,
                labelText = accountNumberLabelText,
                modifier = accountNumberModifier
                    .clearAndSetSemantics(semanticsAccountNumber),
                keyboardType = KeyboardType.Text,
                keyboardImeAction = ImeAction.Done,
                text = stringResource(R.string.transfer_screen_account_number_textfield_text),
                enabled = false
            )
        }

        // Run the callback when the set of helpers changed during this composition
        if (scope.helpersHashCode != helperCount) {
            // SideEffect runs only after the composition is applied, so a discarded composition
            // never calls onHelpersChanged.
            SideEffect(onHelpersChanged)
        }
    }
}
