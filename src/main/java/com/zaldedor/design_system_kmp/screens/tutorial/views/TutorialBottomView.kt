/*
 * Two tutorial footer rows, each with a back button, a page indicator and a forward button, driven
 * by a shared PagerState. On every recomposition they read the current page to pick the button
 * labels and spoken descriptions. A click first reports a TutorialEvent through onEvent, then
 * animates the pager in a coroutine. On the last page the forward button calls onContinue instead
 * of scrolling. The mandatory variant blanks the back button on the first page, while the optional
 * variant turns it into a skip button that also calls onContinue.
 */
package com.zaldedor.design_system_kmp.screens.tutorial.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.sp

import com.zaldedor.design_system_kmp.Managers
import com.zaldedor.design_system_kmp.resources.Res
import com.zaldedor.design_system_kmp.resources.fphi_tutorial_finish
import com.zaldedor.design_system_kmp.resources.fphi_tutorial_finish_alt
import com.zaldedor.design_system_kmp.resources.fphi_tutorial_next
import com.zaldedor.design_system_kmp.resources.fphi_tutorial_next_alt
import com.zaldedor.design_system_kmp.resources.fphi_tutorial_previous
import com.zaldedor.design_system_kmp.resources.fphi_tutorial_previous_alt
import com.zaldedor.design_system_kmp.resources.fphi_tutorial_skip
import com.zaldedor.design_system_kmp.resources.fphi_tutorial_skip_alt
import com.zaldedor.design_system_kmp.screens.tutorial.data.TutorialEvent
import com.zaldedor.design_system_kmp.views.buttons.TextButton

import kotlinx.coroutines.launch

import org.jetbrains.compose.resources.stringResource

/**
 * On page 0 the back button gets empty text, an empty content description and a click that does
 * nothing, so the first page offers no way out except moving forward.
 */
