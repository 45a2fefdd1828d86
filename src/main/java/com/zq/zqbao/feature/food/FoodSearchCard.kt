/*
 * Holds display values for one food search result. equals uses only the five properties, while
 * hashCode and toString also include a fixed image resource constant.
 */
package com.zq.zqbao.feature.food

data class FoodSearchCard(
    val title: String,
    val kcalText: String,
    val carb: Double,
    val protein: Double,
    val fat: Double,
) {
    // 图片资源固定为同一个 drawable，仍参与 hashCode 与 toString
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = result * 31 + kcalText.hashCode()
        result = result * 31 + carb.hashCode()
        result = result * 31 + protein.hashCode()
        result = result * 31 + fat.hashCode()
        // The constant resource value is added last, so two cards with equal fields still hash the
        // same.
        return result * 31 + 2131231054.hashCode()
    }

    override fun toString(): String {
        return "FoodSearchCard(title=" + title + ", kcalText=" + kcalText + ", carb=" + carb +
            ", protein=" + protein + ", fat=" + fat + ", imageRes=2131231054)"
    }
}
