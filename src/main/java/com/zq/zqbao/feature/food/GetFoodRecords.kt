/*
 * Fetches one page of food records matching a keyword and returns the API's response as is.
 */
package com.zq.zqbao.feature.food

import com.zq.zqbao.data.remote.model.FoodRecordsResponse
import com.zq.zqbao.data.remote.response.ApiResponse

suspend fun FoodRepository.getFoodRecords(
    keyword: String,
    page: Int,
    pageSize: Int,
): ApiResponse<FoodRecordsResponse> {
    return apiService.getFoodRecords(keyword, page, pageSize)
}
