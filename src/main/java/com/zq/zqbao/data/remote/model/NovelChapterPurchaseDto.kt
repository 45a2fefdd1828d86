/*
 * Carries the JSON result of buying one chapter, parsed by Gson with each field bound to its key
 * through @SerializedName.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so callers must handle a missing canRead, purchased or record id.
 * accessType is a free string, not an enum.
 */
data class NovelChapterPurchaseDto(
    @SerializedName("chapterId")
    val chapterId: Long? = null,

    @SerializedName("bookId")
    val bookId: Long? = null,

    @SerializedName("chapterNo")
    val chapterNo: Int? = null,

    @SerializedName("price")
    val price: Int? = null,

    @SerializedName("canRead")
    val canRead: Boolean? = null,

    @SerializedName("purchased")
    val purchased: Boolean? = null,

    @SerializedName("accessType")
    val accessType: String? = null,

    @SerializedName("purchaseId")
    val purchaseId: Long? = null,

    @SerializedName("flowRecordId")
    val flowRecordId: Long? = null,

    @SerializedName("coinRecordId")
    val coinRecordId: Long? = null
)
