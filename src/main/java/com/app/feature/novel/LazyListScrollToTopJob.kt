/*
 * Jumps to the first item at once, without animation, and returns after the list is positioned.
 */
package com.app.feature.novel

import androidx.compose.foundation.lazy.LazyListState

suspend fun LazyListScrollToTopJob(listState: LazyListState) {
    listState.scrollToItem(0)
}
