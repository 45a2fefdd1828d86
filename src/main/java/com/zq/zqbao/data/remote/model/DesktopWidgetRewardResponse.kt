/*
 * Gson model of the reply to a widget reward request, holding outcome flags, the coin amount, a
 * message and several record ids.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Success, rewarded and duplicate are separate flags, so a reply can carry success true with
 * rewarded false; flowType 43 and the two desktop_widget_reward keys are Kotlin defaults, used
 * only when those values are not passed.
 */
data class DesktopWidgetRewardResponse(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("rewarded")
    val rewarded: Boolean = false,
    @SerializedName("duplicate")
    val duplicate: Boolean = false,
    @SerializedName("rewardCoin")
    val rewardCoin: Int = 0,
    @SerializedName("flowType")
    val flowType: Int = 43,
    @SerializedName("coinTypeKey")
    val coinTypeKey: String = "desktop_widget_reward",
    @SerializedName("taskKey")
    val taskKey: String = "desktop_widget_reward",
    @SerializedName("orderId")
    val orderId: Long = 0L,
    @SerializedName("coinRecordId")
    val coinRecordId: Long = 0L,
    @SerializedName("flowRecordId")
    val flowRecordId: Long = 0L,
    @SerializedName("message")
    val message: String = ""
)
