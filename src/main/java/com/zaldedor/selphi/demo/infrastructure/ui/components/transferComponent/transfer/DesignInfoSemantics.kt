/*
 * Semantics block that makes the given ConstraintLayout measurer the node's design info provider,
 * so layout tooling can read constraint information from it.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.components.transferComponent.transfer

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

class DesignInfoSemantics(private val measurer: Measurer2) :
    (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }
}
