/*
 * Login request pairing a phone number with its SMS code.
 */
package com.zq.zqbao.data.remote.api

import com.google.gson.annotations.SerializedName

data class SmsCodeLoginRequest(
    @SerializedName("phone") val phone: String,
    @SerializedName("code") val code: String
)
