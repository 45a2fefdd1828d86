/*
 * Carries four counters for one recipe, parsed from JSON by Gson; a counter missing from the
 * response reads as zero.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class CaipuRecipeStats(
    @SerializedName("collectCount") val collectCount: Int = 0,
    @SerializedName("likeCount") val likeCount: Int = 0,
    @SerializedName("commentCount") val commentCount: Int = 0,
    @SerializedName("viewCount") val viewCount: Int = 0
)
