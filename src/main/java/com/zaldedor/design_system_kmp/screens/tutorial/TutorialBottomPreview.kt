/*
 * Renders the tutorial bottom bar views in the IDE preview, each with a five-page pager state and
 * no-op onContinue and onEvent callbacks, so tapping does nothing. Every preview hands the current
 * Context to DesignContext before the view call.
 */
package com.zaldedor.design_system_kmp.screens.tutorial

import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.zaldedor.design_system_kmp.DesignContext
import com.zaldedor.design_system_kmp.screens.tutorial.views.MandatoryTutorialBottomView
import com.zaldedor.design_system_kmp.screens.tutorial.views.OptionalTutorialBottomView

@Preview
@Composable
internal fun MandatoryBottomViewHorizontalTabletPreview() {
    DesignContext.set(LocalContext.current)
    // The page count comes from the trailing lambda, 5. initialPage 2 is the third of five pages,
    // the middle one, so the bar shows a state with pages both before and after it.
    MandatoryTutorialBottomView(
        pagerState = rememberPagerState(initialPage = 2) { 5 },
        onContinue = {},
        onEvent = {}
    )
}

@Preview
@Composable
internal fun MandatoryBottomViewPreview() {
    DesignContext.set(LocalContext.current)
    // initialPage 0 opens on the first of five pages, the state before any swipe.
    OptionalTutorialBottomView(
        pagerState = rememberPagerState(initialPage = 0) { 5 },
        onContinue = {},
        onEvent = {}
    )
}

@Preview
@Composable
internal fun OptionalBottomViewHorizontalTabletPreview() {
    DesignContext.set(LocalContext.current)
    OptionalTutorialBottomView(
        pagerState = rememberPagerState(initialPage = 2) { 5 },
        onContinue = {},
        onEvent = {}
    )
}

@Preview
@Composable
internal fun OptionalBottomViewPreview() {
    DesignContext.set(LocalContext.current)
    OptionalTutorialBottomView(
        pagerState = rememberPagerState(initialPage = 0) { 5 },
        onContinue = {},
        onEvent = {}
    )
}
