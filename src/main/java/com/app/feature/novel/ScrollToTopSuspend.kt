/*
 * Animates the given list back to its first item, suspending until the scroll animation finishes
 * or is cancelled.
 */
package com.app.feature.novel

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

class ScrollToTopSuspend(
    private val listState: LazyListState
) {

    suspend fun CoroutineScope.invoke() {
        listState.animateScrollToItem(0)
    }
}
