/*
 * Pairs the display card with the FoodItemData it was built from.
 */
package com.zq.zqbao.feature.food

import com.zq.zqbao.data.remote.model.FoodItemData

data class FoodSearchResultItem(
    val display: FoodSearchCard,
    val source: FoodItemData,
)
