package com.zq.zqbao.data.remote.api

import com.google.gson.annotations.SerializedName

/**
 * 实名二要素认证请求
 */
data class VerifyTwoauthRequest(
    @SerializedName("name")
    val name: String,

    @SerializedName("cardno")
    val cardno: String,

    @SerializedName("scene")
    val scene: String? = null,

    @SerializedName("clientTraceId")
    val clientTraceId: String? = null
)
