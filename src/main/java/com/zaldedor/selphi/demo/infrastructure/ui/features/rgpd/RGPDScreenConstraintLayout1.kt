/*
 * Composes the RGPD screen inside a ConstraintLayout scope: a logo at the top, the title under it,
 * and the disclaimer content filling the space down to the parent's bottom. Accept and decline
 * from the content are forwarded to the view model. After the constraints are declared, a
 * remembered callback runs in SideEffect. It snapshots the scope into a constraint set and either
 * seeds start and end or sends the set on the channel. contentTracker, compositionSource, start,
 * end and the channel are shared with the enclosing layout.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zaldedor.selphi.demo.infrastructure.ui.features.rgpd

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.RawConstraintSet
import androidx.navigation.NavController
import com.zaldedor.selphi.demo.R
import com.zaldedor.selphi.demo.infrastructure.ui.components.zaldedorLogos.ZaldedorLogoLight
import com.zaldedor.selphi.demo.infrastructure.ui.components.rgpd.RGPDTitleText
import kotlinx.coroutines.channels.Channel

/**
 * Internal class for Compose function.
 */
internal class RGPDScreenConstraintLayout1 (
        private val contentTracker: MutableState<Unit>,
        private val compositionSource: Ref<CompositionSource?>,
        private val scope: ConstraintLayoutScope,
        private val channel: Channel<RawConstraintSet>,
        private val start: MutableState<RawConstraintSet?>,
        private val end: MutableState<RawConstraintSet?>,
        private val navController: NavController,
        private val readMode: Boolean,
        private val rgpdViewModel: RGPDViewModel
) {

    @Composable
    operator fun invoke () {
        contentTracker.value = Unit
        // Only an Unknown source is switched to Content; any source already set elsewhere is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        with(scope) {
            // Clears the previous run's references so that the three refs below get fresh ids.
            reset()
            val references = createRefs()
            val imageRef = references.component1()
            val titleRef = references.component2()
            val textRef = references.component3()
            // Company logo
            ZaldedorLogoLight(modifier = Modifier.constrainAs(imageRef, RGPDScreenLogoConstraints).size(width = Dp(107f),height = Dp(32f)))
            // Title
            RGPDTitleText(title = stringResource(R.string.disclaimer_title_text),modifier = Modifier.constrainAs(titleRef, remember(imageRef) { RGPDScreenTitleConstraints(imageRef) }))
            // Authorization text
            DisclaimerContent(navController = navController,rgpdText = stringResource(R.string.rgpd_text),readMode = readMode,modifier = Modifier.constrainAs(textRef) {
                        // The content is pinned between the title's bottom and the parent's
                        // bottom. With fillToConstraints, its height is whatever space remains
                        // below the title.
                        top.linkTo(titleRef.bottom)
                        bottom.linkTo(parent.bottom)
                        height = Dimension.fillToConstraints
                    },onAccept = {rgpdViewModel.onAccept()},onDecline = {rgpdViewModel.onDecline()})
        }
        // The callback is keyed on scope and channel, so the same instance is reused across
        // recompositions unless one of them changes. start and end are not keys.
        val onContentChanged = remember(scope, channel) { RGPDScreenConstraintLayout1_1(scope, start, end, channel) }
        // Runs after the composition is applied, so the snapshot includes every constrainAs call
        // made above.
        SideEffect(onContentChanged)
    }
}
