package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

// ==================== 代理等级 ====================

data class AgentPrivilegeItem(
        @SerializedName("levelName") val levelName: String = "",
        @SerializedName("rights") val rights: List<String> = emptyList(),
        @SerializedName("isCurrent") val isCurrent: Boolean = false
)
