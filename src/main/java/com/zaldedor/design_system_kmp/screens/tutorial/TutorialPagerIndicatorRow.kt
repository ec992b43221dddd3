/*
 * Previews the pager indicator and the indicator row on their own. Each is driven by a remembered
 * five-page pager state opened on page 0 or page 2, after DesignContext is set from the current
 * Context.
 */
package com.zaldedor.design_system_kmp.screens.tutorial

import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.zaldedor.design_system_kmp.DesignContext
import com.zaldedor.design_system_kmp.screens.tutorial.views.PagerIndicator
import com.zaldedor.design_system_kmp.screens.tutorial.views.PagerIndicatorRow

@Preview
@Composable
internal fun PagerIndicatorHorizontalTabletPreview() {
    DesignContext.set(LocalContext.current)
    // rememberPagerState keeps this state across recompositions. With { 5 } as the count, page 2
    // marks the third of five positions.
    PagerIndicator(pagerState = rememberPagerState(initialPage = 2) { 5 })
}

@Preview
@Composable
internal fun PagerIndicatorPreview() {
    DesignContext.set(LocalContext.current)
    PagerIndicator(pagerState = rememberPagerState(initialPage = 0) { 5 })
}

@Preview
@Composable
internal fun PagerIndicatorRowHorizontalTabletPreview() {
    DesignContext.set(LocalContext.current)
    PagerIndicatorRow(pagerState = rememberPagerState(initialPage = 2) { 5 })
}

@Preview
@Composable
internal fun PagerIndicatorRowPreview() {
    DesignContext.set(LocalContext.current)
    PagerIndicatorRow(pagerState = rememberPagerState(initialPage = 0) { 5 })
}
