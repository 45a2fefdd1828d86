/*
 * Describes one withdrawal amount entry from the "list" array: its numeric value, a clickable
 * flag, a show flag and three display strings.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Each field has a default, so a missing key leaves isClick true and show at 1.
 */
data class AgentWalletWithdrawOption(
    @SerializedName("value") val value: Double = 0.0,
    @SerializedName("isClick") val isClick: Boolean = true,
    @SerializedName("show") val show: Int = 1,
    @SerializedName("text") val text: String = "",
    @SerializedName("title") val title: String = "",
    @SerializedName("msg") val msg: String = "",
)
