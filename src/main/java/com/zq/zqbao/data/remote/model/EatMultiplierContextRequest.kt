/*
 * Wraps a meal key read from either mealKey or meal_key.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class EatMultiplierContextRequest(
    @SerializedName(value = "mealKey", alternate = ["meal_key"])
    val mealKey: String
)
