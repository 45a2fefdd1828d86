/*
 * Renders one lazy list item whose untyped fields are cast according to kind: kind 0 shows an
 * empty-route page, and any other kind shows the search result header.
 */
package com.app.feature.novel

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

class LazyItemRenderer(
    val kind: Int,
    val state: Any,
    val items: Any,
    val keyword: Any,
) {
    @Composable
    fun LazyItemScope.Content() = when (kind) {
        0 -> NovelEmptyRoutePage(
            remember(state, items, keyword) {
                // Remembered, so the action is rebuilt only when state, items or keyword change.
                TabNavigationAction(items as BookshelfTab, keyword as () -> Unit, state as Function2<*, *, *>, 2) as () -> Unit
            }
        )
        else -> {
            val uiState = state as NovelRemoteUiState
            val list = items as List<*>
            val kw = keyword as MutableState<String>
            // The header gets the keyword text, the loading flag and the item count.
            searchResultHeader(kw.value, uiState.isSearchLoading, list.size)
        }
    }
}
