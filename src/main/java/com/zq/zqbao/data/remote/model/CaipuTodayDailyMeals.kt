/*
 * Pairs a title with a list of today's recommended items from JSON; the list is empty when its key
 * is absent.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class CaipuTodayDailyMeals(
    @SerializedName("title") val title: String = "",
    @SerializedName("list") val list: List<CaipuTodayRecommendItem> = emptyList()
)
