/*
 * Refreshes the search page's hot lists by fetching the search and hot rankings one after the
 * other and dropping hidden books. It then writes both lists, plus a merged book list, into the
 * view model's UI state.
 */
package com.app.feature.novel

import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update

internal class SearchHotRefresher(
    private val viewModel: NovelViewModel,
) {
    suspend fun refresh() {
        // runCatching would also catch cancellation, so it is rethrown. Any other failure is
        // logged and becomes a null ranking.
        val searchRanking = runCatching {
            viewModel.novelRepository.getRankings(Audience.ALL, NovelRankingKind.Search)
        }.getOrElse { throwable ->
            if (throwable is CancellationException) throw throwable
            Log.w(NOVEL_HOME_LOG_TAG, "小说搜索页热搜榜接口失败: ${throwable.message}")
            null
        }
        val hotRanking = runCatching {
            viewModel.novelRepository.getRankings(Audience.ALL, NovelRankingKind.Hot)
        }.getOrElse { throwable ->
            if (throwable is CancellationException) throw throwable
            Log.w(NOVEL_HOME_LOG_TAG, "小说搜索页热度榜接口失败: ${throwable.message}")
            null
        }
        val blockedIds = viewModel.hiddenIds.value
        val refreshedSearchHotRankingBooks = searchRanking?.books.orEmpty().filterHidden(blockedIds)
        val refreshedHotRankingBooks = hotRanking?.books.orEmpty().filterHidden(blockedIds)
        // When both lists come back empty, including when both calls failed, the current state is
        // left unchanged.
        if (refreshedSearchHotRankingBooks.isEmpty() && refreshedHotRankingBooks.isEmpty()) return
        viewModel.uiState.update { current ->
            current.copy(
                books = NovelViewModel.mergeBookLists(refreshedSearchHotRankingBooks, refreshedHotRankingBooks, current.books).filterHidden(blockedIds),
                searchHotRankingBooks = refreshedSearchHotRankingBooks,
                hotRankingBooks = refreshedHotRankingBooks,
            )
        }
    }
}
