/*
 * One member of an IM group: user id, nickname, avatar, role text, and muted and pinned flags that
 * default to false.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class ImMemberItem(
    @SerializedName("userId") val userId: Long = 0,
    @SerializedName("nickname") val nickname: String = "",
    @SerializedName("avatar") val avatar: String = "",
    @SerializedName("role") val role: String = "",
    @SerializedName("muted") val muted: Boolean = false,
    @SerializedName("pinned") val pinned: Boolean = false,
)
