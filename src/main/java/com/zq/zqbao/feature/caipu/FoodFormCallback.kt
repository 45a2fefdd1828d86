/*
 * Adapts form and dialog updates into one untyped (Any?) -> Any callback. The branch fixed at
 * construction decides how the argument is cast and what is written into the two shared
 * MutableState holders. formState receives either the new text or an edited FoodDialogState copy,
 * and modeState receives either a flag or the dialog type. Every branch except 0 expects formState
 * to already hold a FoodDialogState, and its cast throws otherwise.
 */
package com.zq.zqbao.feature.caipu

import androidx.compose.runtime.MutableState
import com.zq.zqbao.data.remote.model.FoodRecordData
import com.zq.zqbao.feature.food.FoodDialogState
import com.zq.zqbao.feature.food.FoodDialogType
import com.zq.zqbao.feature.food.FoodRecordCard
import com.zq.zqbao.feature.food.MealType
import com.zq.zqbao.feature.food.formatNumber
import com.zq.zqbao.feature.food.mealTypeFromLabel
import java.util.Locale

/**
 * Callback shared by several call sites; [branch] selects the behaviour:
 * 0 stores a text input, 1 opens the edit dialog for a record card,
 * any other value opens the edit dialog for a stored food record.
 */
class FoodFormCallback(
    val formState: MutableState<Any?>,
    val modeState: MutableState<Any?>,
    val branch: Int,
) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        when (branch) {
            0 -> {
                val text = value as String
                formState.value = text
                // Clearing the text switches the mode flag off, while non-blank text leaves
                // modeState untouched.
                if (text.isBlank()) {
                    modeState.value = false
                }
            }

            1 -> {
                val target = value as FoodRecordCard
                // Ids of zero or less become null. The meal label is the part of timeText before
                // the first " • ", or the whole text when that separator is missing; for example,
                // "Lunch • 12:30" gives "Lunch".
                formState.value = (formState.value as FoodDialogState).copy(
                    recordId = target.id.takeIf { it > 0 },
                    foodItemId = target.foodItemId.takeIf { it > 0 },
                    foodName = target.title,
                    mealType = mealTypeFromLabel(target.timeText.substringBefore(" • ", target.timeText)),
                    grams = target.grams,
                    kcal = target.kcal,
                    protein = target.protein,
                    carb = target.carb,
                    fat = target.fat,
                    coverUrl = target.coverUrl,
                )
                modeState.value = FoodDialogType.Edit
            }

            else -> {
                val record = value as FoodRecordData
                // Numbers are turned into strings through formatNumber. mealType is trimmed and
                // lowercased, then matched against the four English keys, so " Dinner " maps to
                // MealType.Dinner. Any other value, including null read as an empty string, goes
                // to mealTypeFromLabel.
                formState.value = (formState.value as FoodDialogState).copy(
                    recordId = record.id.takeIf { it > 0 },
                    foodItemId = record.foodItemId.takeIf { it > 0 },
                    foodName = record.foodName.orEmpty(),
                    mealType = when (record.mealType?.trim()?.lowercase(Locale.ROOT)) {
                        "breakfast" -> MealType.Breakfast
                        "lunch" -> MealType.Lunch
                        "dinner" -> MealType.Dinner
                        "snack" -> MealType.Snack
                        else -> mealTypeFromLabel(record.mealType.orEmpty())
                    },
                    grams = formatNumber(record.grams),
                    kcal = formatNumber(record.totalKcal),
                    protein = formatNumber(record.protein),
                    carb = formatNumber(record.carb),
                    fat = formatNumber(record.fat),
                    coverUrl = record.coverUrl.orEmpty(),
                )
                modeState.value = FoodDialogType.Edit
            }
        }
        // The return value carries nothing, so callers depend only on the two state writes.
        return Unit
    }
}
