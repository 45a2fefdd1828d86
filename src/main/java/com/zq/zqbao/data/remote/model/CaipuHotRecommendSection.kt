/*
 * One hot-recommend group: a key, a display name and its items, read by Gson from the JSON names
 * shown.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class CaipuHotRecommendSection(
    @SerializedName("sectionKey") val sectionKey: String = "",
    @SerializedName("sectionName") val sectionName: String = "",
    @SerializedName("list") val list: List<CaipuHotRecommendItem> = emptyList()
)
