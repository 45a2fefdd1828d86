/*
 * Holds the sleep page payload as Gson decodes it: flags for which actions are allowed, the start
 * and wake window states, participation counts, the current and last settled records, and the
 * settings, rules, record previews and texts.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Each annotated field accepts either the camelCase key or its snake_case alternate, while
 * setting, rules and texts match only their exact names. Every parameter has a default, so Kotlin
 * emits a no-arg constructor and keys missing from the JSON keep their defaults. For example,
 * maxParticipationCount stays 1 and the booleans stay false.
 */
data class SleepPageResponse(
    @SerializedName(value = "serverTime", alternate = ["server_time"]) val serverTime: String? = null,
    @SerializedName(value = "bizDate", alternate = ["biz_date"]) val bizDate: String? = null,
    @SerializedName(value = "pageState", alternate = ["page_state"]) val pageState: String? = null,
    @SerializedName(value = "canStart", alternate = ["can_start"]) val canStart: Boolean = false,
    @SerializedName(value = "canStartAgain", alternate = ["can_start_again"]) val canStartAgain: Boolean = false,
    @SerializedName(value = "canWake", alternate = ["can_wake"]) val canWake: Boolean = false,
    @SerializedName(value = "startWindowStatus", alternate = ["start_window_status"]) val startWindowStatus: String? = null,
    @SerializedName(value = "wakeWindowStatus", alternate = ["wake_window_status"]) val wakeWindowStatus: String? = null,
    @SerializedName(value = "participationCount", alternate = ["participation_count"]) val participationCount: Int = 0,
    @SerializedName(value = "remainingParticipationCount", alternate = ["remaining_participation_count"]) val remainingParticipationCount: Int = 0,
    @SerializedName(value = "maxParticipationCount", alternate = ["max_participation_count"]) val maxParticipationCount: Int = 1,
    @SerializedName(value = "isSleeping", alternate = ["is_sleeping"]) val isSleeping: Boolean = false,
    @SerializedName(value = "currentRecord", alternate = ["current_record"]) val currentRecord: SleepRecordData? = null,
    @SerializedName(value = "lastSettlement", alternate = ["last_settlement"]) val lastSettlement: SleepRecordData? = null,
    val setting: SleepSettingData? = null,
    @SerializedName(value = "coinRules", alternate = ["coin_rules"]) val coinRules: List<SleepCoinRuleData>? = null,
    val rules: List<SleepRuleData>? = null,
    @SerializedName(value = "recordsPreview", alternate = ["records_preview"]) val recordsPreview: List<SleepRecordData>? = null,
    val texts: SleepTextData? = null
)
