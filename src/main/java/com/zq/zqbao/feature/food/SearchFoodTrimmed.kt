/*
 * Searches food categories for the first 10 results using the trimmed input. It stores the
 * response with its keyword replaced by normalizedKeyword, so the stored keyword can differ from
 * the one sent.
 */
package com.zq.zqbao.feature.food

import kotlinx.coroutines.flow.update

internal suspend fun FoodSearchViewModel.searchFoodTrimmed(
    keywordInput: String,
    normalizedKeyword: String
) {
    // This uses the same loading flag as searchFood, so both searches show the same progress
    // state.
    _state.update { it.copy(loading = true, errorMessage = null) }
    repository.searchFoodCategories(
        pageNum = 1,
        pageSize = 10,
        keyword = keywordInput.trim()
    )
        .onSuccess { response ->
            _state.update {
                it.copy(
                    searchData = response.copy(keyword = normalizedKeyword),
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
