package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * 好友信息相关 API 数据模型
 */

data class ImFriendRequestResponse(
    @SerializedName("list") val list: List<ImFriendRequestItem> = emptyList()
)
