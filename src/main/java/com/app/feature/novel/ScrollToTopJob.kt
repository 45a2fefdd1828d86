/*
 * Animates the given list back to its first item, suspending until done.
 */
package com.app.feature.novel

import androidx.compose.foundation.lazy.LazyListState

internal suspend fun scrollToTopJob(listState: LazyListState) {
    listState.animateScrollToItem(0)
}
