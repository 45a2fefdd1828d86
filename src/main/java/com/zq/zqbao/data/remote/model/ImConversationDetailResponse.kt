/*
 * Carries one conversation and its members, defaulting to an empty conversation and an empty list.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class ImConversationDetailResponse(
    @SerializedName("conversation") val conversation: ImConversationItem = ImConversationItem(),
    @SerializedName("members") val members: List<ImMemberItem> = emptyList()
)
