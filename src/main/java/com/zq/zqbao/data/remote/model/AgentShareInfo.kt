/*
 * Carries invite-sharing data parsed from JSON: display texts, the invite link and code, and the
 * user's masked phone and uid, each defaulting to an empty string.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class AgentShareInfo(
    @SerializedName("title") val title: String = "",
    @SerializedName("subtitle") val subtitle: String = "",
    @SerializedName("inviteLink") val inviteLink: String = "",
    @SerializedName("inviteCode") val inviteCode: String = "",
    @SerializedName("maskedPhone") val maskedPhone: String = "",
    @SerializedName("userUid") val userUid: String = ""
)
