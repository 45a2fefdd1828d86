package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

// 申请加入群；message 可为空
data class ApplyJoinGroupRequest(
    @SerializedName("message") val message: String? = null
)
