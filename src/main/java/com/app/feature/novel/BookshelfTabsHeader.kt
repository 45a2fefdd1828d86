/*
 * Renders the sticky tab bar by passing the selected tab and the current edit flag to
 * `BookshelfTopAreaContent`, along with three callbacks built from the header's inputs. Each
 * callback object is remembered with the inputs it captures as keys, so a new one is built only
 * when one of them changes. Each is then cast to the function type the content expects, and the
 * cast throws at runtime if that object does not implement that type.
 */
package com.app.feature.novel

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.compose.dispatch.ComposeLambdaDispatcher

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
    /**
     * Reading `isInEditMode.value` here makes the bar recompose whenever edit mode is toggled.
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        // The shelf's top area: TabNavigationAction kind 0 tracks the search tap, ShelfActionCallback kind 1 toggles editing.
        BookshelfTopAreaContent(
            selectedTab = tab,
            isEditing = isInEditMode.value,
            onTabSelected = remember(tabState, onTabClick) { ComposeLambdaDispatcher(13, tabState, onTabClick) } as (BookshelfTab) -> Unit,
            onSearchClick = remember(onTabClick, tab, onEditClick) { TabNavigationAction(tab, onEditClick, onTabClick, 0) } as () -> Unit,
            onEditClick =
                remember(tabBooks, isInEditMode, onTabClick, tab, shelfState, historyState) {
                    ShelfActionCallback(
                        tabBooks,
                        tab,
                        isInEditMode,
                        onTabClick,
                        shelfState,
                        historyState,
                    )
                } as () -> Unit,
        )
    }
}
