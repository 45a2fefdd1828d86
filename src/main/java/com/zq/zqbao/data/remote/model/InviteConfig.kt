/*
 * Invite title, body text and reward amount, with empty text and 0.0 as defaults.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class InviteConfig(
    @SerializedName("title") val title: String = "",
    @SerializedName("content") val content: String = "",
    @SerializedName("reward") val reward: Double = 0.0,
)
