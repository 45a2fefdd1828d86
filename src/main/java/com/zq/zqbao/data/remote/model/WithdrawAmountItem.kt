/*
 * Gson model for one selectable withdrawal amount option; every field has a default, so a key
 * missing from the JSON keeps that default.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * The JSON key default is read into default_, status and type fall back to 1 rather than 0, and
 * account stays null when absent.
 */
data class WithdrawAmountItem(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("amount") val amount: Double = 0.0,
    @SerializedName("default") val default_: Int = 0,
    @SerializedName("order") val order: Int = 0,
    @SerializedName("status") val status: Int = 1,
    @SerializedName("type") val type: Int = 1,
    @SerializedName("account") val account: String? = null
)
