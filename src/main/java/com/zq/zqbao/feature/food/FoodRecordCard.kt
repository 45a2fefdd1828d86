/*
 * Holds the display fields of one food record card, with nutrition values kept as preformatted
 * strings.
 */
package com.zq.zqbao.feature.food

data class FoodRecordCard(
    val id: Long,
    val foodItemId: Long,
    val title: String,
    val timeText: String,
    val kcalText: String,
    val kcal: String,
    val tags: List<String>,
    // drawable resource id shown on the card
    val imageRes: Int = 2131231054,
    val grams: String,
    val protein: String,
    val carb: String,
    val fat: String,
    val coverUrl: String,
)
