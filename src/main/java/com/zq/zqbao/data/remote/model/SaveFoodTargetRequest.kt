/*
 * Request body carrying the daily calorie target as a whole number of kcal.
 */
package com.zq.zqbao.data.remote.model

data class SaveFoodTargetRequest(
    val dailyTargetKcal: Int
)
