/*
 * Request payload for saving a food record. id and foodItemId are optional, and the protein, carb
 * and fat values may be left null.
 */
package com.zq.zqbao.data.remote.model

data class SaveFoodRecordRequest(
    val id: Long? = null,
    val foodItemId: Long? = null,
    val foodName: String,
    val mealType: String,
    val grams: Double,
    val totalKcal: Double,
    val protein: Double? = null,
    val carb: Double? = null,
    val fat: Double? = null,
    val coverUrl: String? = null,
    val consumedAt: String? = null,
    val tagsJson: String? = null
)
