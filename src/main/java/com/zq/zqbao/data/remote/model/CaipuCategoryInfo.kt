/*
 * Gson model of a recipe category's id and name.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class CaipuCategoryInfo(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("name") val name: String = "",
)
