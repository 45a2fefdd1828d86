package com.zq.zqbao.data.remote.api

/**
 * 广告定价响应
 */
data class AdvPriceResponse(
    val code: Int = 0,
    val message: String? = null,
    val data: AdvPriceData? = null
)
