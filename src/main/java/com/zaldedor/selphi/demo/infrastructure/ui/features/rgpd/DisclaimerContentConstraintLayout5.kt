/*
 * Composes the disclaimer body inside a ConstraintLayout scope: scrollable HTML text above a
 * footer of buttons, plus a confirmation dialog for declining. Each run marks contentTracker,
 * resets the scope and recreates two references, so the constraints are declared again from
 * scratch. Declining from the footer does not call onDecline directly. It sets showDialog, and
 * only the dialog's confirm action calls onDecline. The text and the footer share one ScrollState.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zaldedor.selphi.demo.infrastructure.ui.features.rgpd

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.navigation.NavController
import com.zaldedor.selphi.demo.R
import com.zaldedor.selphi.demo.infrastructure.ui.components.dialogs.SimpleAlertDialog

/**
 * Internal class for Compose function.
 */
internal class DisclaimerContentConstraintLayout5 (
        private val contentTracker: MutableState<Unit>,
        private val scope: ConstraintLayoutScope,
        private val onHelpersChanged: () -> Unit,
        private val rgpdText: String,
        private val verticalScroll: ScrollState,
        private val navController: NavController,
        private val readMode: Boolean,
        private val onAccept: () -> Unit,
        private val onDecline: () -> Unit,
        private val showDialog: MutableState<Boolean>
) {

    @Composable
    operator fun invoke () {
        // Assigning the tracker on every run tells the enclosing layout that its content was
        // recomposed; the Unit value itself carries no data.
        contentTracker.value = Unit
        // The hash of the helpers is taken before any constraints are declared, so it can be
        // compared with the value after the block.
        val helpersHashCode = scope.helpersHashCode
        with(scope) {
            // Clears the references and helpers from the previous run so the reference ids restart
            // before createRefs is called.
            reset()
            val references = createRefs()
            val disclaimerScrollText = references.component1()
            val filledButton = references.component2()
            // Disclaimer fragment
            val testDisclaimerText = stringResource(R.string.test_disclaimer_text)
                    // The text runs from the parent's top to the footer's top. fillToConstraints
                    // sets its height to exactly that gap, so verticalScroll scrolls inside the
                    // gap instead of the text growing past the footer.
                    HtmlText(text = rgpdText, modifier = Modifier.constrainAs(disclaimerScrollText) {
                                top.linkTo(parent.top)
                                bottom.linkTo(filledButton.top)
                                height = Dimension.fillToConstraints
                            }.verticalScroll(verticalScroll, enabled = true).semantics { contentDescription = testDisclaimerText }.testTag(stringResource(R.string.test_disclaimer_scroll_text)))
            // Disclaimer buttons
            DisclaimerFooter(navController = navController,readMode = readMode,modifier = Modifier.constrainAs(filledButton) { bottom.linkTo(parent.bottom) }.fillMaxWidth(),verticalScroll = verticalScroll,onAccept = onAccept,onDecline = {showDialog.value = true})
            // Alert dialog close session
            val isDialogVisible = showDialog.value
            // Confirm calls onDecline first and then hides the dialog. Dismiss only hides it and
            // leaves the disclaimer on screen.
            SimpleAlertDialog(isDialogVisible,{onDecline()
                            showDialog.value = false},{showDialog.value = false},stringResource(R.string.disclaimer_alert_dialog_close_session_title),stringResource(R.string.disclaimer_alert_dialog_close_session_text),		stringResource(R.string.disclaimer_alert_dialog_close_session_confirm),confirmButtonText = 		stringResource(R.string.disclaimer_confirm_decline_alert_option),dismissButtonText = 		stringResource(R.string.disclaimer_cancel_decline_alert_option))
        }
        // onHelpersChanged is scheduled only when the block above changed the helper declarations.
        // SideEffect runs it after the composition is applied.
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect(onHelpersChanged)
        }
    }
}
