/*
 * Holds one food category's key, display label and drawable icon resource.
 */
package com.zq.zqbao.feature.food

import androidx.annotation.DrawableRes

data class FoodCategoryItem(
    val key: String,
    val label: String,
    @DrawableRes val iconRes: Int
)
