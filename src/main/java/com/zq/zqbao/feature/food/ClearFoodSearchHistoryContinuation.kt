/*
 * Asks the repository to clear the food search history. On failure, the exception message, or a
 * fixed Chinese fallback when the message is null, is written to errorMessage. On success the
 * state is left unchanged.
 */
package com.zq.zqbao.feature.food

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class ClearFoodSearchHistoryContinuation(
    val viewModel: FoodSearchViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.repository.clearSearchHistory()
            .onFailure { e ->
                viewModel._state.update { state ->
                    state.copy(
                        errorMessage = e.message ?: "清空历史失败",
                    )
                }
            }
    }
}
