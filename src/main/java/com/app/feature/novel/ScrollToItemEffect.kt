/*
 * Jumps the list straight to the given index, without animation.
 */
package com.app.feature.novel

import androidx.compose.foundation.lazy.LazyListState

private suspend fun ScrollToItemEffect(listState: LazyListState, index: Int) {
    listState.scrollToItem(index)
}
