/*
 * Holds one sleep record as Gson parses it from JSON. Through SerializedName alternates it accepts
 * camelCase or snake_case keys, and several spellings for the id. Serializing writes only the
 * camelCase value name.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-arg constructor for Gson to use,
 * and keys missing from the JSON keep these defaults, such as multiplier 1.0 and coins 0.0.
 * multiplier and status have no annotation, so they match only those exact key names.
 */
data class SleepRecordData(
    @SerializedName(value = "id", alternate = ["recordId", "record_id", "sleepRecordId", "sleep_record_id"])
    val id: Long = 0L,
    @SerializedName(value = "sleepDate", alternate = ["sleep_date"])
    val sleepDate: String? = null,
    @SerializedName(value = "startedAt", alternate = ["started_at"])
    val startedAt: String? = null,
    @SerializedName(value = "endedAt", alternate = ["ended_at"])
    val endedAt: String? = null,
    @SerializedName(value = "settledAt", alternate = ["settled_at"])
    val settledAt: String? = null,
    @SerializedName(value = "bonusClaimedAt", alternate = ["bonus_claimed_at"])
    val bonusClaimedAt: String? = null,
    @SerializedName(value = "durationMinutes", alternate = ["duration_minutes"])
    val durationMinutes: Long = 0L,
    @SerializedName(value = "durationText", alternate = ["duration_text"])
    val durationText: String? = null,
    @SerializedName(value = "baseCoin", alternate = ["base_coin"])
    val baseCoin: Double = 0.0,
    @SerializedName(value = "bonusCoin", alternate = ["bonus_coin"])
    val bonusCoin: Double = 0.0,
    @SerializedName(value = "totalCoin", alternate = ["total_coin"])
    val totalCoin: Double = 0.0,
    val multiplier: Double = 1.0,
    val status: Int = 0,
)
