/*
 * Holds a Gson-parsed activation reply: a record id, device identifiers, channel, a new-device
 * flag and the IP address.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so JSON fields that are absent keep these values.
 */
data class ActivateResponse(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("oaid") val oaid: String? = null,
    @SerializedName("imei") val imei: String? = null,
    @SerializedName("deviceId") val deviceId: String? = null,
    @SerializedName("channel") val channel: String? = null,
    @SerializedName("isNew") val isNew: Boolean = false,
    @SerializedName("ipAddress") val ipAddress: String? = null
)
