/*
 * Describes the result of a meal action: coin amounts, claim flags, an optional reward popup and
 * an embedded page. Every parameter has a default, so any absent key keeps its default.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class EatActionResponse(
    val success: Boolean = false,
    val claimed: Boolean = false,
    val action: String? = null,
    val mealKey: String? = null,
    val coinAmount: Int = 0,
    val bonusCoin: Int = 0,
    val totalCoin: Int = 0,
    val message: String? = null,
    val pendingClaim: Boolean = false,
    val canMultiplier: Boolean = false,
    @SerializedName(value = "recordId", alternate = ["record_id", "id", "eatRecordId", "eat_record_id"])
    val recordId: Long = 0,
    @SerializedName(value = "rewardPairId", alternate = ["reward_pair_id"])
    val rewardPairId: String? = null,
    val rewardPopup: EatRewardPopupData? = null,
    val page: EatPageResponse? = null
)
