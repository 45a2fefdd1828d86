/*
 * Describes one recipe step parsed from JSON: its text, a minute count, and an image id and URL,
 * each falling back to empty or zero when absent.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class CaipuRecipeStep(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("orderNum") val orderNum: Int = 0,
    @SerializedName("details") val details: String = "",
    @SerializedName("timeMinutes") val timeMinutes: Int = 0,
    @SerializedName("imageId") val imageId: String = "",
    @SerializedName("imageUrl") val imageUrl: String = ""
)
