package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * 分组下的分类项。
 */
data class CaipuCategoryItem(
    @SerializedName("id")
    val id: Long = 0L,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("imageId")
    val imageId: String = "",
    @SerializedName("imageUrl")
    val imageUrl: String = "",
    @SerializedName("iconId")
    val iconId: String = "",
    @SerializedName("isRecommend")
    val isRecommend: Boolean = false,
    @SerializedName("sortOrder")
    val sortOrder: Int = 0,
    @SerializedName("groupId")
    val groupId: Int = 0,
    @SerializedName("recipeCount")
    val recipeCount: Int = 0
)
