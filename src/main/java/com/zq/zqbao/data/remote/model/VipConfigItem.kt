/*
 * Gson-mapped VIP level entry from the server, turned into a VipInfo with its rate scaled by
 * toVipInfo.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class VipConfigItem(
    @SerializedName("level") val level: Int = 0,
    @SerializedName("name") val name: String = "",
    @SerializedName("rate") val rate: Double = 0.0,
    @SerializedName("upgrade") val upgrade: Int = 0,
    @SerializedName("order") val order: Int = 0,
    @SerializedName("status") val status: Int = 1,
    @SerializedName("icon") val icon: String? = null
) {
    /**
     * Rate is multiplied by 100, so 0.05 becomes 5.0; all other fields are passed through
     * unchanged.
     */
    fun toVipInfo() = VipInfo(level, name, rate * 100, upgrade, order, status, icon)
}
