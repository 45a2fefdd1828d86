package com.zq.zqbao.data.remote.api

import com.google.gson.annotations.SerializedName

/**
 * 支付宝授权请求
 */
data class AlipayAuthRequest(
    /**
     * 支付宝授权码
     */
    @SerializedName("authCode")
    val authCode: String,

    /**
     * 支付宝用户ID（可选）
     */
    @SerializedName("alipayUserId")
    val alipayUserId: String? = null
)
