/*
 * Saves the chosen heat target by id, then reloads foods with records for the selected date, calls
 * fetchFoods(0) and runs onSaved, in that order. On failure only saving is cleared and an error is
 * set.
 */
package com.zq.zqbao.feature.food

import kotlinx.coroutines.flow.update

internal suspend fun FoodSearchViewModel.saveFoodTarget(
    targetId: Int,
    onSaved: () -> Unit
) {
    _state.update { it.copy(saving = true, errorMessage = null) }
    repository.saveHeatTarget(targetId)
        .onSuccess {
            _state.update { current -> current.copy(saving = false) }
            loadFoods(date = _state.value.selectedDate, reloadRecords = true)
            fetchFoods(0)
            onSaved()
        }
        .onFailure { throwable ->
            _state.update {
                it.copy(
                    saving = false,
                    errorMessage = throwable.message ?: "保存失败"
                )
            }
        }
}
