/*
 * Describes one Gson-parsed ad placement: format, placement id, daily price and show caps, weight,
 * sort, group, status and several raw string settings.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Other fields match JSON keys by their own names; placementId also accepts five alternate keys.
 */
data class AdPlacementConfig(
    val adFormat: String? = null,
    @SerializedName(value = "placementId", alternate = ["placement_id", "codeId", "code_id", "ritId", "rit_id"])
    val placementId: String? = null,
    val channelId: String? = null,
    val maxDayPrice: Double = 0.0,
    val maxDayShow: Int = 0,
    val weight: Int = 1,
    val sort: Int = 0,
    val group: String? = null,
    val status: Int = 1,
    val description: String? = null,
    val networkFirmIds: String? = null,
    val appVersion: String? = null,
    val config: String? = null,
    val doudi: String? = null,
    val citys: String? = null,
    val forbidNetwork: String? = null
)
