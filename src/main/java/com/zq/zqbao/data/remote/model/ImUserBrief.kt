/*
 * A short user record: id, nickname and avatar, defaulting to 0 and empty text.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class ImUserBrief(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("nickname") val nickname: String = "",
    @SerializedName("avatar") val avatar: String = "",
)
