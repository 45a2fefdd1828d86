/*
 * Button texts, a health hint, preset targets and history keywords for the food feature; each
 * field defaults to empty text or an empty list when absent.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class FoodConfigData(
    @SerializedName("recordButtonText") val recordButtonText: String = "",
    @SerializedName("confirmButtonText") val confirmButtonText: String = "",
    @SerializedName("cancelButtonText") val cancelButtonText: String = "",
    @SerializedName("healthHintText") val healthHintText: String = "",
    @SerializedName("targetPresets") val targetPresets: List<Int> = emptyList(),
    @SerializedName("historyKeywords") val historyKeywords: List<String> = emptyList(),
)
