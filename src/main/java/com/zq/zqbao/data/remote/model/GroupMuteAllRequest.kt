package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/** 全员禁言请求 */
data class GroupMuteAllRequest(
    @SerializedName("muteMinutes") val muteMinutes: Int? = null,
    @SerializedName("reason") val reason: String? = null
)
