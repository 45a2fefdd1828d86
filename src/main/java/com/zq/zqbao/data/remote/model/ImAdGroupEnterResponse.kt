/*
 * Gathers the reply to entering an ad group: its conversation, members, a page of messages, the
 * group config and the preloaded ads.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Each field defaults to an empty object, list or map when built in Kotlin.
 */
data class ImAdGroupEnterResponse(
    @SerializedName("conversation") val conversation: ImConversationItem = ImConversationItem(),
    @SerializedName("members") val members: List<ImMemberItem> = emptyList(),
    @SerializedName("messages") val messages: ImMessageListResponse = ImMessageListResponse(),
    @SerializedName("config") val config: ImAdGroupConfigItem = ImAdGroupConfigItem(),
    @SerializedName("preloadAds") val preloadAds: Map<String, String> = emptyMap()
)
