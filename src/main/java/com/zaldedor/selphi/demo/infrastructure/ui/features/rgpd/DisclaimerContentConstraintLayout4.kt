/*
 * Publishes the ConstraintLayout measurer on a semantics node as its design info provider, so
 * tools that read semantics can query layout design information.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zaldedor.selphi.demo.infrastructure.ui.features.rgpd

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.DesignInfoProvider
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

/**
 * Internal class for Compose function.
 */
internal class DisclaimerContentConstraintLayout4 (
        private val measurer: Measurer2
) : Function1<SemanticsPropertyReceiver, Unit> {

    override fun invoke (receiver: SemanticsPropertyReceiver) {
       // The cast requires the Measurer2 instance to also implement DesignInfoProvider; if it does
       // not, a ClassCastException is thrown.
       receiver.designInfoProvider = measurer as DesignInfoProvider
    }
}
