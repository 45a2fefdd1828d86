/*
 * Request body carrying height in centimetres and weight in kilograms for saving a body metric.
 */
package com.zq.zqbao.data.remote.model

data class SaveFoodBodyMetricRequest(
    val heightCm: Double,
    val weightKg: Double
)
