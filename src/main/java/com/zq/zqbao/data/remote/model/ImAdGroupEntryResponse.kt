/*
 * Holds the Gson-parsed reply for entering an ad group: an enabled flag, an optional conversation
 * and config, and a string-keyed preload map.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and Gson leaves fields
 * missing from the JSON at these defaults.
 */
data class ImAdGroupEntryResponse(
    @SerializedName("enabled")
    val enabled: Boolean = false,
    @SerializedName("conversation")
    val conversation: ImConversationItem? = null,
    @SerializedName("config")
    val config: ImAdGroupConfigItem? = null,
    @SerializedName("preloadAds")
    val preloadAds: Map<String, String> = emptyMap()
)
