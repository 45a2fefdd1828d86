/*
 * Gson model for the novel home payload, gathering the search box, category entry, audience tabs,
 * ranking preview and good-books block into one object.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, so any block missing from the JSON stays null and
 * callers must check each one.
 */
data class NovelHomeResponseDto(
    @SerializedName("search")
    val search: NovelSearchDto? = null,
    @SerializedName("categoryEntry")
    val categoryEntry: NovelCategoryEntryDto? = null,
    @SerializedName("audienceTabs")
    val audienceTabs: List<NovelTabDto>? = null,
    @SerializedName("rankingPreview")
    val rankingPreview: NovelRankingPreviewDto? = null,
    @SerializedName("goodBooks")
    val goodBooks: NovelBookListBlockDto? = null
)
