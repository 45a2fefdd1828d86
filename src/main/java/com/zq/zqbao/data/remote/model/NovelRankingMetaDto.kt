package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

// 排行筛选元信息：标题、人群 Tab、排行类型、题材分类。
data class NovelRankingMetaDto(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("subtitle")
    val subtitle: String? = null,
    // 默认选中人群。
    @SerializedName("selectedAudience")
    val selectedAudience: String? = null,
    @SerializedName("audienceTabs")
    val audienceTabs: List<NovelTabDto>? = null,
    @SerializedName("rankingTypes")
    val rankingTypes: List<NovelTabDto>? = null,
    @SerializedName("categories")
    val categories: List<NovelCategoryDto>? = null
)
