/*
 * Describes one catalog food, with energy and macronutrients given per 100 grams.
 */
package com.zq.zqbao.data.remote.model

data class FoodItemData(
    val id: Long = 0L,
    val foodName: String? = null,
    val categoryKey: String? = null,
    val categoryName: String? = null,
    val coverUrl: String? = null,
    val tags: List<String> = emptyList(),
    val kcalPer100g: Double = 0.0,
    val proteinPer100g: Double = 0.0,
    val carbPer100g: Double = 0.0,
    val fatPer100g: Double = 0.0,
)
