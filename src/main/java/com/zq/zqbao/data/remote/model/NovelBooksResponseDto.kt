/*
 * Gson maps a JSON object carrying a book list and its pagination, either of which may be null.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class NovelBooksResponseDto(
    @SerializedName("books")
    val books: List<NovelBookDetailDto>? = null,
    @SerializedName("pagination")
    val pagination: NovelPaginationDto? = null
)
