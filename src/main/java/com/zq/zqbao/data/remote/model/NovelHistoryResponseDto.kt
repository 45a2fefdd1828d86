/*
 * Wraps one history page from JSON: a nullable list of book details plus nullable pagination data.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class NovelHistoryResponseDto(
    @SerializedName("books")
    val books: List<NovelBookDetailDto>? = null,

    @SerializedName("pagination")
    val pagination: NovelPaginationDto? = null
)
