package com.zaldedor.design_system_kmp.screens.diagnostic

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zaldedor.design_system_kmp.resources.Res
import com.zaldedor.design_system_kmp.resources.fphi_finish
import com.zaldedor.design_system_kmp.resources.fphi_internal_error_desc
import com.zaldedor.design_system_kmp.resources.fphi_internal_error_title
import com.zaldedor.design_system_kmp.resources.fphi_network_connection_error_desc
import com.zaldedor.design_system_kmp.resources.fphi_network_connection_error_title
import com.zaldedor.design_system_kmp.resources.fphi_retry
import com.zaldedor.design_system_kmp.resources.fphi_timeout_error_desc
import com.zaldedor.design_system_kmp.resources.fphi_timeout_error_title
import com.zaldedor.design_system_kmp.screens.diagnostic.data.DiagnosticData
import org.jetbrains.compose.resources.stringResource

/** Shows the given diagnostic data with a finish button; both actions close. */
@Composable
fun ErrorFinishScreen(
    data: DiagnosticData,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Any buttonText already in data is replaced, so the primary button always reads as finish,
    // and it closes rather than retries.
    val finishData = data.copy(buttonText = stringResource(Res.string.fphi_finish))
    DiagnosticView(finishData, onConfirm = onClose, onClose = onClose, modifierDiagnosticView = modifier)
}

/** Timeout error with a retry button; missing texts fall back to the timeout description. */
@Composable
fun ErrorTimeoutScreen(
    onClose: () -> Unit,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
    description: String? = null,
    secondaryDescription: String? = null,
) {
    // A null text falls back to the timeout description, so with both left null the same string
    // shows as description and secondary description.
    val data = DiagnosticData(
        title = stringResource(Res.string.fphi_timeout_error_title),
        imageName = "ic_fphi_timeout_error",
        description = description ?: stringResource(Res.string.fphi_timeout_error_desc),
        accessibilityDescription = secondaryDescription ?: stringResource(Res.string.fphi_timeout_error_desc),
        buttonText = stringResource(Res.string.fphi_retry),
        internalImageResName = "ic_fphi_timeout_error",
    )
    DiagnosticView(data, onConfirm = onRetry, onClose = onClose, modifierDiagnosticView = modifier)
}

/** Internal error with a retry button; missing texts fall back to the internal error description. */
@Composable
fun ErrorInternalRetryScreen(
    onClose: () -> Unit,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
    description: String? = null,
    secondaryDescription: String? = null,
) {
    // The header uses the connection-error icon while the error icon is the generic one; a null
    // text falls back to the internal error description, shown twice when both are null.
    val data = DiagnosticData(
        title = stringResource(Res.string.fphi_internal_error_title),
        imageName = "ic_fphi_connection_error",
        description = description ?: stringResource(Res.string.fphi_internal_error_desc),
        accessibilityDescription = secondaryDescription ?: stringResource(Res.string.fphi_internal_error_desc),
        buttonText = stringResource(Res.string.fphi_retry),
        internalImageResName = "ic_fphi_error",
    )
    DiagnosticView(data, onConfirm = onRetry, onClose = onClose, modifierDiagnosticView = modifier)
}

/** Network connection error with a finish button; both actions close. */
@Composable
fun ErrorNetworkConnectionScreen(
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The buttonText field carries the finish text here; accessibilityDescription is not set, so
    // DiagnosticData's default applies.
    val data = DiagnosticData(
        title = stringResource(Res.string.fphi_network_connection_error_title),
        imageName = "ic_fphi_connection_error",
        description = stringResource(Res.string.fphi_network_connection_error_desc),
        buttonText = stringResource(Res.string.fphi_finish),
        internalImageResName = "ic_fphi_connection_error",
    )
    DiagnosticView(data, onConfirm = onClose, onClose = onClose, modifierDiagnosticView = modifier)
}

/** Shows the given diagnostic data with a retry button. */
@Composable
fun ErrorRetryScreen(
    data: DiagnosticData,
    onRetry: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Overrides whatever buttonText the caller set so the retry text always matches the retry
    // action.
    val retryData = data.copy(buttonText = stringResource(Res.string.fphi_retry))
    DiagnosticView(retryData, onConfirm = onRetry, onClose = onClose, modifierDiagnosticView = modifier)
}

/** Internal error without retry; both actions close. */
@Composable
fun ErrorInternalScreen(
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Same texts and icons as the retry variant, but with finish as the only action and no
    // secondary description.
    val data = DiagnosticData(
        title = stringResource(Res.string.fphi_internal_error_title),
        imageName = "ic_fphi_connection_error",
        description = stringResource(Res.string.fphi_internal_error_desc),
        buttonText = stringResource(Res.string.fphi_finish),
        internalImageResName = "ic_fphi_error",
    )
    DiagnosticView(data, onConfirm = onClose, onClose = onClose, modifierDiagnosticView = modifier)
}
