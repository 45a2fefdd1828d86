package com.zq.zqbao.feature.caipu

import kotlinx.coroutines.flow.update

/**
 * 按菜谱 ID 拉取详情并写入 [CaipuRecipeDetailUiState]。
 */
suspend fun CaipuDetailViewModel.loadRecipeDetail(recipeId: Long) {
    // Clears the old error so it is not shown during the new request.
    _uiState.update { it.copy(isLoading = true, errorMessage = null) }
    repository.getRecipeDetail(recipeId).onSuccess { detail ->
        _uiState.update {
            it.copy(
                isLoading = false,
                detail = detail,
                errorMessage = null
            )
        }
        return
    }.onFailure { throwable ->
        _uiState.update {
            // The previous detail is kept; only the loading flag and error change.
            it.copy(
                isLoading = false,
                errorMessage = throwable.message ?: "加载菜谱详情失败"
            )
        }
    }
}
