package com.zq.zqbao.feature.food

import com.zq.zqbao.data.remote.model.SaveFoodBodyMetricRequest

/**
 * Nothing is sent until the returned lambda is invoked.
 */
fun saveBodyMetricAction(
    repository: FoodRepository,
    height: Double,
    weight: Double
): suspend () -> Any? = {
    repository.apiService.saveFoodBodyMetric(SaveFoodBodyMetricRequest(height, weight))
}
