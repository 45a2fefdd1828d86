/*
 * Fetches one page of a category's recipes through the view model's repository and writes the
 * result into its ui state. On success the page either replaces the list or is appended to it. On
 * failure a first load empties the list, while paging or a refresh keeps the current rows, total
 * and hasMore.
 */
package com.zq.zqbao.feature.caipu

import kotlinx.coroutines.flow.update

internal suspend fun CaipuListViewModel.loadCaipuList(
    page: Int,
    loadMore: Boolean,
    refresh: Boolean,
) {
    // Only a first load sets isLoading, because paging and refresh keep the current flag.
    _uiState.update { state ->
        state.copy(
            isLoading = if (loadMore || refresh) state.isLoading else true,
            isLoadingMore = loadMore,
            isRefreshing = refresh,
            errorMessage = null,
        )
    }

    repository.getCategoryList(
        categoryId,
        sortOrder,
        page,
        pageSize,
        onlyCollected,
    ).onSuccess { data ->
        val mergedList = when {
            // Appending drops duplicates by id and keeps the first copy; for example, ids 1,2,3
            // plus 3,4 give 1,2,3,4.
            loadMore -> (uiStateFlow.value.list + data.list).distinctBy { it.id }
            else -> data.list
        }
        _uiState.update {
            CaipuCategoryListUiState(
                category = data.category,
                list = mergedList,
                total = data.total,
                page = data.page,
                pageSize = data.pageSize,
                hasMore = data.hasMore,
                isLoading = false,
                isLoadingMore = false,
                isRefreshing = false,
                errorMessage = null,
            )
        }
    }.onFailure { error ->
        _uiState.update { state ->
            state.copy(
                isLoading = false,
                isLoadingMore = false,
                isRefreshing = false,
                errorMessage = error.message ?: "加载分类菜谱失败",
                list = if (loadMore || refresh) state.list else emptyList(),
                total = if (loadMore || refresh) state.total else 0,
                hasMore = if (loadMore || refresh) state.hasMore else false,
            )
        }
    }
}
