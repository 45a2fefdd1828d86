/*
 * Describes one logged food entry with its meal, date, eaten grams and nutrition amounts; any
 * field left out falls back to null, zero or an empty list.
 */
package com.zq.zqbao.data.remote.model

data class FoodRecordData(
    val id: Long = 0L,
    val foodItemId: Long = 0L,
    val foodName: String? = null,
    val mealType: String? = null,
    val mealDate: String? = null,
    val consumedAt: String? = null,
    val coverUrl: String? = null,
    val grams: Double = 0.0,
    val totalKcal: Double = 0.0,
    val protein: Double = 0.0,
    val carb: Double = 0.0,
    val fat: Double = 0.0,
    val tags: List<String> = emptyList(),
    val sourceType: String? = null,
)
