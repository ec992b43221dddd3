/*
 * Draws one circular dot per page of a Compose PagerState, with the current page's dot in full
 * color and the others at half alpha. It can also place that dot row between back and forward icon
 * buttons that animate the pager one page at a time. The dots and buttons all read the same
 * PagerState, so a page change recomposes them together. Button taps launch scrolls on a coroutine
 * scope tied to the composition.
 */
package com.zaldedor.design_system_kmp.screens.tutorial.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.zaldedor.design_system_kmp.Managers
import com.zaldedor.design_system_kmp.resources.Res
import com.zaldedor.design_system_kmp.resources.ic_fphi_tuto_back
import com.zaldedor.design_system_kmp.resources.ic_fphi_tuto_forward

import kotlinx.coroutines.launch

import org.jetbrains.compose.resources.painterResource

@Composable
fun PagerIndicator(
  pagerState: PagerState,
  modifier: Modifier = Modifier,
  color: Color = MaterialTheme.colorScheme.primary
) {
  Row(
    modifier = modifier
      .wrapContentHeight()
      .wrapContentWidth(),
    horizontalArrangement = Arrangement.Center,
    verticalAlignment = Alignment.Top,
  ) {
    // Draws one dot per page, or nothing when pageCount is 0; with 4 pages and currentPage 2, only
    // the third dot gets the full color.
    repeat(pagerState.pageCount) { iteration ->
      val dotColor = if (pagerState.currentPage == iteration) {
        color
      } else {
        color.copy(alpha = 0.5f)
      }
      // Padding comes before clip and size, so each dot takes 26dp of space (14 + 6 + 6) while
      // only the 14dp circle is filled.
      Box(
        modifier = Modifier
          .padding(6.dp)
          .clip(CircleShape)
          .background(dotColor)
          .size(14.dp)
      )
    }
  }
}

@Composable
fun PagerIndicatorRow(
  pagerState: PagerState,
  modifier: Modifier = Modifier,
  color: Color = MaterialTheme.colorScheme.primary
) {
  Row(
    modifier = modifier,
    horizontalArrangement = Arrangement.Center,
    verticalAlignment = Alignment.CenterVertically
  ) {
    // Scrolls launched from this scope are cancelled when the row leaves the composition.
    val coroutineScope = rememberCoroutineScope()
    // Alpha 0 hides the back button on the first page but keeps its space, so the dots stay in
    // place; enabled false also blocks taps there.
    IconButton(
      modifier = Modifier.alpha(
        if (pagerState.currentPage > 0) {
          1f
        } else {
          0f
        }
      ),
      enabled = pagerState.currentPage > 0,
      onClick = remember(coroutineScope, pagerState) { {
        coroutineScope.launch {
          (pagerState.currentPage - 1).takeIf { it >= 0 }?.let {
            pagerState.animateScrollToPage(it)
          }
        }
      } }) {
      Icon(
        painter = painterResource(Res.drawable.ic_fphi_tuto_back),
        contentDescription = Managers.resourceManager.getString("fphi_previous_page"),
        tint = color
      )
    }
    // Called with pagerState only, so the dots use the theme's primary color rather than this
    // row's color argument.
    PagerIndicator(pagerState)
    // Hidden and disabled on the last page; with a single page, both buttons are hidden.
    IconButton(
      modifier = Modifier.alpha(
        if (pagerState.currentPage < pagerState.pageCount - 1) {
          1f
        } else {
          0f
        }
      ),
      enabled = pagerState.currentPage < pagerState.pageCount - 1,
      onClick = remember(coroutineScope, pagerState) { {
        // The target is checked again inside the coroutine, so it is never pageCount or above.
        coroutineScope.launch {
          (pagerState.currentPage + 1).takeIf { it < pagerState.pageCount }?.let {
            pagerState.animateScrollToPage(it)
          }
        }
      } }) {
      Icon(
        painter = painterResource(Res.drawable.ic_fphi_tuto_forward),
        contentDescription = Managers.resourceManager.getString("fphi_next_page"),
        tint = color
      )
    }
  }
}
