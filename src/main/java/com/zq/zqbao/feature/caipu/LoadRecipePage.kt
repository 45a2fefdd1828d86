/*
 * Loads the main recipe page into the home state. The page replaces any earlier pageData instead
 * of being merged with it.
 */
package com.zq.zqbao.feature.caipu

import kotlinx.coroutines.flow.update

/**
 * 拉取主菜谱分页并写入 `uiState`。
 */
suspend fun CaipuHomeViewModel.loadRecipePage() {
    _uiState.update { it.copy(isLoading = true, errorMessage = null) }
    // The page size is fixed at 12 here, and no page number is passed.
    repository.getPage(pageSize = 12).onSuccess { pageData ->
        _uiState.update {
            it.copy(
                isLoading = false,
                pageData = pageData,
                errorMessage = null
            )
        }
        return
    }.onFailure { error ->
        _uiState.update {
            it.copy(
                isLoading = false,
                errorMessage = error.message ?: "加载菜谱页失败"
            )
        }
    }
}
