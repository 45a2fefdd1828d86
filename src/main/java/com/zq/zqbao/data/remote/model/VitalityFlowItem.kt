/*
 * Gson-mapped entry of a vitality balance flow, whose type code titleText turns into a display
 * label.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class VitalityFlowItem(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("amount") val amount: Double = 0.0,
    @SerializedName("direction") val direction: Int = 1,
    @SerializedName("type") val type: Int = 1,
    @SerializedName("beforeAmount") val beforeAmount: Double = 0.0,
    @SerializedName("afterAmount") val afterAmount: Double = 0.0,
    @SerializedName("createdAt") val createdAt: String = ""
) {
    /**
     * Type codes 1 through 5 map to fixed labels, and any other code gets the generic fallback
     * label.
     */
    fun titleText(): String = when (type) {
        1 -> "广告收益"
        2 -> "后台增加"
        3 -> "现金提现消耗"
        4 -> "提现完成"
        5 -> "有效邀请"
        else -> "其他"
    }
}
