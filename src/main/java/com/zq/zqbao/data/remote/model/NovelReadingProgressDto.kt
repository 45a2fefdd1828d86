package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * 小说阅读进度响应。
 */
data class NovelReadingProgressDto(
    @SerializedName("hasProgress")
    val hasProgress: Boolean? = null,

    @SerializedName("bookId")
    val bookId: Long? = null,

    @SerializedName("chapterId")
    val chapterId: Long? = null,

    @SerializedName("chapterNo")
    val chapterNo: Int? = null,

    @SerializedName("chapterTitle")
    val chapterTitle: String? = null,

    @SerializedName("paragraphIndex")
    val paragraphIndex: Int? = null,

    @SerializedName("paragraphOffset")
    val paragraphOffset: Int? = null,

    @SerializedName("contentOffset")
    val contentOffset: Int? = null,

    @SerializedName("progressPercent")
    val progressPercent: Float? = null,

    @SerializedName("lastReadAt")
    val lastReadAt: String? = null,

    @SerializedName("clientUpdatedAt")
    val clientUpdatedAt: String? = null,

    @SerializedName("deviceId")
    val deviceId: String? = null
)
