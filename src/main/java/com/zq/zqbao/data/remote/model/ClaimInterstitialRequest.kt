package com.zq.zqbao.data.remote.model

/**
 * 插屏领取请求。
 */
data class ClaimInterstitialRequest(
    val accumulatedValue: Double,
    val adSessionId: String? = null,
    val flowType: Int? = null,
    val scene: String? = null,
    val clientRequestId: String? = null,
)
