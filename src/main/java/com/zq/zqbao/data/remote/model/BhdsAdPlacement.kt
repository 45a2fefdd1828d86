/*
 * Gson model of an ad placement whose slot data may be null, holding an enabled flag and an
 * unparsed json string.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class BhdsAdPlacement(
    @SerializedName("adSlotUserData") val adSlotUserData: BhdsAdSlotUserData? = null,
)

data class BhdsAdSlotUserData(
    @SerializedName("enabled") val enabled: Boolean = false,
    @SerializedName("json") val json: String? = null,
)
