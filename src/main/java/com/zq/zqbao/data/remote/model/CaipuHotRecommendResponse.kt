/*
 * Gson maps the hot-recommend payload into a title and its sections, and absent fields keep their
 * empty defaults.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class CaipuHotRecommendResponse(
    @SerializedName("title") val title: String = "",
    @SerializedName("sections") val sections: List<CaipuHotRecommendSection> = emptyList()
)
