/*
 * A stateless Compose card that shows a "Transfer data" title above two outlined text fields, one
 * for the recipient and one for the concept. The caller supplies both values, and each edit is
 * handed back through the matching callback, so the caller holds the state and must pass the new
 * text back in for a field to change. The preview renders the card with empty text and no-op
 * callbacks.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.components.transferComponent.transfer

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.zaldedor.selphi.demo.infrastructure.ui.theme.white

/**
 * Keeps no state of its own: if a callback does not update the value the caller passes in, typing
 * leaves that field unchanged.
 */
@Composable
fun TransferDataCard(
    recipientValue: String,
    onRecipientChange: (String) -> Unit,
    conceptValue: String,
    onConceptChange: (String) -> Unit
) {
    // This 16dp padding sits outside the card, separate from the 16dp inner padding on the
    // ConstraintLayout.
    Box(
        modifier = Modifier
            .padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(
                containerColor = white
            ),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 2.dp,
            ),
        ) {
            ConstraintLayout(
                modifier = Modifier
                    .padding(16.dp)
            ) {
                // Three references, one for each child constrained below.
                val (
                    cardTitle,
                    recipientTextField,
                    conceptTextField
                ) = createRefs()

                Text(
                    text = "Transfer data",
                    modifier = Modifier.constrainAs(cardTitle) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        // The title is pinned to the top-left corner, and its bottom also links to
                        // the recipient field's top.
                        bottom.linkTo(recipientTextField.top)
                    }
                )

                OutlinedTextField(
                    value = recipientValue,
                    onValueChange = { newText -> onRecipientChange(newText) },
                    modifier = Modifier.constrainAs(recipientTextField) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        // The recipient field spans between the parent's edges and sits 12dp below
                        // the title. The concept field below it has only a top constraint, 12dp
                        // under this field, so horizontally it falls back to the layout's start.
                        top.linkTo(cardTitle.bottom, 12.dp)
                    }
                )
                // The concept the form also requires before it can continue.
                OutlinedTextField(
                    value = conceptValue,
                    onValueChange = onConceptChange,
                    modifier = Modifier.constrainAs(conceptTextField) { top.linkTo(recipientTextField.bottom, 12.dp) }
                )
            }
        }
    }
}

@Preview
@Composable
fun TransferDataCardPreview() {
    // Because the callbacks ignore the new text, the previewed fields stay blank.
    TransferDataCard(
        recipientValue = "",
        onRecipientChange = { },
        conceptValue = "",
        onConceptChange = { }
    )
}
