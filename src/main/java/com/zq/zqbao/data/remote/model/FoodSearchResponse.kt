/*
 * Holds one page of food search results along with the keyword that was searched.
 */
package com.zq.zqbao.data.remote.model

data class FoodSearchResponse(
    val keyword: String? = null,
    val total: Int = 0,
    val pageNo: Int = 1,
    val pageSize: Int = 10,
    val list: List<FoodItemData> = emptyList(),
)
