/*
 * Result of a wake-up call, read by Gson. Several fields accept both camelCase and snake_case JSON
 * keys through alternate names, and fields missing from the JSON keep the defaults shown.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Missing counters default to zero, except maxParticipationCount, which defaults to 1. An empty
 * response therefore reads as one allowed attempt, none used and none remaining, with no restart
 * allowed.
 */
data class SleepWakeResponse(
    val success: Boolean = false,
    val settled: Boolean = false,
    val duplicate: Boolean = false,
    @SerializedName(value = "pageState", alternate = ["page_state"])
    val pageState: String? = null,
    @SerializedName(value = "canStartAgain", alternate = ["can_start_again"])
    val canStartAgain: Boolean = false,
    @SerializedName(value = "participationCount", alternate = ["participation_count"])
    val participationCount: Int = 0,
    @SerializedName(value = "remainingParticipationCount", alternate = ["remaining_participation_count"])
    val remainingParticipationCount: Int = 0,
    @SerializedName(value = "maxParticipationCount", alternate = ["max_participation_count"])
    val maxParticipationCount: Int = 1,
    val record: SleepRecordData? = null,
    @SerializedName(value = "rewardPopup", alternate = ["reward_popup"])
    val rewardPopup: SleepRewardPopupData? = null,
    val calculation: SleepCalculationData? = null,
    val message: String? = null
)
