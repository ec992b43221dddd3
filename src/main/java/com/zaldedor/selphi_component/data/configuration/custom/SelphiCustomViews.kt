package com.zaldedor.selphi_component.data.configuration.custom

import androidx.compose.runtime.Composable
import com.zaldedor.selphi_component.data.result.SelphiError

/**
 * Custom tip view, set through SelphiCustomViews.previousTip, which defaults to null.
 */
interface ISelphiPreviousTipView {
    @Composable
    fun Content(
        onContinueClick: () -> Unit,
        onCloseClick: () -> Unit,
        onInfoClick: () -> Unit
    )
}

/**
 * Custom error view, set through SelphiCustomViews.errorDiagnostic, which defaults to null.
 */
interface ISelphiErrorDiagnosticView {
    @Composable
    fun Content(
        error: SelphiError,
        onRetry: () -> Unit,
        onClose: () -> Unit
    )
}

/**
 * The custom views of the Selphi flow.
 */
data class SelphiCustomViews(
    val previousTip: ISelphiPreviousTipView? = null,
    val errorDiagnostic: ISelphiErrorDiagnosticView? = null
)
