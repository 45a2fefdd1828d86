/*
 * Saves height and weight, patches the returned body metric into the loaded page data, then
 * reloads foods for the selected date and runs onSaved. A failure only clears saving and sets an
 * error.
 */
package com.zq.zqbao.feature.food

import kotlinx.coroutines.flow.update

internal suspend fun FoodSearchViewModel.saveBodyMetric(
    weight: Double,
    height: Double,
    onSaved: () -> Unit
) {
    _state.update { it.copy(saving = true, errorMessage = null) }
    repository.saveBodyMetrics(heightCm = height, weightKg = weight)
        .onSuccess { response ->
            _state.update { current ->
                val updatedMetric = response.bodyMetric
                current.copy(
                    pageData = if (updatedMetric != null && current.pageData != null) {
                        current.pageData.copy(bodyMetric = updatedMetric)
                    } else {
                        current.pageData
                    },
                    saving = false
                )
            }
            loadFoods(date = _state.value.selectedDate, reloadRecords = false)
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
