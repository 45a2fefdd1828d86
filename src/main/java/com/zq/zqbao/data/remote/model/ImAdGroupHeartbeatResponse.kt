package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/** 广告群在线心跳响应。 */
data class ImAdGroupHeartbeatResponse(
    @SerializedName("success")
    val success: Boolean = false,
    /** 过期时刻，可空 */
    @SerializedName("expireAt")
    val expireAt: String? = null
)
