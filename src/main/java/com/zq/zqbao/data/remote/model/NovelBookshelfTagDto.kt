/*
 * Gson maps one bookshelf tag entry with its book count and selected flag, each nullable.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class NovelBookshelfTagDto(
    @SerializedName("tag")
    val tag: String? = null,
    @SerializedName("bookCount")
    val bookCount: Int? = null,
    @SerializedName("selected")
    val selected: Boolean? = null
)
