package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * 菜谱详情：主表信息 + 分类列表 + 用料 + 步骤 + 提示 + 相关菜谱。
 */
data class CaipuDetailResponse(
    @SerializedName("recipe")
    val recipe: CaipuRecipeDetailMain = CaipuRecipeDetailMain(),
    @SerializedName("categories")
    val categories: List<CaipuCategoryInfo> = emptyList(),
    @SerializedName("materials")
    val materials: List<CaipuRecipeMaterial> = emptyList(),
    @SerializedName("steps")
    val steps: List<CaipuRecipeStep> = emptyList(),
    @SerializedName("tips")
    val tips: List<CaipuRecipeTip> = emptyList(),
    @SerializedName("relatedRecipes")
    val relatedRecipes: List<CaipuRecipeCard> = emptyList()
)
