/*
 * Gson model for the withdrawal configuration reply: the VIP tier list, coin and cash balances,
 * current VIP level, name and rate, the payout account and type, and an ad mode value, each with a
 * default.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * alipayAccount and withdrawType stay null when the reply omits them, unlike the non-null fields;
 * dhRate falls back to 10000.0 while the other numbers fall back to zero.
 */
data class WithdrawConfigResponse(
    @SerializedName("vipList") val vipList: List<VipInfo> = emptyList(),
    @SerializedName("withdrawAmount") val withdrawAmount: Double = 0.0,
    @SerializedName("nextUpgradeAmount") val nextUpgradeAmount: Double = 0.0,
    @SerializedName("alipayAccount") val alipayAccount: String? = null,
    // null 表示未设置
    @SerializedName("withdrawType") val withdrawType: Int? = null,
    @SerializedName("coinBalance") val coinBalance: Double = 0.0,
    @SerializedName("cashBalance") val cashBalance: Double = 0.0,
    @SerializedName("currentVipLevel") val currentVipLevel: Int = 0,
    @SerializedName("currentVipName") val currentVipName: String = "",
    @SerializedName("currentRatePercent") val currentRatePercent: Double = 0.0,
    @SerializedName("dhRate") val dhRate: Double = 10000.0,
    @SerializedName("withdrawAdMode") val withdrawAdMode: Int = 0
)
