/*
 * Loads ranking data for a gender, ranking kind and optional category into the view model's UI
 * state flow, in two sequential steps that are guarded independently. The first step fetches
 * metadata (categories and ranking types). The second fetches the ranking page, numbers and flags
 * its books, merges them with the books already in state, and clears the loading flag on success
 * and on failure alike. Cancellation exceptions are rethrown in both steps, so runCatching does
 * not swallow coroutine cancellation.
 */
package com.app.feature.novel

import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class LoadRankingListSuspend(
    private val viewModel: NovelViewModel,
    private val gender: Audience,
    private val kind: RankingKind,
    private val category: NovelCategoryItem?
) {

    suspend fun CoroutineScope.invoke() {
        val mutableStateFlow = viewModel.uiState
        runCatching {
            viewModel.novelRepository.getRankingMeta(gender)
        }.onSuccess { meta ->
            mutableStateFlow.update { current ->
                current.copy(
                    categories = meta.categories,
                    rankingTypes = meta.rankingTypes
                )
            }
        }.onFailure { throwable ->
            if (throwable is CancellationException) throw throwable
            // A metadata failure is only logged; the ranking request below still runs.
            Log.w(NOVEL_HOME_LOG_TAG, "小说榜单元信息接口失败: ${throwable.message}")
        }

        runCatching {
            viewModel.novelRepository.getRankings(gender, kind, category?.id)
        }.onSuccess { pagePayload ->
            val bookshelfBooks = viewModel.bookshelfIds.value
            // Ranks come from list position, so the first returned book gets rank 1 and the third
            // gets rank 3, replacing any rank the payload carried.
            val rankingBooks = pagePayload.books.mapIndexed { booksIndex, item ->
                item.copy(rank = booksIndex + 1)
            }.let { books ->
                NovelViewModel.withBookshelfFlag(books, bookshelfBooks)
            }
            // The shelf flag is applied again over the merged list, so books that came from the
            // existing state are flagged too.
            val mergedBooks = NovelViewModel.mergeBookLists(rankingBooks, mutableStateFlow.value.books)
                .let { NovelViewModel.withBookshelfFlag(it, bookshelfBooks) }
            mutableStateFlow.update { current ->
                current.copy(
                    books = mergedBooks,
                    rankingBooks = rankingBooks,
                    rankingTitle = pagePayload.title.ifBlank { null } ?: current.rankingTitle,
                    rankingSubtitle = pagePayload.subtitle.ifBlank { null } ?: current.rankingSubtitle,
                    isRankingLoading = false,
                    errorMessage = null
                )
            }
        }.onFailure { throwable ->
            if (throwable is CancellationException) throw throwable
            "小说榜单接口失败: ${throwable.message}"
            // The loading flag is cleared on failure as well, and the exception message becomes
            // the error.
            mutableStateFlow.update { current ->
                current.copy(isRankingLoading = false, errorMessage = throwable.message)
            }
        }
    }
}
