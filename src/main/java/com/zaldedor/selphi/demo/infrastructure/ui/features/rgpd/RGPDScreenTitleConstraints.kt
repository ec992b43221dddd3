/*
 * A constraint block for the title, built for one logo reference. The title's top sits 16 dp below
 * that logo's bottom, and both sides link to the parent, so the title is centered horizontally
 * under the logo.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.features.rgpd

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Internal class for Compose function.
 */
internal class RGPDScreenTitleConstraints (
        private val logo: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {

    override fun invoke (constrainScope: ConstrainScope) {
       with(constrainScope) {
            top.linkTo(logo.bottom,Dp(16f))
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
