/*
 * Holds one market's comment-reward settings as Gson reads them from JSON, with each field keyed
 * by the name in its SerializedName annotation.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and Gson keeps these
 * defaults for any key the JSON omits; an absent monthlyLimit reads as 1 and minCommentLength as
 * 20.
 */
data class CommentMarketConfig(
    @SerializedName("marketCode") val marketCode: String = "",
    @SerializedName("marketName") val marketName: String = "",
    @SerializedName("enabled") val enabled: Boolean = false,
    @SerializedName("policyMode") val policyMode: String = "",
    @SerializedName("rewardCoins") val rewardCoins: Int = 0,
    @SerializedName("monthlyLimit") val monthlyLimit: Int = 1,
    @SerializedName("minCommentLength") val minCommentLength: Int = 20,
    @SerializedName("imageMaxSizeMb") val imageMaxSizeMb: Int = 5,
    @SerializedName("imageFormats") val imageFormats: List<String> = emptyList(),
    @SerializedName("slaWorkdays") val slaWorkdays: Int = 3,
    @SerializedName("appPackage") val appPackage: String = "",
    @SerializedName("deepLink") val deepLink: String = "",
    @SerializedName("webFallbackUrl") val webFallbackUrl: String = "",
    @SerializedName("sort") val sort: Int = 0
)
