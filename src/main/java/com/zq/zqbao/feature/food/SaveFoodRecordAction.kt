package com.zq.zqbao.feature.food

import com.zq.zqbao.data.remote.model.SaveFoodRecordRequest

/**
 * Nothing is sent until the returned lambda is invoked.
 */
fun saveFoodRecordAction(
    repository: FoodRepository,
    request: SaveFoodRecordRequest
): suspend () -> Any? = {
    repository.apiService.saveFoodRecord(request)
}
