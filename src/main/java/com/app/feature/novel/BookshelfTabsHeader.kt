package com.app.feature.novel

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.compose.dispatch.ComposeLambdaDispatcher

/**
 * This class carries the sticky header's inputs. It is invoked inside a lazy item.
 */
class BookshelfTabsHeader(
    val tab: BookshelfTab,
    val tabState: MutableState<*>,
    val onTabClick: (Any?, Any?) -> Unit,
    val onEditClick: () -> Unit,
    val tabBooks: List<BookshelfItem>,
    val isInEditMode: MutableState<Boolean>,
    val shelfState: MutableState<*>,
    val historyState: MutableState<*>,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        bookshelfTabs(
            currentTab = tab,
            isInEditMode = isInEditMode.value,
            onTabClick = remember(tabState, onTabClick) { ComposeLambdaDispatcher(13, tabState, onTabClick) },
            onEditClick = remember(onTabClick, tab, onEditClick) { TabNavigationAction(tab, onEditClick, onTabClick, 0) },
            shelfActionHandler =
                remember(tabBooks, isInEditMode, onTabClick, tab, shelfState, historyState) {
                    ShelfActionCallback(
                        tabBooks,
                        tab,
                        isInEditMode,
                        onTabClick,
                        shelfState,
                        historyState,
                    )
                },
        )
    }
}
