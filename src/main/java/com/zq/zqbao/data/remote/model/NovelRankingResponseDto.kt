package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * 小说排行榜响应。
 */
data class NovelRankingResponseDto(
    @SerializedName("title")
    val title: String? = null,

    @SerializedName("subtitle")
    val subtitle: String? = null,

    @SerializedName("audience")
    val audience: String? = null,

    @SerializedName("rankingType")
    val rankingType: String? = null,

    @SerializedName("categoryId")
    val categoryId: Long? = null,

    @SerializedName("books")
    val books: List<NovelBookDetailDto>? = null,

    @SerializedName("pagination")
    val pagination: NovelPaginationDto? = null
)
