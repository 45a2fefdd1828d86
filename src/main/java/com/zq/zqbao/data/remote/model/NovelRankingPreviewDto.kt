package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

// 排行预览：榜单 Tab 与对应的书籍列表。
data class NovelRankingPreviewDto(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("moreText")
    val moreText: String? = null,
    @SerializedName("selectedType")
    val selectedType: String? = null,
    @SerializedName("tabs")
    val tabs: List<NovelTabDto>? = null,
    @SerializedName("books")
    val books: List<NovelBookDetailDto>? = null
)
