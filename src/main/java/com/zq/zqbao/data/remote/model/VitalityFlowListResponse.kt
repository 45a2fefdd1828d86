/*
 * One page of VitalityFlowItem entries, read from the pageData key, plus a total count.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class VitalityFlowListResponse(
    @SerializedName("pageData") val list: List<VitalityFlowItem> = emptyList(),
    @SerializedName("total") val total: Int = 0
) {
    /**
     * Ignores total: 20 items with pageSize 20 reports more even when total is 20.
     */
    fun hasMore(pageSize: Int) = list.size >= pageSize
}
