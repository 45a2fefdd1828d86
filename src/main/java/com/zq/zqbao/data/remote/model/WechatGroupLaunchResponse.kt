package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * 微信群拉起接口的返回数据。
 */
data class WechatGroupLaunchResponse(
    @SerializedName("qrCodeUrl") val qrCodeUrl: String = "",
    @SerializedName("qrCodeContent") val qrCodeContent: String = "",
    @SerializedName("toast") val toast: String = "",
    @SerializedName("rewardCoin") val rewardCoin: Int = 0,
    @SerializedName("alreadyRewarded") val alreadyRewarded: Boolean = false,
    @SerializedName("status") val status: String = "",
    @SerializedName("joinState") val joinState: String = "",
    @SerializedName("jumpType") val jumpType: String = "",
    @SerializedName("jumpValue") val jumpValue: String = ""
)
