/*
 * Gson model of one book's chapter list plus pagination; each part may be null.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class NovelChapterListDto(
    @SerializedName("bookId") val bookId: Long? = null,
    @SerializedName("chapters") val chapters: List<NovelChapterMetaDto>? = null,
    @SerializedName("pagination") val pagination: NovelPaginationDto? = null
)
