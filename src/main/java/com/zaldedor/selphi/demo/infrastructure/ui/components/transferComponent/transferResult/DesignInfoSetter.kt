/*
 * Attaches the given Measurer2 to a semantics node as its design-info provider, so design
 * information for that node comes from this measurer.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.components.transferComponent.transferResult

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.setDesignInfoProvider

class DesignInfoSetter(
    private val measurer: Measurer2
) : (SemanticsPropertyReceiver) -> Unit{
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.setDesignInfoProvider(measurer)
    }
}
