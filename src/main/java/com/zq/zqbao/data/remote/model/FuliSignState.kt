/*
 * Gson-mapped sign state nesting FuliSignDayItem entries with today's flag and day counters.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Defaults give day counters of 1, a cycle of 7 and timestamp 0.
 */
data class FuliSignState(
    @SerializedName("signedToday") val signedToday: Boolean = false,
    @SerializedName("currentDay") val currentDay: Int = 1,
    @SerializedName("cycleDays") val cycleDays: Int = 7,
    @SerializedName("rewardDay") val rewardDay: Int = 1,
    @SerializedName("lastSignEpochDayStart") val lastSignEpochDayStart: Long = 0L,
    @SerializedName("signList") val signList: List<FuliSignDayItem> = emptyList()
)
