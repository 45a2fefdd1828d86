/*
 * Body height in centimetres and weight in kilograms; a key the reply leaves out reads as 0.0.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class FoodBodyMetricData(
    @SerializedName("heightCm") val heightCm: Double = 0.0,
    @SerializedName("weightKg") val weightKg: Double = 0.0,
)
