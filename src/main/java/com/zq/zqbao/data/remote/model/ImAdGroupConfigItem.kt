/*
 * Holds one ad group chat's settings as Gson decodes them from JSON, with each key mapped to a
 * property by SerializedName and Kotlin defaults filling in any value left out.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Defaults are status 1, messageIntervalSeconds and historyPageSize 30,
 * defaultAutoOpenInterstitial 0 and empty strings; configId takes id's value when built in Kotlin,
 * so ImAdGroupConfigItem(id = 7) gives configId 7.
 */
data class ImAdGroupConfigItem(
    @SerializedName("id") val id: Long = 0L,
    @SerializedName("configId") val configId: Long = id,
    @SerializedName("conversationId") val conversationId: Long = 0L,
    @SerializedName("status") val status: Int = 1,
    @SerializedName("entryTitle") val entryTitle: String = "",
    @SerializedName("entryIcon") val entryIcon: String = "",
    @SerializedName("entryButtonText") val entryButtonText: String = "",
    @SerializedName("messageIntervalSeconds") val messageIntervalSeconds: Int = 30,
    @SerializedName("defaultAutoOpenInterstitial") val defaultAutoOpenInterstitial: Int = 0,
    @SerializedName("historyPageSize") val historyPageSize: Int = 30,
    @SerializedName("preloadFeedAdPlacementId") val preloadFeedAdPlacementId: String = "",
    @SerializedName("preloadInterstitialAdPlacementId") val preloadInterstitialAdPlacementId: String = "",
    @SerializedName("preloadRewardVideoAdPlacementId") val preloadRewardVideoAdPlacementId: String = ""
)
