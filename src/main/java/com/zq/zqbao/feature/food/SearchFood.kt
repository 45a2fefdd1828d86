/*
 * Runs a keyword search for the first 10 results and replaces searchData on success. On failure
 * the previous results are kept, and a fallback message is used when the error has none.
 */
package com.zq.zqbao.feature.food

import kotlinx.coroutines.flow.update

internal suspend fun FoodSearchViewModel.searchFood(keyword: String) {
    _state.update { it.copy(loading = true, errorMessage = null) }
    repository.searchFood(pageNum = 1, pageSize = 10, keyword = keyword)
        .onSuccess { response ->
            _state.update {
                it.copy(
                    searchData = response,
                    loading = false
                )
            }
        }
        .onFailure { throwable ->
            _state.update {
                it.copy(
                    loading = false,
                    errorMessage = throwable.message ?: "搜索失败"
                )
            }
        }
}
