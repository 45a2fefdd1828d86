/*
 * Models one trade advertisement as Gson reads it from JSON keys of the same names. Every field
 * has a default, so an object lacking some keys still yields a usable value. Derived getters turn
 * the numeric side code into a sell flag and display text, and pick which identifier to show.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class TradeAdItem(
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("adId")
    val adId: Long = id,
    @SerializedName("adNo")
    val adNo: String = "",
    @SerializedName("userId")
    val userId: Long = 0,
    @SerializedName("userName")
    val userName: String = "",
    @SerializedName("userAvatar")
    val userAvatar: String = "",
    @SerializedName("side")
    val side: Int = 1,
    @SerializedName("sideText")
    val sideText: String = "",
    @SerializedName("unitPrice")
    val unitPrice: Double = 0.0,
    @SerializedName("totalQuantity")
    val totalQuantity: Double = 0.0,
    @SerializedName("availableQuantity")
    val availableQuantity: Double = 0.0,
    @SerializedName("minQuantity")
    val minQuantity: Double = 0.0,
    @SerializedName("maxQuantity")
    val maxQuantity: Double = 0.0,
    @SerializedName("terms")
    val terms: String = "",
    @SerializedName("paymentMethods")
    val paymentMethods: List<TradePaymentMethod> = emptyList(),
    @SerializedName("paymentAccounts")
    val paymentAccounts: Map<String, String> = emptyMap(),
    @SerializedName("paymentCodes")
    val paymentCodes: Map<String, String> = emptyMap(),
    @SerializedName("merchantRole")
    val merchantRole: Int = 0,
    @SerializedName("merchantRoleText")
    val merchantRoleText: String = "",
    @SerializedName("merchantOnlineStatus")
    val merchantOnlineStatus: Int = 1,
    @SerializedName("merchantOnlineText")
    val merchantOnlineText: String = "",
    @SerializedName("isTop")
    val isTop: Boolean = false,
    @SerializedName("status")
    val status: Int = 1,
    @SerializedName("statusText")
    val statusText: String = "",
    @SerializedName("completedOrderCount")
    val completedOrderCount: Int = 0,
    @SerializedName("userStats")
    val userStats: TradeUserStats? = null,
    @SerializedName("createdAt")
    val createdAt: String? = null,
    @SerializedName("updatedAt")
    val updatedAt: String? = null,
) {
    // Falls back to id whenever adId is zero or negative, so adId 0 with id 57 gives 57. This
    // covers JSON without adId, since adId's default is taken from id before Gson fills id in.
    val displayAdId: Long
        get() = if (adId > 0) adId else id

    // Side code 2 marks a sell ad; every other value, including the default 1, counts as not sell.
    val isSell: Boolean
        get() = side == 2

    // Server-supplied sideText wins unless blank; only then is the label chosen from isSell.
    val sideLabel: String
        get() = sideText.ifBlank { if (isSell) "" else "" }

    val actionText: String
        get() = if (isSell) "" else ""
}
