/*
 * Turns the pager's current page into a snapshotFlow, which emits the current value and then each
 * change. Collection suspends until the calling coroutine is cancelled.
 */
package com.app.feature.novel

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow
import com.fendano.ysmfxs.feature.auth.AuthEventCollector

suspend fun PagerPageChangeCollector(
    pagerState: PagerState,
    onPageChanged: (Int) -> Unit
) {
    snapshotFlow { pagerState.currentPage }
        .collect(AuthEventCollector(onPageChanged, 1))
}
