/*
 * Holds one chapter's metadata as Gson parses it from JSON. Each field is tied to its key by
 * @SerializedName and is nullable, so an absent key leaves null.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * isVip stays a raw JsonElement, so its JSON type is not fixed here and readers must inspect it
 * themselves.
 */
data class NovelChapterMetaDto(
    @SerializedName("chapterId")
    val chapterId: Long? = null,

    @SerializedName("id")
    val id: Long? = null,

    @SerializedName("bookId")
    val bookId: Long? = null,

    @SerializedName("chapterNo")
    val chapterNo: Int? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("wordCount")
    val wordCount: Int? = null,

    @SerializedName("isVip")
    val isVip: JsonElement? = null,

    @SerializedName("price")
    val price: Int? = null,

    @SerializedName("canRead")
    val canRead: Boolean? = null,

    @SerializedName("publishedAt")
    val publishedAt: String? = null
)
