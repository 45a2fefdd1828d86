/*
 * Loads the first home page (page 1, 20 items) and then up to 12 ranking books, and writes the
 * result into the view model's uiState. A failed ranking call is only logged and replaced by the
 * home page's preview books. A failure of the home call itself keeps the content already shown and
 * only stops loading and records the message.
 */
package com.app.feature.novel

import android.util.Log
import kotlinx.coroutines.flow.update

internal suspend fun loadHomePageJob(
    viewModel: NovelViewModel,
    source: Audience,
    request: NovelNavState
) {
    runCatching {
        // An exception here escapes to the outer runCatching, so the ranking request is skipped
        // and the failure branch runs.
        val home = viewModel.novelRepository.getHome(source, request, 1, 20)
        // This inner runCatching keeps a ranking failure from failing the whole load.
        runCatching {
            viewModel.novelRepository.getRankings(source, request, null, 12)
        }.onFailure { error ->
            Log.w(NOVEL_HOME_LOG_TAG, "小说首页榜单接口失败: ${error.message}")
        }.getOrNull().let { ranking ->
            // A failed ranking request falls back to the home page's preview books.
            home to (ranking?.books ?: home.rankingPreviewBooks)
        }
    }.onSuccess { (home, rankingPreviewBooks) ->
        val hidden = viewModel.hiddenIds.value
        // The combined list also includes the history, ranking and bookshelf lists already in
        // state. Hidden ids are removed after merging, so no source can bring a hidden book back.
        val initialBooks = viewModel.uiState.value.let { ui ->
            NovelViewModel.mergeBookLists(home.homeBooks, rankingPreviewBooks, ui.historyBooks, ui.rankingBooks, ui.bookshelfBooks)
        }.filterHidden(hidden)
        viewModel.uiState.update {
            it.copy(
                books = initialBooks,
                homeBooks = home.homeBooks.filterHidden(hidden),
                rankingPreviewBooks = rankingPreviewBooks.filterHidden(hidden),
                rankingTypes = home.rankingTypes,
                searchPlaceholder = home.searchPlaceholder,
                categoryEntryEnabled = home.categoryEntryEnabled,
                categoryEntryText = home.categoryEntryText,
                rankingPreviewTitle = home.rankingPreviewTitle,
                rankingMoreText = home.rankingMoreText,
                goodBooksTitle = home.goodBooksTitle,
                goodBooksPage = home.goodBooksPage,
                goodBooksPageSize = home.goodBooksPageSize,
                goodBooksHasMore = home.goodBooksHasMore,
                isLoading = false,
                isGoodBooksLoadingMore = false,
                errorMessage = null,
            )
        }
        viewModel.cacheBooks(initialBooks)
    }.onFailure { error ->
        Log.w(NOVEL_HOME_LOG_TAG, "小说首页接口失败: ${error.message}")
        // Earlier books and metadata are left untouched.
        viewModel.uiState.update { it.copy(isLoading = false, errorMessage = error.message) }
    }
}
