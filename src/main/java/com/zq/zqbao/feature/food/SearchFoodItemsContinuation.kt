/*
 * Calls apiService.searchFoodItems with the stored keyword, page and pageSize, and returns the
 * ApiResponse as it is. The call does no error handling of its own, so any exception the service
 * throws reaches the caller.
 */
package com.zq.zqbao.feature.food

/** 通过 [repository] 的接口按关键字分页搜索食物。 */
class SearchFoodItemsContinuation(
    val repository: FoodRepository,
    val keyword: String,
    val page: Int,
    val pageSize: Int,
) : suspend () -> com.zq.zqbao.data.remote.response.ApiResponse<com.zq.zqbao.data.remote.model.FoodSearchResponse> {
    override suspend fun invoke(): com.zq.zqbao.data.remote.response.ApiResponse<com.zq.zqbao.data.remote.model.FoodSearchResponse> {
        return repository.apiService.searchFoodItems(keyword = keyword, page = page, pageSize = pageSize)
    }
}
