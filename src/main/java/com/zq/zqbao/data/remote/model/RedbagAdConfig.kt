/*
 * Holds one ad configuration entry read through Gson. Every field has a default, so Kotlin
 * generates a no-argument constructor and any key missing from the JSON keeps these values.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class RedbagAdConfig(
    val id: Int = 0,
    val type: Int = 0,
    val name: String = "",
    @SerializedName("rewardUser") val rewardUser: Int = 0,
    @SerializedName("maxCoin") val maxCoin: Double = 0.0,
    @SerializedName("pushWeight") val pushWeight: Int = 1,
    @SerializedName("interstitialMaxValue") val interstitialMaxValue: Double = 0.0,
    @SerializedName("closeCountdown") val closeCountdown: Int = 5,
    @SerializedName("bannerPlacementId") val bannerPlacementId: String = "",
    @SerializedName("adPlacementId") val adPlacementId: String = "",
    val status: Int = 1,
    val sort: Int = 0,
)
