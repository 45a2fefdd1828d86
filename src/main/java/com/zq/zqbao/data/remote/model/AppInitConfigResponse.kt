/*
 * Carries the init payload: user info, lists of VIP, invite, withdraw-amount and config items, two
 * Double values and the integer fk.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Because user has no default, there is no no-argument constructor, so Gson creates the object
 * without running these defaults and absent keys come out null or zero.
 */
data class AppInitConfigResponse(
    @SerializedName("user") val user: TrackUserInfo,
    @SerializedName("vipList") val vipList: List<VipConfigItem> = emptyList(),
    @SerializedName("inviteConfig") val inviteConfig: InviteConfig = InviteConfig(),
    @SerializedName("withdrawAmountList") val withdrawAmountList: List<WithdrawAmountItem> = emptyList(),
    @SerializedName("inviteYqList") val inviteYqList: List<InviteYqItem> = emptyList(),
    @SerializedName("configList") val configList: List<ConfigItem> = emptyList(),
    @SerializedName("rate") val rate: Double = 0.40,
    @SerializedName("dhrate") val dhrate: Double = 10000.0,
    @SerializedName("fk") val fk: Int = -1
)
