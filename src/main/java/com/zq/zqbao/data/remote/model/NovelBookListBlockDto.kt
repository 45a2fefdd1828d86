/*
 * Gson maps a JSON block holding an optional title, a list of book details and its pagination.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class NovelBookListBlockDto(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("books")
    val books: List<NovelBookDetailDto>? = null,
    @SerializedName("pagination")
    val pagination: NovelPaginationDto? = null
)
