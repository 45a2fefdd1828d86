/*
 * A page of AccountFlowItem entries read from the pageData key, with paging counters.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class AccountFlowListResponse(
    @SerializedName("pageData")
    val list: List<AccountFlowItem> = emptyList(),
    @SerializedName("total")
    val total: Int = 0,
    @SerializedName("page")
    val page: Int = 1,
    @SerializedName("pageSize")
    val pageSize: Int = 20
) {
    /**
     * A full page means more may follow: with requestPageSize 0 it falls back to pageSize, so 20
     * items against pageSize 20 returns true.
     */
    fun hasMore(requestPageSize: Int): Boolean =
        list.size >= (if (requestPageSize <= 0) pageSize else requestPageSize)
}
