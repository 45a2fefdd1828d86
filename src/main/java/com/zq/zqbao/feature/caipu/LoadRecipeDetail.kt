/*
 * Loads one recipe's detail into the detail state and wraps that load as a suspend lambda the view
 * model can launch. The first field writes set the loading flag. Success stores the detail;
 * failure keeps the previous detail and stores a message.
 */
package com.zq.zqbao.feature.caipu

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * 按菜谱 ID 拉取详情并写入 [CaipuRecipeDetailUiState]。
 */
suspend fun CaipuDetailViewModel.loadRecipeDetail(recipeId: Long) {
    // The loading flag is raised and any old error cleared before the request, so the screen shows
    // progress right away.
    _uiState.update { it.copy(isLoading = true, errorMessage = null) }
    repository.getRecipeDetail(recipeId).onSuccess { detail ->
        _uiState.update {
            it.copy(
                isLoading = false,
                detail = detail,
                errorMessage = null
            )
        }
        // This return exits loadRecipeDetail itself, so the onFailure call is skipped after a
        // success.
        return
    }.onFailure { throwable ->
        _uiState.update {
            it.copy(
                isLoading = false,
                errorMessage = throwable.message ?: "加载菜谱详情失败"
            )
        }
    }
}

/** The body [CaipuTimedLoadCoroutine] launches for a valid id (its completion is the launch's own). */
class LoadRecipeDetail(
    private val viewModel: CaipuDetailViewModel,
    private val recipeId: Long,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not used; the call only forwards the stored view model and id.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.loadRecipeDetail(recipeId)
}
