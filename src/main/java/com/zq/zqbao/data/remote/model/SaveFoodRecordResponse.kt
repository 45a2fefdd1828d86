/*
 * Result of saving a food record; the defaults mean it was unsuccessful and no record came back.
 */
package com.zq.zqbao.data.remote.model

data class SaveFoodRecordResponse(
    val success: Boolean = false,
    val record: FoodRecordData? = null
)