@Composable
fun MandatoryTutorialBottomView(
    pagerState: PagerState,
    onContinue: () -> Unit,
    onEvent: (TutorialEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    // animateScrollToPage is a suspend function, so click handlers launch it in this
    // composition-bound scope, which is cancelled when the row leaves the composition.
    val scope = rememberCoroutineScope()

    Row(modifier = modifier,horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        // Each label is looked up by key in resourceManager first and falls back to the bundled
        // Compose string resource only when that lookup returns null. Because currentPage is read
        // here, the labels are recomputed as the page changes.
        val tutorialPreviousLabel = if (pagerState.currentPage > 0)
            Managers.resourceManager.getString("fphi_tutorial_previous") ?: stringResource(Res.string.fphi_tutorial_previous)
        else
            ""
        val tutorialPreviousLabelTalkback = if (pagerState.currentPage > 0)
            Managers.resourceManager.getString("fphi_tutorial_previous_alt") ?: stringResource(Res.string.fphi_tutorial_previous_alt)
        else
            ""
        TextButton(
            enabled = true,
            text = tutorialPreviousLabel,
            onClick = {
                if (pagerState.currentPage > 0) {
                    // onEvent runs synchronously before the scroll coroutine is launched, so the
                    // event is reported even if the animation is later cancelled.
                    onEvent(TutorialEvent.Previous)
                    // currentPage is read again inside the coroutine, and the guard keeps the
                    // target page from going below 0. For example, a click on page 2 scrolls to
                    // page 1.
                    scope.launch { if (pagerState.currentPage - 1 >= 0) pagerState.animateScrollToPage(pagerState.currentPage - 1) }
                }
            },
            modifier = Modifier.weight(1f).testTag("backButton"),
            contentDescription = tutorialPreviousLabelTalkback,
            fontSize = 14.sp
        )
        // With weights 1, 2 and 1, the indicator takes half of the row's width and each button
        // takes a quarter.
        PagerIndicatorRow(pagerState, modifier = Modifier.weight(2f))
        // With pageCount 4, page 3 shows the finish label and pages 0 to 2 show next. With
        // pageCount 0, currentPage 0 never equals -1, so the next label is shown.
        val tutorialForwardLabel = if (pagerState.currentPage == pagerState.pageCount - 1)
            Managers.resourceManager.getString("fphi_tutorial_finish") ?: stringResource(Res.string.fphi_tutorial_finish)
        else
            Managers.resourceManager.getString("fphi_tutorial_next") ?: stringResource(Res.string.fphi_tutorial_next)
        val tutorialForwardLabelTalkback = if (pagerState.currentPage == pagerState.pageCount - 1)
            Managers.resourceManager.getString("fphi_tutorial_finish_alt") ?: stringResource(Res.string.fphi_tutorial_finish_alt)
        else
            Managers.resourceManager.getString("fphi_tutorial_next_alt") ?: stringResource(Res.string.fphi_tutorial_next_alt)
        TextButton(
            enabled = true,
            text = tutorialForwardLabel,
            onClick = {
                if (pagerState.currentPage == pagerState.pageCount - 1){
                    // On the last page no Forward event is sent, and onContinue is the only
                    // callback invoked.
                    onContinue()
                }else {
                    onEvent(TutorialEvent.Forward)
                    // The guard keeps the target below pageCount. For example, page 1 of 4 scrolls
                    // to page 2.
                    scope.launch { if (pagerState.currentPage + 1 < pagerState.pageCount) pagerState.animateScrollToPage(pagerState.currentPage + 1) }
                }
            },
            modifier = Modifier.weight(1f).testTag("forwardButton"),
            contentDescription = tutorialForwardLabelTalkback,
            fontSize = 14.sp
        )
    }
}

/**
 * Same layout and forward behaviour as the mandatory row. The difference is that on page 0 the
 * back button shows the skip label and calls onContinue, so the user can leave from the first
 * page.
 */
@Composable
fun OptionalTutorialBottomView(
    pagerState: PagerState,
    onContinue: () -> Unit,
    onEvent: (TutorialEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    val scope = rememberCoroutineScope()

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val tutorialBackLabel = if (pagerState.currentPage > 0)
            Managers.resourceManager.getString("fphi_tutorial_previous") ?: stringResource(Res.string.fphi_tutorial_previous)
        else
            Managers.resourceManager.getString("fphi_tutorial_skip") ?: stringResource(Res.string.fphi_tutorial_skip)
        val tutorialBackLabelTalkback = if (pagerState.currentPage > 0)
            Managers.resourceManager.getString("fphi_tutorial_previous_alt") ?: stringResource(Res.string.fphi_tutorial_previous_alt)
        else
            Managers.resourceManager.getString("fphi_tutorial_skip_alt") ?: stringResource(Res.string.fphi_tutorial_skip_alt)
        TextButton(
            enabled = true,
            text = tutorialBackLabel,
            onClick = {
                if (pagerState.currentPage <= 0){
                    // Skipping from the first page and finishing from the last page both call the
                    // same onContinue, so the caller cannot tell them apart through this callback
                    // alone. No Previous event is emitted on skip.
                    onContinue()
                } else {
                    onEvent(TutorialEvent.Previous)
                    // This runs only when currentPage is above 0, so the guard inside the
                    // coroutine matters only if the page changes between the click and the
                    // coroutine start.
                    scope.launch { if (pagerState.currentPage - 1 >= 0) pagerState.animateScrollToPage(pagerState.currentPage - 1) }
                }
            },
            modifier = Modifier.weight(1f).testTag("backButton"),
            contentDescription = tutorialBackLabelTalkback,
            fontSize = 14.sp
        )
        PagerIndicatorRow(pagerState, modifier = Modifier.weight(2f))
        val tutorialForwardLabel = if (pagerState.currentPage == pagerState.pageCount - 1)
            Managers.resourceManager.getString("fphi_tutorial_finish") ?: stringResource(Res.string.fphi_tutorial_finish)
        else
            Managers.resourceManager.getString("fphi_tutorial_next") ?: stringResource(Res.string.fphi_tutorial_next)
        val tutorialForwardLabelTalkback = if (pagerState.currentPage == pagerState.pageCount - 1)
            Managers.resourceManager.getString("fphi_tutorial_finish_alt") ?: stringResource(Res.string.fphi_tutorial_finish_alt)
        else
            Managers.resourceManager.getString("fphi_tutorial_next_alt") ?: stringResource(Res.string.fphi_tutorial_next_alt)
        TextButton(
            enabled = true,
            text = tutorialForwardLabel,
            onClick = {
                if (pagerState.currentPage == pagerState.pageCount - 1){
                    onContinue()
                }else {
                    onEvent(TutorialEvent.Forward)
                    scope.launch { if (pagerState.currentPage + 1 < pagerState.pageCount) pagerState.animateScrollToPage(pagerState.currentPage + 1) }
                }
            },
            modifier = Modifier.weight(1f).testTag("forwardButton"),
            contentDescription = tutorialForwardLabelTalkback,
            fontSize = 14.sp
        )
    }
}
