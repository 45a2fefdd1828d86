/*
 * Holds a daily calorie target, consumed and remaining calories, and protein, carb and fat totals.
 */
package com.zq.zqbao.data.remote.model

data class FoodSummaryData(
    val dailyTargetKcal: Int = 0,
    val remainingKcal: Double = 0.0,
    val consumedKcal: Double = 0.0,
    val protein: Double = 0.0,
    val carb: Double = 0.0,
    val fat: Double = 0.0,
)
