package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/** 处理申请的请求体 */
data class HandleRequestBody(
    @SerializedName("action") val action: Int
)
