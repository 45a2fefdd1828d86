/*
 * Returns a suspend lambda that, when run, wraps target in a SaveFoodTargetRequest and sends it
 * via the repository's apiService.
 */
package com.zq.zqbao.feature.food

import com.zq.zqbao.data.remote.model.SaveFoodTargetRequest

fun saveFoodTargetAction(
    repository: FoodRepository,
    target: Int
): suspend () -> com.zq.zqbao.data.remote.response.ApiResponse<com.zq.zqbao.data.remote.model.SaveFoodTargetResponse> = {
    repository.apiService.saveFoodTarget(SaveFoodTargetRequest(target))
}
