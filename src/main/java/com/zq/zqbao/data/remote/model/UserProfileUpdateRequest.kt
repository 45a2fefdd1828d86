/*
 * Body of the profile update call: uid, code, avatar, nickname and phone are required, and
 * createdAt stays null unless a caller passes it.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class UserProfileUpdateRequest(
    @SerializedName("uid") val uid: String,
    @SerializedName("code") val code: String,
    @SerializedName("avatar") val avatar: String,
    @SerializedName("nickname") val nickname: String,
    @SerializedName("phone") val phone: String,
    @SerializedName("createdAt") val createdAt: Int? = null,
)
