/*
 * Gson model of one novel category; any JSON key that is absent leaves its field null.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Keeps both id/categoryId and name/categoryName, so whichever key arrives is captured.
 */
data class NovelCategoryDto(
    @SerializedName("categoryId") val categoryId: Long? = null,
    @SerializedName("id") val id: Long? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("categoryName") val categoryName: String? = null,
    @SerializedName("selected") val selected: Boolean? = null
)
