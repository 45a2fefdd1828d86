/*
 * Builds the bookshelf screen's lazy list: a top spacer, a pinned tab header, then rows that
 * depend on the selected tab. The builder is itself a `(LazyListScope) -> Unit`, so an instance
 * can be passed wherever a lazy-list content lambda is expected. On the shelf tab it emits an
 * empty state or one landscape row of books. On the history tab it emits an empty state or titled
 * groups of chapter rows. Both tabs end with an optional good-books section, and `isInEditMode`,
 * `shelfState` and `historyState` are shared by the header and the rows.
 */
package com.app.feature.novel

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Holds every input for one pass of list building. Implementing the function type lets the list
 * call `invoke` with its own scope.
 */
class BookshelfLazyListBuilder(
    val tab: BookshelfTab,
    val shelfBooks: List<BookshelfItem>,
    val goodBooks: List<BookshelfItem>,
    val historyItems: List<BookshelfItem>,
    val historyGroups: List<HistoryBookGroup>,
    val tabState: MutableState<*>,
    val onTabClick: (Any?, Any?) -> Unit,
    val onEnterEditMode: () -> Unit,
    val tabBooks: List<BookshelfItem>,
    val isInEditMode: MutableState<Boolean>,
    val shelfState: MutableState<*>,
    val historyState: MutableState<*>,
    val onContinueReadingClick: () -> Unit,
    val lastReadUpdateTime: Long,
    val onBookClick: (BookshelfItem) -> Unit,
    val onGoodBookClick: (BookshelfItem) -> Unit,
    val onHistoryClick: (BookshelfItem) -> Unit,
    val goodBookPresenter: GoodBookCardPresenter,
    val selectedBookIds: Set<String>,
    val onSelectionChange: (String) -> Unit,
) : (LazyListScope) -> Unit {
    /**
     * Items are emitted in a fixed order: spacer, tab header, tab content, good books. Fixed items
     * use string keys with a per-tab prefix, so no two keys in one pass are equal, which the lazy
     * list requires.
     */
    override fun invoke(scope: LazyListScope): Unit =
        with(scope) {
            // The 32.dp spacer is a normal item, so it scrolls away and the tab header then pins
            // at the very top.
            item(key = "bookshelf_tabs_top_space") {
                Spacer(modifier = Modifier.height(32.dp))
            }

            stickyHeader(key = "bookshelf_tabs_header") {
                // `invoke` is a member extension on `LazyItemScope`. `with(header)` supplies the
                // header as dispatch receiver, and the sticky-header lambda supplies the item
                // scope.
                with(
                    BookshelfTabsHeader(
                        tab = tab,
                        tabState = tabState,
                        onTabClick = onTabClick,
                        onEditClick = onEnterEditMode,
                        tabBooks = tabBooks,
                        isInEditMode = isInEditMode,
                        shelfState = shelfState,
                        historyState = historyState,
                    ),
                ) { invoke() }
            }

            when (tab) {
                BookshelfTab.BOOKSHELF -> {
                    // This empty state gets `historyItems`, which the history-tab empty state does
                    // not receive. The item has no key, so it is keyed by its position.
                    if (shelfBooks.isEmpty()) {
                        item {
                            BookshelfEmptyState(
                                onTabClick = onTabClick,
                                tab = tab,
                                onContinueReading = onContinueReadingClick,
                                historyItems = historyItems,
                            )
                        }
                    } else {
                        // The whole shelf is one item, not one item per book. Reading
                        // `isInEditMode.value` inside the item makes this row recompose when edit
                        // mode flips.
                        item {
                            ShelfBooksLandscapeRow(
                                books = shelfBooks,
                                lastReadUpdateTime = lastReadUpdateTime,
                                onBookClick = onBookClick,
                                shelfState = shelfState,
                                onTabClick = onTabClick,
                                tab = tab,
                                isInEditMode = isInEditMode.value,
                                onGoodBookClick = onGoodBookClick,
                                onHistoryClick = onHistoryClick,
                            )
                        }
                    }

                    // The section is emitted only when there are good books. Its header is sticky,
                    // so once scrolled to it takes the pinned slot from the tab header, because a
                    // lazy list pins one sticky header at a time.
                    if (goodBooks.isNotEmpty()) {
                        stickyHeader(key = "bookshelf_good_books_header") {
                            BookshelfGoodBooksDividerAndDisclaimer()
                        }
                        item(key = "bookshelf_good_books_content") {
                            GoodBooksBookshelfContent(
                                goodBooks = goodBooks,
                                cardPresenter = goodBookPresenter,
                                onGoodBookClick = onGoodBookClick,
                            )
                        }
                    }
                }

                BookshelfTab.HISTORY -> {
                    // Emptiness is checked on `historyItems`, while the rows come from
                    // `historyGroups`, so both lists are expected to describe the same records.
                    if (historyItems.isEmpty()) {
                        item {
                            BookshelfEmptyState(
                                onTabClick = onTabClick,
                                tab = tab,
                                onContinueReading = onContinueReadingClick,
                            )
                        }
                    } else {
                        // Each group emits a pinned title and then its rows. For example, groups A
                        // with 2 books and B with 3 books give 7 entries: header, 2 rows, header,
                        // 3 rows. Header keys come from the titles and row keys from
                        // `BookshelfItem::id`, so a repeated title or an id found in two groups
                        // gives a duplicate key.
                        historyGroups.forEach { group ->
                            stickyHeader(key = "history_header_${group.title}") {
                                HistoryTimeHeader(title = group.title)
                            }
                            // Selection is worked out per row as membership of the item's id in
                            // `selectedBookIds`, so changing that set recomposes the rows.
                            items(
                                items = group.books,
                                key = BookshelfItem::id,
                            ) { item ->
                                ChapterListItem(
                                    item = item,
                                    lastReadUpdateTime = lastReadUpdateTime,
                                    isSelected = item.id in selectedBookIds,
                                    historyState = historyState,
                                    onTabClick = onTabClick,
                                    tab = tab,
                                    onHistoryClick = onHistoryClick,
                                    onSelectionChange = onSelectionChange,
                                    onClick = onBookClick,
                                    isInEditMode = isInEditMode.value,
                                )
                            }
                        }
                    }

                    // This mirrors the shelf-tab section with its own header and keys, so the two
                    // tabs never share a key.
                    if (goodBooks.isNotEmpty()) {
                        stickyHeader(key = "history_good_books_header") {
                            HistoryGoodBooksTitleAndDisclaimer()
                        }
                        item(key = "history_good_books_content") {
                            GoodBooksBookshelfContent(
                                goodBooks = goodBooks,
                                cardPresenter = goodBookPresenter,
                                onGoodBookClick = onGoodBookClick,
                            )
                        }
                    }
                }
            }
        }
}
