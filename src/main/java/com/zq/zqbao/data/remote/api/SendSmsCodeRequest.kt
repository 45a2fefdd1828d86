package com.zq.zqbao.data.remote.api

import com.google.gson.annotations.SerializedName

// ==================== 短信登录相关 ====================
data class SendSmsCodeRequest(
    @SerializedName("phone") val phone: String,
    @SerializedName("scene") val scene: String = "login"
)
