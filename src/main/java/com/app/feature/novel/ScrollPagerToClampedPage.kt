/*
 * Moves the pager to the requested page after clamping it into the item range, and scrolls only
 * when the pager is not already there.
 */
package com.app.feature.novel

import androidx.compose.foundation.pager.PagerState

suspend fun ScrollPagerToClampedPage(
    requestedPage: Int,
    items: List<*>,
    pagerState: PagerState
) {
    val lastIndex = items.lastIndex
    // Examples: with 3 items, a request of 7 becomes 2 and a request of −1 becomes 0; with no
    // items, lastIndex is −1, so the range becomes 0..0 and the target is 0.
    val targetPage = requestedPage.coerceIn(0, if (lastIndex < 0) 0 else lastIndex)
    if (pagerState.currentPage != targetPage) {
        pagerState.scrollToPage(targetPage)
    }
}
