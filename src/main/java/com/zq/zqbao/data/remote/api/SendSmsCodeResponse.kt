/*
 * SMS code reply; the defaults are a 300-second expiry, a 60-second resend wait and an empty
 * message.
 */
package com.zq.zqbao.data.remote.api

import com.google.gson.annotations.SerializedName

data class SendSmsCodeResponse(
    @SerializedName("message") val message: String = "",
    @SerializedName("expireSeconds") val expireSeconds: Int = 300,
    @SerializedName("resendSeconds") val resendSeconds: Int = 60
)
