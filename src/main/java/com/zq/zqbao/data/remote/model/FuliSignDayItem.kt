/*
 * Gson-mapped entry for one day, pairing its day number and coin reward with signed, today and
 * status values.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class FuliSignDayItem(
    @SerializedName("day")
    val day: Int = 0,
    @SerializedName("rewardCoin")
    val rewardCoin: Int = 0,
    @SerializedName("signed")
    val signed: Boolean = false,
    @SerializedName("isToday")
    val isToday: Boolean = false,
    @SerializedName("status")
    val status: String = ""
)
