package com.zq.zqbao.data.remote.api

import com.google.gson.annotations.SerializedName

/**
 * 代理请求体
 */
data class AgentLegacyProxyRequest(
    @SerializedName("secret")
    val secret: Boolean = false,
    @SerializedName("mapUrl") val mapUrl: String,
)
