package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * 热门推荐列表项。
 */
data class CaipuHotRecommendItem(
    @SerializedName("recommendId")
    val recommendId: Long = 0L,
    @SerializedName("categoryId")
    val categoryId: Long = 0L,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("categoryName")
    val categoryName: String = "",
    @SerializedName("imageId")
    val imageId: String = "",
    @SerializedName("imageUrl")
    val imageUrl: String = "",
    @SerializedName("iconId")
    val iconId: String = "",
    @SerializedName("groupId")
    val groupId: Int = 0,
    @SerializedName("groupName")
    val groupName: String = "",
    @SerializedName("recipeCount")
    val recipeCount: Int = 0,
    @SerializedName("jumpType")
    val jumpType: String = "",
    @SerializedName("jumpParams")
    val jumpParams: Map<String, Any> = emptyMap()
)
