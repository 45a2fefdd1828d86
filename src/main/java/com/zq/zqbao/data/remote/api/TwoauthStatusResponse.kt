package com.zq.zqbao.data.remote.api

import com.google.gson.annotations.SerializedName

/**
 * 二要素实名认证状态响应
 */
data class TwoauthStatusResponse(
    @SerializedName("enabled")
    val enabled: Boolean = true,

    @SerializedName("required")
    val required: Boolean = false,

    @SerializedName("verified")
    val verified: Boolean = false,

    @SerializedName("scenes")
    val scenes: List<String> = emptyList(),

    @SerializedName("cardnoMask")
    val cardnoMask: String? = null,

    @SerializedName("realnameMask")
    val realnameMask: String? = null,

    @SerializedName("remainFailTimes")
    val remainFailTimes: Int = 3,

    @SerializedName("lockedUntil")
    val lockedUntil: String? = null
)
