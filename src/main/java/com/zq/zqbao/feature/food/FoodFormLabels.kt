package com.zq.zqbao.feature.food

/** The meal whose label is shown as [label] ("午餐"); an unknown label falls back like [MealType.fromKey]. */
fun mealTypeFromLabel(label: String): MealType = MealType.entries.firstOrNull { it.label == label.trim() } ?: MealType.Lunch

/** An amount as the edit form shows it: no trailing ".0" (100.0 -> "100", 12.5 -> "12.5"). */
fun formatNumber(value: Double): String =
    if (value == Math.floor(value) && !value.isInfinite()) value.toLong().toString() else value.toString()
