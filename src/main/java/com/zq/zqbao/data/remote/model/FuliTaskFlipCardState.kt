/*
 * Holds one flip-card task state as parsed from JSON by Gson, with most fields accepting either a
 * camelCase or a snake_case key through their SerializedName alternates. Since every constructor
 * parameter has a default, Kotlin also generates a no-argument constructor, so a key missing from
 * the payload leaves its field at the default shown.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Nullable fields distinguish an absent value from zero or false. The fields day, cards and
 * completed match only their exact names. When one object holds several matching countdown keys,
 * Gson keeps the one it reads last.
 */
data class FuliTaskFlipCardState(
    @SerializedName("flowType", alternate = ["flow_type"])
    val flowType: Int = 0,
    val day: String = "",
    val cards: List<FuliTaskFlipCardNamedCard> = emptyList(),
    @SerializedName("clientCards", alternate = ["client_cards"])
    val clientCards: List<FuliTaskFlipCardCard> = emptyList(),
    @SerializedName("currentCard", alternate = ["current_card"])
    val currentCard: FuliTaskFlipCardCard? = null,
    @SerializedName("flipCardInfo", alternate = ["flip_card_info"])
    val flipCardInfo: FuliTaskFlipCardInfo? = null,
    @SerializedName("nextPosition", alternate = ["next_position"])
    val nextPosition: Int? = null,
    val completed: Boolean = false,
    @SerializedName("rewardIssued", alternate = ["reward_issued"])
    val rewardIssued: Boolean = false,
    @SerializedName("rewardCoin", alternate = ["reward_coin"])
    val rewardCoin: Double = 0.0,
    @SerializedName("showStatus", alternate = ["show_status"])
    val showStatus: Boolean? = null,
    @SerializedName(
        "noNextRoundToday",
        alternate = ["no_next_round_today", "noNextRound", "no_next_round"]
    )
    val noNextRoundToday: Boolean = false,
    @SerializedName(
        "nextRoundRemainingSeconds",
        alternate = [
            "next_round_remaining_seconds",
            "nextRoundRemainSeconds",
            "next_round_remain_seconds",
            "remainingSeconds",
            "remaining_seconds",
            "remainSeconds",
            "remain_seconds",
            "countdownSeconds",
            "countdown_seconds",
            "resetRemainingSeconds",
            "reset_remaining_seconds",
            "nextRoundCountdown",
            "next_round_countdown"
        ]
    )
    val nextRoundRemainingSeconds: Long = 0,
)
