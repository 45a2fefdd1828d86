/*
 * Builds a deferred call that, once invoked, sends height and weight as a
 * SaveFoodBodyMetricRequest through the repository's apiService.
 */
package com.zq.zqbao.feature.food

import com.zq.zqbao.data.remote.model.SaveFoodBodyMetricRequest

fun saveBodyMetricAction(
    repository: FoodRepository,
    height: Double,
    weight: Double
): suspend () -> com.zq.zqbao.data.remote.response.ApiResponse<com.zq.zqbao.data.remote.model.SaveFoodBodyMetricResponse> = {
    repository.apiService.saveFoodBodyMetric(SaveFoodBodyMetricRequest(height, weight))
}
