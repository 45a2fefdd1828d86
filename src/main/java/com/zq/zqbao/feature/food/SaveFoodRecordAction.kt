/*
 * Defers sending the given SaveFoodRecordRequest through the repository's apiService until the
 * returned suspend lambda is invoked.
 */
package com.zq.zqbao.feature.food

import com.zq.zqbao.data.remote.model.SaveFoodRecordRequest

fun saveFoodRecordAction(
    repository: FoodRepository,
    request: SaveFoodRecordRequest
): suspend () -> com.zq.zqbao.data.remote.response.ApiResponse<com.zq.zqbao.data.remote.model.SaveFoodRecordResponse> = {
    repository.apiService.saveFoodRecord(request)
}
