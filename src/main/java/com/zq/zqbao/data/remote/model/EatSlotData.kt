/*
 * Holds one meal slot's state as parsed by Gson: its time window, coin amount and multiplier,
 * display texts, clickable flags, claim counters and an optional reward popup. Every parameter has
 * a default, so Kotlin emits a no-arg constructor and Gson keeps defaults such as coinAmount 2000
 * and multiplier 2.0 for fields the JSON omits.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * recordId accepts any of five JSON names, and rewardPairId also accepts reward_pair_id. If
 * several appear, Gson keeps the last one read. Other fields must match their property names
 * exactly.
 */
data class EatSlotData(
    @SerializedName(value = "recordId", alternate = ["record_id", "id", "eatRecordId", "eat_record_id"])
    val recordId: Long = 0L,
    val mealKey: String? = null,
    val mealName: String? = null,
    val startTime: String? = null,
    val endTime: String? = null,
    val startAt: String? = null,
    val endAt: String? = null,
    val coinAmount: Int = 2000,
    val multiplier: Double = 2.0,
    val bonusCoin: Int = 0,
    val state: String? = null,
    val stateText: String? = null,
    val buttonText: String? = null,
    val hintText: String? = null,
    val abandonButtonText: String? = null,
    val clickable: Boolean = false,
    val makeupClickable: Boolean = false,
    val multiplierClickable: Boolean = false,
    val abandonClickable: Boolean = false,
    val claimed: Boolean = false,
    val canMultiplier: Boolean = false,
    val baseClaimed: Int = 0,
    val makeupClaimed: Int = 0,
    val multiplierClaimed: Int = 0,
    val multiplierAbandoned: Int = 0,
    val pendingClaim: Boolean = false,
    @SerializedName(value = "rewardPairId", alternate = ["reward_pair_id"])
    val rewardPairId: String? = null,
    val rewardPopup: EatRewardPopupData? = null
)
