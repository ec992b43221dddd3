/*
 * Builds two full-screen tutorial composables that page horizontally through a list of
 * TutorialTipData tips. Each one wraps a Scaffold whose top bar has the info button and logo
 * turned off and its exit action wired to onClose. Below the top bar, a column holds a weighted
 * HorizontalPager over the tips with a bottom view under it. The pager state is created in that
 * column and handed to the bottom view, so both work on the same page, and each change of the
 * current page is reported through onEvent. The two screens differ only in which bottom view they
 * use and in whether the close icon gets an accessibility description.
 */
package com.zaldedor.design_system_kmp.screens.tutorial

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import com.zaldedor.design_system_kmp.screens.tutorial.data.TutorialEvent
import com.zaldedor.design_system_kmp.screens.tutorial.data.TutorialTipData
import com.zaldedor.design_system_kmp.screens.tutorial.views.HorizontalTutorialPagerItem
import com.zaldedor.design_system_kmp.screens.tutorial.views.MandatoryTutorialBottomView
import com.zaldedor.design_system_kmp.screens.tutorial.views.OptionalTutorialBottomView
import com.zaldedor.design_system_kmp.screens.tutorial.views.VerticalTutorialPagerItem
import com.zaldedor.design_system_kmp.theme.LocalDesignColorsPalette
import com.zaldedor.design_system_kmp.utils.isSmallScreenInLandscape
import com.zaldedor.design_system_kmp.views.topIcons.TopIconsView

import kotlinx.collections.immutable.ImmutableList

/**
 * Tutorial variant that ends in MandatoryTutorialBottomView and passes no close description to the
 * top bar.
 */
@Composable
fun MandatoryTutorialScreen(
    dataList: ImmutableList<TutorialTipData>,
    onClose: () -> Unit,
    onContinue: () -> Unit,
    onEvent: (TutorialEvent) -> Unit,
    modifier: Modifier = Modifier
) {

    // The Scaffold's padding is applied to the column so that the pager starts below the top bar.
    Scaffold(
        modifier = modifier,
        topBar = {
            TopIconsView(
                onExitClick = onClose,
                onInfoClick = {},
                modifier = Modifier.fillMaxWidth(),
                showInfoButton = false,
                showLogo = false,
                iconColor = LocalDesignColorsPalette.current.topIcons
            )
        },
        containerColor = MaterialTheme.colorScheme.background
    ) { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The page count is read through a lambda, so the pager follows dataList.size rather
            // than a copy of it taken on first composition.
            val pagerState = rememberPagerState(pageCount = { dataList.size })
            val currentPage = pagerState.currentPage

            // Keyed on the zero-based current page, this effect runs on first composition and
            // again on every page change, and any effect still running for the old page is
            // cancelled.
            LaunchedEffect(currentPage) {
                // Converts to a one-based page number: the first tip, index 0, is reported as
                // PageChanged(1), and the third tip as PageChanged(3).
                onEvent.invoke(TutorialEvent.PageChanged(pagerState.currentPage.plus(1)))
            }

            // PAGER
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .testTag("pager"),
                contentPadding = PaddingValues(horizontal = 16.dp)
            ) { page ->
                if (isSmallScreenInLandscape()) {
                    // The page index comes from the pager, so it stays in the range 0 until
                    // dataList.size, which keeps the list lookup in bounds.
                    HorizontalTutorialPagerItem(
                        data = dataList[page],
                        modifier = Modifier.fillMaxSize().testTag("pagerItem")
                    )
                } else {
                    VerticalTutorialPagerItem(
                        data = dataList[page],
                        modifier = Modifier.fillMaxSize().testTag("pagerItem")
                    )
                }
            }

            // Bottom content
            val bottomModifier = if (isSmallScreenInLandscape()) {
                // When isSmallScreenInLandscape() is true, the bottom view gets 48dp of horizontal
                // padding instead of 8dp on every side.
                Modifier.fillMaxWidth().padding(horizontal = 48.dp, vertical = 8.dp)
            } else {
                Modifier.fillMaxWidth().padding(8.dp)
            }

            // This view receives the same pagerState as the pager above it, which keeps both in
            // sync on the current page.
            MandatoryTutorialBottomView(
                pagerState = pagerState,
                onContinue = onContinue,
                onEvent = onEvent,
                modifier = bottomModifier,
            )
        }
    }
}

/**
 * Tutorial variant that ends in OptionalTutorialBottomView. It also forwards
 * accessibilityCloseButtonText, which defaults to null, to the close icon.
 */
@Composable
fun TutorialScreen(
    dataList: ImmutableList<TutorialTipData>,
    onClose: () -> Unit,
    onContinue: () -> Unit,
    onEvent: (TutorialEvent) -> Unit,
    modifier: Modifier = Modifier,
    accessibilityCloseButtonText: String? = null
) {
    Scaffold(
        modifier = modifier,
        topBar = {
            TopIconsView(
                onExitClick = onClose,
                onInfoClick = {},
                modifier = Modifier.fillMaxWidth(),
                showInfoButton = false,
                showLogo = false,
                closeDescription = accessibilityCloseButtonText,
                iconColor = LocalDesignColorsPalette.current.topIcons
            )
        },
        containerColor = MaterialTheme.colorScheme.background
    ) { padding ->

        Column(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Same page-count lambda as in the mandatory screen, so changes to the list size reach
            // the pager.
            val pagerState = rememberPagerState(pageCount = { dataList.size })
            val currentPage = pagerState.currentPage

            LaunchedEffect(currentPage) {
                // Reports the one-based page number, for example index 1 becomes PageChanged(2),
                // when the screen first shows and on each page change.
                onEvent.invoke(TutorialEvent.PageChanged(pagerState.currentPage.plus(1)))
            }

            // PAGER
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .testTag("pager"),
                contentPadding = PaddingValues(horizontal = 16.dp)
            ) { page ->
                if (isSmallScreenInLandscape()) {
                    // Which layout each page gets depends on what isSmallScreenInLandscape()
                    // returns when that page is composed.
                    HorizontalTutorialPagerItem(
                        data = dataList[page],
                        modifier = Modifier.fillMaxSize().testTag("pagerItem")
                    )
                } else {
                    VerticalTutorialPagerItem(
                        data = dataList[page],
                        modifier = Modifier.fillMaxSize().testTag("pagerItem")
                    )
                }
            }

            // Bottom content
            val bottomModifier = if (isSmallScreenInLandscape()) {
                // This choice of padding matches the check used for the pager items above, so the
                // pages and the bottom area switch layout together.
                Modifier.fillMaxWidth().padding(horizontal = 48.dp, vertical = 8.dp)
            } else {
                Modifier.fillMaxWidth().padding(8.dp)
            }

            // Gets the shared pagerState along with onContinue and onEvent.
            OptionalTutorialBottomView(
                pagerState = pagerState,
                onContinue = onContinue,
                onEvent = onEvent,
                modifier = bottomModifier,
            )
        }
    }
}
