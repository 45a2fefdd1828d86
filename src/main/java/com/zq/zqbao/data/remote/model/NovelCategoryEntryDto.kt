/*
 * Gson model of a category entry: an enabled flag plus display text, title and subtitle, all
 * nullable.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class NovelCategoryEntryDto(
    @SerializedName("enabled") val enabled: Boolean? = null,
    @SerializedName("text") val text: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("subtitle") val subtitle: String? = null
)
