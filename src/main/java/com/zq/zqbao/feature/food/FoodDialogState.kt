package com.zq.zqbao.feature.food

/**
 * Numeric form fields are held as unparsed strings; the per-100g values are nullable and default
 * to null.
 */
data class FoodDialogState @JvmOverloads constructor(
    val recordId: Long? = null,
    val foodItemId: Long? = null,
    val foodName: String = "",
    val mealType: MealType = MealType.Lunch,
    val grams: String = "",
    val kcal: String = "",
    val protein: String = "",
    val carb: String = "",
    val fat: String = "",
    val coverUrl: String = "",
    val kcalPer100g: Double? = null,
    val proteinPer100g: Double? = null,
    val carbPer100g: Double? = null,
    val fatPer100g: Double? = null,
    val targetKcal: String = "2000",
    val heightCm: String = "",
    val weightKg: String = "",
    val proteinPer100gText: String = "",
    val carbPer100gText: String = "",
) {
    /** The form opened on the target dialog (FoodStateUpdateAction kind 0). */
    fun withTargetKcal(targetKcal: String) = copy(targetKcal = targetKcal)

    /** The form opened on the height and weight dialog (FoodStateUpdateAction kind 1). */
    fun withBodyMetric(heightCm: String, weightKg: String) = copy(heightCm = heightCm, weightKg = weightKg)
}
