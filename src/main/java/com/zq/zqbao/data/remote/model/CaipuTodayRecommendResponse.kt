/*
 * Wraps the day's meals and a paged recommendation list, both parsed by Gson.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Absent nested objects default to empty instances, not null.
 */
data class CaipuTodayRecommendResponse(
    @SerializedName("title") val title: String = "",
    @SerializedName("dateKey") val dateKey: String = "",
    @SerializedName("dailyMeals") val dailyMeals: CaipuTodayDailyMeals = CaipuTodayDailyMeals(),
    @SerializedName("recommend") val recommend: CaipuTodayRecommendPage = CaipuTodayRecommendPage(),
)
