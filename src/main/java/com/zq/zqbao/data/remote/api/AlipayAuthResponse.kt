package com.zq.zqbao.data.remote.api

import com.google.gson.annotations.SerializedName

/**
 * 支付宝授权响应
 */
data class AlipayAuthResponse(
    /**
     * 用户ID
     */
    @SerializedName("userId")
    val userId: String,

    /**
     * 访问令牌
     */
    @SerializedName("accessToken")
    val accessToken: String
)
