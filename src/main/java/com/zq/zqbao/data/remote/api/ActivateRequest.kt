package com.zq.zqbao.data.remote.api

/**
 * 激活请求
 */
data class ActivateRequest(
    val oaid: String? = null,
    val imei: String? = null,
    val deviceId: String? = null,
    val ip: String? = null,
    val ua: String? = null,
    val channel: String? = null,
    val appVersion: String? = null,
    val isClick: Int? = null
)
