/*
 * Clears the given state to null, then jumps the list to its first item without animation.
 */
package com.app.feature.novel

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

internal class ResetListScrollCoroutine(private val listState: LazyListState, private val state: MutableState<Any?>) {
    suspend operator fun invoke() {
        state.value = null
        listState.scrollToItem(0)
    }
}
