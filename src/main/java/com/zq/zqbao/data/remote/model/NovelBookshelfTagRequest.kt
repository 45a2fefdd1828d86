/*
 * Gson-serializable body carrying a single optional tag string, which is null by default.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class NovelBookshelfTagRequest(
    @SerializedName("tag")
    val tag: String? = null
)
