/*
 * Wraps one paged keyword search: invoking it sends the stored query, page and page size to the
 * API service's food search.
 */
package com.zq.zqbao.feature.food

internal class FoodSearchFunction(
    private val repository: FoodRepository,
    private val query: String,
    private val page: Int,
    private val pageSize: Int,
) {
    suspend operator fun invoke() = repository.apiService.searchFoodItems(
        keyword = query,
        page = page,
        pageSize = pageSize,
    )
}
