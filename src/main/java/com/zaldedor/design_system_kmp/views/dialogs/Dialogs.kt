/*
 * Shows modal Compose confirmation dialogs built from design-system text and buttons. A generic
 * AlertDialog renders Material3's dialog from an AlertDialogData only while the caller's flag is
 * true. ExitAlertDialog fills that data with exit-prompt strings and delegates. Neither function
 * changes the visibility flag, so the caller's onDismiss and onConfirm must clear it for the
 * dialog to close.
 */
package com.zaldedor.design_system_kmp.views.dialogs

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties

import com.zaldedor.design_system_kmp.managers.ResourceManager
import com.zaldedor.design_system_kmp.resources.Res
import com.zaldedor.design_system_kmp.resources.fphi_exit_alert_cancel
import com.zaldedor.design_system_kmp.resources.fphi_exit_alert_finish
import com.zaldedor.design_system_kmp.resources.fphi_exit_alert_question
import com.zaldedor.design_system_kmp.resources.fphi_exit_alert_title
import com.zaldedor.design_system_kmp.views.buttons.BaseButton
import com.zaldedor.design_system_kmp.views.buttons.TextButton
import com.zaldedor.design_system_kmp.views.texts.BodySmallText
import com.zaldedor.design_system_kmp.views.texts.TitleSmallText

import org.jetbrains.compose.resources.stringResource

/**
 * Wires the dismiss button and onDismissRequest to onDismiss, and the confirm button to onConfirm.
 */
@Composable
fun AlertDialog(
    showDialog: Boolean,
    dialogData: AlertDialogData,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    // When false nothing is composed, so the dialog vanishes on the recomposition after the caller
    // flips the flag.
    if (showDialog) {
        // Resolves to Material3's AlertDialog because it passes slots this function lacks. Back
        // press and outside taps are disabled, so the user must press a button to leave.
        AlertDialog(
            modifier = Modifier.testTag("dialog"),
            containerColor = MaterialTheme.colorScheme.background,
            onDismissRequest = { onDismiss() },
            title = { TitleSmallText(text = dialogData.title) },
            text = { BodySmallText(text = dialogData.description) },
            confirmButton = {
                BaseButton(
                    text = dialogData.confirmText,
                    modifier = Modifier.padding(0.dp, 0.dp, 0.dp, 8.dp),
                    onClick = { onConfirm() },
                    enabled = true
                )
            },
            dismissButton = {
                TextButton(
                    text = dialogData.dismissText,
                    onClick = { onDismiss() },
                    modifier = Modifier,
                    enabled = true
                )
            },
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false
            )
        )
    }
}

/**
 * Uses a null default for manager, so callers without a ResourceManager get the bundled strings.
 */
@Composable
fun ExitAlertDialog(
    showDialog: Boolean,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    manager: ResourceManager? = null
) {
    // Resolves each text separately, so if the manager returns null only for the cancel key, the
    // other three use manager strings and cancel uses the bundled resource.
    val dialogData = AlertDialogData(
        title = manager?.getString("selphi_exit_alert_title") ?: stringResource(Res.string.fphi_exit_alert_title),
        description = manager?.getString("selphi_exit_alert_question") ?: stringResource(Res.string.fphi_exit_alert_question),
        confirmText = manager?.getString("selphi_exit_alert_finish") ?: stringResource(Res.string.fphi_exit_alert_finish),
        dismissText = manager?.getString("selphi_exit_alert_cancel") ?: stringResource(Res.string.fphi_exit_alert_cancel)
    )
    // Passes the caller's flag and callbacks through unchanged.
    AlertDialog(
        showDialog = showDialog,
        dialogData = dialogData,
        onDismiss = onDismiss,
        onConfirm = onConfirm
    )
}
