/*
 * Holds one page of food records; pageNo, pageSize, total and hasMore describe the paging.
 */
package com.zq.zqbao.data.remote.model

data class FoodRecordsResponse(
    val list: List<FoodRecordData> = emptyList(),
    val serverDate: String? = null,
    val total: Int = 0,
    val pageNo: Int = 1,
    val pageSize: Int = 20,
    val hasMore: Boolean = false,
)
