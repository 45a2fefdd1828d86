/*
 * Fetches the first page of food records, at most limit entries, into the view model state, and
 * tracks a loading flag and an error message.
 */
package com.zq.zqbao.feature.food

import kotlinx.coroutines.flow.update

internal suspend fun FoodSearchViewModel.loadFoodRecords(date: String, limit: Int) {
    _state.update {
        it.copy(
            recordsLoading = true,
            errorMessage = null
        )
    }
    repository.loadFoodRecords(pageNum = 1, pageSize = limit, mealType = date)
        .onSuccess { response ->
            _state.update {
                it.copy(
                    recordsData = response,
                    recordsLoading = false
                )
            }
        }
        .onFailure { throwable ->
            _state.update {
                // On failure the previous recordsData stays, and a fixed fallback text is used
                // when the throwable has no message.
                it.copy(
                    recordsLoading = false,
                    errorMessage = throwable.message ?: "加载饮食记录失败"
                )
            }
        }
}
