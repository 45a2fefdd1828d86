/*
 * Groups three string identifiers and an integer flow type into one value-compared record.
 */
package com.zq.zqbao.feature.fuli

data class PreloadedTaskAd(
    val sceneId: String,
    val codeId: String,
    val taskKey: String,
    val flowType: Int
)
