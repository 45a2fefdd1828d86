/*
 * Returns the API service's response for clearing food search history as is, without unwrapping
 * it.
 */
package com.zq.zqbao.feature.food

import com.zq.zqbao.data.remote.response.ApiResponse

suspend fun FoodRepository.clearFoodSearchHistory(): ApiResponse<com.zq.zqbao.data.remote.model.ClearFoodSearchHistoryResponse> {
    return apiService.clearFoodSearchHistory()
}
