/*
 * Holds a JSON reply with success and reward flags, several counts, a draw flag and a message,
 * each mapped by Gson through its SerializedName key.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor; a key absent from
 * the JSON keeps false, 0 or an empty string.
 */
data class SpinWatchAdRewardResponse(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("rewarded")
    val rewarded: Boolean = false,
    @SerializedName("gainTimes")
    val gainTimes: Int = 0,
    @SerializedName("dailyTimes")
    val dailyTimes: Int = 0,
    @SerializedName("totalTimes")
    val totalTimes: Int = 0,
    @SerializedName("adGainCount")
    val adGainCount: Int = 0,
    @SerializedName("usedCount")
    val usedCount: Int = 0,
    @SerializedName("remainingCount")
    val remainingCount: Int = 0,
    @SerializedName("canDraw")
    val canDraw: Boolean = false,
    @SerializedName("message")
    val message: String = ""
)
