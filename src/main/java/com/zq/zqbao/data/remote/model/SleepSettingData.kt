package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * 睡眠页面配置。
 */
data class SleepSettingData(
    val status: Int = 0,
    val startTime: String? = null,
    val endTime: String? = null,
    val calcMode: String? = null,
    val maxDailyParticipationCount: Int = 1,
    val minDurationMinutes: Int = 1,
    val maxDurationMinutes: Int = 480,
    val maxCoinPerSession: Double = 50000.0,
    val rewardVideoEnabled: Int = 1,
    val rewardVideoMultiplier: Double = 2.0,
    val coinPerMinute: Double = 0.0,
    @SerializedName(value = "claimTime", alternate = ["claim_time", "claimStartTime", "claim_start_time", "claimAvailableTime", "claim_available_time", "canClaimTime", "can_claim_time"])
    val claimTime: String? = null,
    @SerializedName(value = "wakeStartTime", alternate = ["wake_start_time", "wakeStart", "wake_time_start", "wakeUpStartTime", "wake_up_start_time"])
    val wakeStartTime: String? = null,
    @SerializedName(value = "wakeEndTime", alternate = ["wake_end_time", "wakeEnd", "wake_time_end", "wakeUpEndTime", "wake_up_end_time"])
    val wakeEndTime: String? = null,
    val notStartedText: String? = null,
    val startButtonText: String? = null,
    val wakeButtonText: String? = null,
    val tomorrowText: String? = null,
    val coinTypeKey: String? = null,
    val flowType: Int = 0
)
