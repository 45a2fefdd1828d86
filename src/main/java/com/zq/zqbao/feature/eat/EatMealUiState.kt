/*
 * Defines the three meal slots with their card positions and titles, and the per-meal state a card
 * is drawn from.
 */
package com.zq.zqbao.feature.eat

enum class EatMealSlot(
    val leftDp: Int,
    val title: String
) {
    /**
     * Left offsets step by 78 units; with 72-unit cards this leaves a 6-unit gap.
     */
    Breakfast(75, "早餐"),
    Lunch(153, "午餐"),
    Dinner(231, "晚餐")
}

// ---------------------------------------------------------------------------
// 页面数据模型
// ---------------------------------------------------------------------------

data class EatMealUiState(
    val slot: EatMealSlot,
    val visualState: MealType,
    val amount: String,
    val footer: String,
    val enabled: Boolean,
    val mealKey: String?
)
