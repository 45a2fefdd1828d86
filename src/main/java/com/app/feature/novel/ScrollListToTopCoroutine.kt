/*
 * Jumps the list to its first item instantly, from within a coroutine.
 */
package com.app.feature.novel

import androidx.compose.foundation.lazy.LazyListState

internal class ScrollListToTopCoroutine(private val listState: LazyListState) {
    suspend operator fun invoke() {
        listState.scrollToItem(0)
    }
}
