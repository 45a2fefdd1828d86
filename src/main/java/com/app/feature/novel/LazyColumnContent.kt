/*
 * Builds the novel home list as a LazyListScope builder: a category tabs item first, then a
 * ranking section and a good-books section, each added only when its data is non-empty. The class
 * is a function object, so it can be passed straight in as the content of a lazy column. Each
 * constructor value is captured and handed on to the item composables it creates.
 */
package com.app.feature.novel

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.paging.ListIndexLambda
import common.StickyHeaderLambda
import app.navigation.ChapterKeyFactory
import widgets.NovelRepository
import app.navigation.ScreenSlotLambda

class LazyColumnContent(
    private val uiState: NovelRemoteUiState,
    private val books: List<NovelBook>,
    private val onRefresh: () -> Unit,
    private val navigator: Audience,
    private val listState: MutableState<Any?>,
    private val rankingContent: (Any?, Any?) -> Unit,
    private val bookActions: NovelNavState,
    private val onLoadMore: () -> Unit,
    private val rankingIndex: Int,
    private val onRankingClick: (NovelBook) -> Unit,
    private val rankingState: MutableState<Any?>,
    private val onBookClick: (NovelBook) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.item {
            NovelCategoryTabsItem(
                onRefresh = onRefresh,
                uiState = uiState,
                navigator = navigator,
                listState = listState,
                rankingContent = rankingContent,
                bookActions = bookActions,
            )()
        }
        // The ranking header and content are added or skipped together, so the sticky header never
        // appears over an empty ranking section.
        if (uiState.rankings.isNotEmpty()) {
            lazyListScope.stickyHeader(key = "home_ranking_header") {
                StickyHeaderLambda(1, uiState, onLoadMore)()
            }
            lazyListScope.item(key = "home_ranking_content") {
                NovelHomeItemContent(
                    rankingIndex = rankingIndex,
                    rankingContent = rankingContent,
                    rankingState = rankingState,
                    uiState = uiState,
                    bookActions = bookActions,
                    navigator = navigator,
                    onRankingClick = onRankingClick,
                    onBookClick = onBookClick,
                )()
            }
        }
        if (books.isNotEmpty()) {
            lazyListScope.stickyHeader(key = "home_good_books_header") {
                ScreenSlotLambda(uiState, 4)()
            }
            // There is one row per book, and the keys, content types and row content each come
            // from helper objects over the same books list, so they stay aligned by index.
            lazyListScope.items(
                count = books.size,
                key = ChapterKeyFactory(4, NovelRepository(26), books),
                contentType = ListIndexLambda(
                    colorByChapter = books,
                    source = 3,
                ),
                itemContent = ReaderNoopCallbackContent(
                    colorByChapter = books,
                    source = uiState,
                    navigator = onBookClick,
                    side = 1,
                ),
            )
            // The loading-more row can only be added inside the non-empty books branch, so it
            // never shows when there are no books.
            if (uiState.isGoodBooksLoadingMore) {
                lazyListScope.item(key = "good_books_loading_more") {
                    GoodBooksLoadingItem.Content()
                }
            }
        }
    }
}
