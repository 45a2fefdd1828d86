/*
 * Turns a text change in a food form field into a new FoodDialogState and passes it to onUpdate,
 * with kind choosing which field the input replaces. Only the grams field changes other values: it
 * recomputes kcal and the macros from the per-100 g figures.
 */
package com.zq.zqbao.feature.food

class FoodFormFieldUpdater(
    private val onUpdate: (FoodDialogState) -> Unit,
    private val formState: FoodDialogState,
    private val kind: Int
) : (String) -> Unit {
    override fun invoke(input: String) {
            // kind selects the field. Any value outside 0–7 edits the daily target (the target dialog's field).
            when (kind) {
                0 -> onUpdate(formState.copy(foodName = input))
                1 -> {
                    val nextGrams = input
                    val gramsNumber = nextGrams.toDoubleOrNull()
                    val nextState = when {
                        // Grams are always stored as typed. The nutrients are recalculated only
                        // for a chosen food item with a positive number and a known kcalPer100g,
                        // so input such as "" or "0" leaves them as they were.
                        formState.foodItemId == null || gramsNumber == null || gramsNumber <= 0.0 || formState.kcalPer100g == null -> {
                            formState.copy(grams = nextGrams)
                        }
                        else -> formState.copy(
                            grams = nextGrams,
                            kcal = calcPercentText(gramsNumber, formState.kcalPer100g),
                            protein = calcPercentText(gramsNumber, formState.proteinPer100g),
                            carb = calcPercentText(gramsNumber, formState.carbPer100g),
                            fat = calcPercentText(gramsNumber, formState.fatPer100g)
                        )
                    }
                    onUpdate(nextState)
                }
                2 -> onUpdate(formState.copy(kcal = input))
                3 -> onUpdate(formState.copy(protein = input))
                4 -> onUpdate(formState.copy(carb = input))
                5 -> onUpdate(formState.copy(fat = input))
                // Kinds 6 and 7 set the per-100 g text fields, not the totals.
                6 -> onUpdate(formState.copy(proteinPer100gText = input))
                7 -> onUpdate(formState.copy(carbPer100gText = input))
                else -> onUpdate(formState.copy(targetKcal = input))
            }
    }
}
