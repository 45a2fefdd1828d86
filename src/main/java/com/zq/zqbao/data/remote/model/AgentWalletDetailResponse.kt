/*
 * Holds one page of wallet detail records and its paging figures.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * list also reads pageData, records, items or rows keys; absent paging defaults to page 1, size
 * 20.
 */
data class AgentWalletDetailResponse(
    @SerializedName(value = "list", alternate = ["pageData", "records", "items", "rows"])
    val list: List<AgentWalletDetailItem> = emptyList(),
    @SerializedName("total") val total: Int = 0,
    @SerializedName("page") val page: Int = 1,
    @SerializedName("pageSize") val pageSize: Int = 20,
    @SerializedName("hasMore") val hasMore: Boolean = false,
)
