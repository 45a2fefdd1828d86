/*
 * Pairs a display label with a preset calorie target value.
 */
package com.zq.zqbao.data.remote.model

data class FoodTargetPresetData(
    val label: String? = null,
    val value: Int = 0,
)
