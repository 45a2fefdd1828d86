/*
 * Gson maps a bookshelf page holding book details, pagination, the tags with their book counts,
 * and the selected tag, all nullable.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class NovelBookshelfResponseDto(
    @SerializedName("books")
    val books: List<NovelBookDetailDto>? = null,
    @SerializedName("pagination")
    val pagination: NovelPaginationDto? = null,
    @SerializedName("tags")
    val tags: List<NovelBookshelfTagDto>? = null,
    @SerializedName("selectedTag")
    val selectedTag: String? = null
)
