/*
 * Gson model of a listed recipe card: identity, image, short texts, tags, stats and the user's
 * collected flag.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * The ingredient and step summaries are single strings, not lists; stats defaults to a
 * default-constructed CaipuRecipeStats.
 */
data class CaipuRecipeCard(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("name") val name: String = "",
    @SerializedName("imageUrl") val imageUrl: String = "",
    @SerializedName("description") val description: String = "",
    @SerializedName("ingredientSummary") val ingredientSummary: String = "",
    @SerializedName("stepSummary") val stepSummary: String = "",
    @SerializedName("tags") val tags: List<String> = emptyList(),
    @SerializedName("stats") val stats: CaipuRecipeStats = CaipuRecipeStats(),
    @SerializedName("isCollected") val isCollected: Boolean = false,
)
