/*
 * Gson-serializable payload pairing a required book id with an optional tag.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class NovelBookshelfActionRequest(
    @SerializedName("bookId")
    val bookId: Long,
    @SerializedName("tag")
    val tag: String? = null
)
