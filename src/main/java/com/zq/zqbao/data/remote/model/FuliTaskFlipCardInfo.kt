/*
 * Holds one flip-card round's state as Gson reads it from JSON. Each @SerializedName lets the
 * camelCase key or any of its listed alternates fill the field. A key that is absent leaves that
 * field's default value in place.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Nullable fields such as currentCard, nextPosition and showStatus stay null when their key is
 * absent, so a missing value can be told apart from a real one. The countdown field accepts any of
 * fourteen key spellings and reads 0 when none appears.
 */
data class FuliTaskFlipCardInfo(
    @SerializedName(value = "flowType", alternate = ["flow_type"])
    val flowType: Int = 0,
    val day: String = "",
    val cards: List<FuliTaskFlipCardCard> = emptyList(),
    @SerializedName(value = "currentCard", alternate = ["current_card"])
    val currentCard: FuliTaskFlipCardCard? = null,
    @SerializedName(value = "nextPosition", alternate = ["next_position"])
    val nextPosition: Int? = null,
    val completed: Boolean = false,
    @SerializedName(value = "rewardIssued", alternate = ["reward_issued"])
    val rewardIssued: Boolean = false,
    @SerializedName(value = "rewardCoin", alternate = ["reward_coin"])
    val rewardCoin: Double = 0.0,
    @SerializedName(value = "showStatus", alternate = ["show_status"])
    val showStatus: Boolean? = null,
    @SerializedName(value = "noNextRoundToday", alternate = ["no_next_round_today", "noNextRound", "no_next_round"])
    val noNextRoundToday: Boolean = false,
    /** 下一轮剩余秒数，兼容多种字段名 */
    @SerializedName(
        value = "nextRoundRemainingSeconds",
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
            "next_round_countdown",
        ]
    )
    val nextRoundRemainingSeconds: Long = 0L
)
