package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * 均为可空。
 */
data class SpinWatchAdRewardRequest(
    @SerializedName("adSessionId")
    val adSessionId: String? = null,
    @SerializedName("adTransId")
    val adTransId: String? = null,
    @SerializedName("rewardPairId")
    val rewardPairId: String? = null,
    @SerializedName("requestId")
    val requestId: String? = null
)
