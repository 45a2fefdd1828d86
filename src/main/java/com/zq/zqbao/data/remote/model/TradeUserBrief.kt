/*
 * Holds a brief user profile decoded by Gson; fields missing from the JSON keep their zero or
 * empty defaults.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class TradeUserBrief(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("userId") val userId: Long = id,
    @SerializedName("uid") val uid: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("avatar") val avatar: String = "",
)
