/*
 * Gson model of a named recipe category group and its category items, empty by default.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class CaipuCategoryGroup(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("name") val name: String = "",
    @SerializedName("categories") val categories: List<CaipuCategoryItem> = emptyList(),
)
