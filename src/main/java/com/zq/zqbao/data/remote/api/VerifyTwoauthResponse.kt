/*
 * Holds the JSON reply to a verification request, mapped by Gson through the SerializedName keys;
 * every field has a default, so Kotlin emits a no-argument constructor and omitted keys keep their
 * defaults.
 */
package com.zq.zqbao.data.remote.api

import com.google.gson.annotations.SerializedName

/**
 * A missing success flag reads as false, and the nullable fields stay null when absent.
 */
data class VerifyTwoauthResponse(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("status")
    val status: Int = 0,
    @SerializedName("message")
    val message: String = "",
    @SerializedName("recordId")
    val recordId: Int? = null,
    @SerializedName("requestId")
    val requestId: String? = null,
    @SerializedName("cardno")
    val cardno: String? = null,
    @SerializedName("realname")
    val realname: String? = null,
    @SerializedName("cardnoMask")
    val cardnoMask: String? = null,
    @SerializedName("realnameMask")
    val realnameMask: String? = null,
    @SerializedName("remainFailTimes")
    val remainFailTimes: Int? = null,
    @SerializedName("lockedUntil")
    val lockedUntil: String? = null
)
