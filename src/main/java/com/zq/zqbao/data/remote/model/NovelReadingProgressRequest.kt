package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * 小说阅读进度请求体。
 */
data class NovelReadingProgressRequest(
    @SerializedName("bookId")
    val bookId: Long,

    @SerializedName("chapterId")
    val chapterId: Long,

    @SerializedName("chapterNo")
    val chapterNo: Int,

    @SerializedName("paragraphIndex")
    val paragraphIndex: Int = 0,

    @SerializedName("paragraphOffset")
    val paragraphOffset: Int = 0,

    @SerializedName("contentOffset")
    val contentOffset: Int = 0,

    @SerializedName("progressPercent")
    val progressPercent: Float,

    @SerializedName("clientUpdatedAt")
    val clientUpdatedAt: String,

    @SerializedName("deviceId")
    val deviceId: String
)
