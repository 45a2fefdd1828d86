/*
 * Pairs a daily calorie target with its id.
 */
package com.zq.zqbao.data.remote.model

data class FoodTargetData(
    val id: Long = 0L,
    val dailyTargetKcal: Int = 0,
)
