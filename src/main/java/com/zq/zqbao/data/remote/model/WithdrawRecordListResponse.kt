/*
 * One page of withdrawal records, with the total count and whether more pages follow.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class WithdrawRecordListResponse(
    @SerializedName("list") val list: List<WithdrawRecordItem> = emptyList(),
    @SerializedName("total") val total: Int = 0,
    @SerializedName("hasMore") val hasMore: Boolean = false,
)
