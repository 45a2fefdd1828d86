/*
 * Gson-mapped VIP level record using the same JSON keys as VipConfigItem.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * When built by VipConfigItem.toVipInfo, rate holds the source rate times 100.
 */
data class VipInfo(
    @SerializedName("level") val level: Int = 0,
    @SerializedName("name") val name: String = "",
    @SerializedName("rate") val rate: Double = 0.0,
    @SerializedName("upgrade") val upgrade: Int = 0,
    @SerializedName("order") val order: Int = 0,
    @SerializedName("status") val status: Int = 1,
    @SerializedName("icon") val icon: String? = null
)
