/*
 * A constraint block for the logo. It places the logo 16 dp below the parent's top and links its
 * start and end to the parent, centering it horizontally.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.features.rgpd

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope

/**
 * Internal class for Compose function.
 */
internal object RGPDScreenLogoConstraints : Function1<ConstrainScope, Unit> {

    override fun invoke (constrainScope: ConstrainScope) {
       with(constrainScope) {
            top.linkTo(parent.top,Dp(16f))
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
