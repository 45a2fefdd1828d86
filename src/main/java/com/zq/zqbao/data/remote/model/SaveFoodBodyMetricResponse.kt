/*
 * Result of saving a body metric; the defaults mean failure with no metric returned.
 */
package com.zq.zqbao.data.remote.model

data class SaveFoodBodyMetricResponse(
    val success: Boolean = false,
    val bodyMetric: FoodBodyMetricData? = null
)
