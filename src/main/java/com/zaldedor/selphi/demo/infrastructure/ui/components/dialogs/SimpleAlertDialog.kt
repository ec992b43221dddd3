/*
 * Shows a Material 3 alert dialog only while the caller's flag is true. The composable keeps no
 * visibility state of its own, so the caller must clear that flag in its callbacks to close the
 * dialog. The confirm button runs onConfirmRequest, while the optional cancel button, a tap
 * outside and a back press all run onDismissRequest. Test tags let UI tests find the body text and
 * both buttons.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.components.dialogs

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.zaldedor.selphi.demo.R
import com.zaldedor.selphi.demo.infrastructure.ui.theme.blue400
import com.zaldedor.selphi.demo.infrastructure.ui.theme.grey500
import com.zaldedor.selphi.demo.infrastructure.ui.theme.typography

/**
 * An empty dialogTitle still fills the title slot with an empty Text. The test tags default to
 * empty strings and are applied as given.
 */
@Composable
fun SimpleAlertDialog(
    show: Boolean,
    onConfirmRequest: () -> Unit,
    onDismissRequest: () -> Unit,
    dialogTitle: String = "",
    dialogBodyText: String,
    acceptButtonText: String,
    shouldShowCancelButton: Boolean = true,
    textTestTag: String = "",
    okButtonTestTag: String = "",
    dismissButtonTestTag: String = ""
) {

    // When show is false nothing is composed, so the dialog vanishes on the first recomposition
    // after the caller clears the flag.
    if (show) {
        AlertDialog(
            onDismissRequest = {
                onDismissRequest()
            },
            confirmButton = {
                TextButton(onClick = { onConfirmRequest() }) {
                    // The label is uppercased before display, so acceptButtonText "Lorem" shows as
                    // "LOREM".
                    Text(
                        text = acceptButtonText.uppercase(),
                        modifier = Modifier.testTag(okButtonTestTag),
                        color = blue400,
                        fontWeight = FontWeight.SemiBold,
                        style = typography.titleMedium
                    )
                }
            },
            dismissButton = {
                if (shouldShowCancelButton) {
                    // Cancel shares onDismissRequest with outside taps and back presses, so the
                    // caller cannot tell which of them closed the dialog.
                    TextButton(onClick = { onDismissRequest() }) {
                        // The cancel label comes from a string resource rather than a parameter
                        // and is uppercased like the confirm label.
                        Text(
                            text = stringResource(id = R.string.disclaimer_alert_dialog_cancel_text).uppercase(),
                            modifier = Modifier.testTag(dismissButtonTestTag),
                            color = blue400,
                            fontWeight = FontWeight.SemiBold,
                            style = typography.titleMedium
                        )
                    }
                }

            },

            title = {
                Text(
                    text = dialogTitle,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Left,
                    style = typography.headlineLarge
                )
            },
            text = {
                Text(
                    text = dialogBodyText,
                    modifier = Modifier.testTag(textTestTag),
                    color = grey500,
                    style = typography.titleMedium
                )
            },
            shape = RoundedCornerShape(16.dp)
        )
    }
}

/**
 * Renders the dialog already open, with the cancel button shown and no-op callbacks.
 */
@Preview
@Composable
fun SimpleAlertDialogPreview() {
    // dialogTitle is set here, so the preview fills the title slot with text.
    SimpleAlertDialog(
        show = true,
        onConfirmRequest = {},
        onDismissRequest = {},
        dialogTitle = "Lorem ipsum",
        dialogBodyText = "Lorem ipsum dolor sit amet",
        acceptButtonText = "Lorem",
        shouldShowCancelButton = true
    )
}
