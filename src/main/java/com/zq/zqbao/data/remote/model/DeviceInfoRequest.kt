/*
 * Gson request body of device details: id, brand, model, OS version and appList as a list of
 * strings.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Gson also serializes the empty defaults, so unset fields are sent as empty strings or an empty
 * array.
 */
data class DeviceInfoRequest(
    @SerializedName("deviceId") val deviceId: String = "",
    @SerializedName("brand") val brand: String = "",
    @SerializedName("model") val model: String = "",
    @SerializedName("osVersion") val osVersion: String = "",
    @SerializedName("appList") val appList: List<String> = emptyList(),
)
