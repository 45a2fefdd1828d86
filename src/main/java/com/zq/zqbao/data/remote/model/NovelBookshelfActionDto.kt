/*
 * Gson reads the result of a bookshelf action into nullable fields, so any key missing from the
 * JSON stays null.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class NovelBookshelfActionDto(
    @SerializedName("bookId")
    val bookId: Long? = null,
    @SerializedName("isInBookshelf")
    val isInBookshelf: Boolean? = null,
    @SerializedName("bookshelfId")
    val bookshelfId: Long? = null,
    @SerializedName("tag")
    val tag: String? = null
)
