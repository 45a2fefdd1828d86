package com.app.feature.novel

import app.support.AppLog
import kotlinx.coroutines.flow.update

internal class SearchHotRefresher(
    private val viewModel: NovelViewModel,
) {
    suspend fun refresh() {
        // Each ranking is fetched on its own. A failure is logged and becomes null, so the other
        // ranking can still be shown.
        val searchRanking = runCatching {
            viewModel.novelRepository.getRankings(
                audience = NovelAudience.Recommend,
                kind = NovelRankingKind.Search,
            )
        }.getOrElse { throwable ->
            AppLog.w(NovelViewModel.NOVEL_LOG_TAG, "小说搜索页热搜榜接口失败: ${throwable.message}")
            null
        }
        val hotRanking = runCatching {
            viewModel.novelRepository.getRankings(
                audience = NovelAudience.Recommend,
                kind = NovelRankingKind.Hot,
            )
        }.getOrElse { throwable ->
            AppLog.w(NovelViewModel.NOVEL_LOG_TAG, "小说搜索页热度榜接口失败: ${throwable.message}")
            null
        }
        val blockedIds = viewModel.blockedIds.value
        val refreshedSearchHotRankingBooks = searchRanking?.books.orEmpty().removeBlockedBooks(blockedIds)
        val refreshedHotRankingBooks = hotRanking?.books.orEmpty().removeBlockedBooks(blockedIds)
        // When both lists are empty after a failure or blocking, the state is left as it was and
        // no cover enrichment runs.
        if (refreshedSearchHotRankingBooks.isEmpty() && refreshedHotRankingBooks.isEmpty()) return
        // Fresh ranking books go ahead of the existing books. Blocked ids are filtered again over
        // the combined list.
        viewModel.uiState.update { current ->
            current.copy(
                books = (refreshedSearchHotRankingBooks + refreshedHotRankingBooks + current.books).removeBlockedBooks(blockedIds),
                searchHotRankingBooks = refreshedSearchHotRankingBooks,
                hotRankingBooks = refreshedHotRankingBooks,
            )
        }
        viewModel.enrichBooksWithDynamicCovers(
            books = refreshedSearchHotRankingBooks + refreshedHotRankingBooks,
        )
    }
}
