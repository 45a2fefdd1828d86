/*
 * Sends a collect toggle for a recipe and merges the server's counts into the detail state. Both
 * submitting flags are cleared whatever the outcome. On failure it turns the error into a user
 * message, which it sends as an event.
 */
package com.zq.zqbao.feature.caipu

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * 调用收藏接口并更新本地 [uiState]；失败时发出 [messageFlow]，未登录时再发出 [navigationFlow]。
 */
suspend fun CaipuDetailViewModel.toggleRecipeAction(recipeId: Long): Unit {
    // The action type is always "collect", yet the result carries both the collect and the like
    // state, and both are applied.
    repository.toggleRecipeAction(
        recipeId = recipeId,
        actionType = "collect"
    ).onSuccess { actionResult ->
        _uiState.update { uiState ->
            val recipe = uiState.detail.recipe
            // Only the recipe's flags and the two counts are replaced; the rest of the detail is
            // kept through nested copies.
            uiState.copy(
                detail = uiState.detail.copy(
                    recipe = recipe.copy(
                        isCollected = actionResult.isCollected,
                        isLiked = actionResult.isLiked,
                        stats = recipe.stats.copy(
                            collectCount = actionResult.collectCount,
                            likeCount = actionResult.likeCount
                        )
                    )
                ),
                isCollectSubmitting = false,
                isLikeSubmitting = false
            )
        }
    }.onFailure { throwable ->
        _uiState.update {
            it.copy(
                isCollectSubmitting = false,
                isLikeSubmitting = false
            )
        }
        val rawMessage = throwable.message ?: "操作失败，请稍后重试"
        // Any message containing 登录 counts as a login error, so "用户未登录" becomes 请先登录 and also
        // triggers navigation. A null message falls back to the default text, which contains
        // neither word and is shown as it is.
        val loginRequired = rawMessage.contains("未登录") || rawMessage.contains("登录")
        val message = if (loginRequired) {
            "请先登录"
        } else {
            rawMessage
        }
        // Emitting in new coroutines means this function doesn't suspend while it waits for
        // collectors to take the events.
        viewModelScope.launch {
            _messageFlow.emit(message)
        }
        if (loginRequired) {
            viewModelScope.launch {
                _navigationFlow.emit(Unit)
            }
        }
    }
}
