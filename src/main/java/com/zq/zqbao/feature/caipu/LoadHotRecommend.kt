/*
 * Refreshes the hot-category section of the home state on its own, touching only the hot fields.
 */
package com.zq.zqbao.feature.caipu

import kotlinx.coroutines.flow.update

/**
 * 拉取热门分类（`CaipuHotRecommendResponse`）并写入 `uiState`。
 */
suspend fun CaipuHomeViewModel.loadHotRecommend() {
    // The old error is cleared at the start so a retry doesn't keep showing it while the request
    // runs.
    _uiState.update { it.copy(isHotRefreshing = true, hotErrorMessage = null) }
    repository.getHotRecommend().onSuccess { response ->
        _uiState.update { it.copy(hotRecommend = response, isHotRefreshing = false, hotErrorMessage = null) }
    }.onFailure { error ->
        _uiState.update {
            it.copy(
                isHotRefreshing = false,
                hotErrorMessage = error.message ?: "加载热门分类失败"
            )
        }
    }
}
