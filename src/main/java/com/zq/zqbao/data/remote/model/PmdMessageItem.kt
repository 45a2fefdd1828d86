/*
 * An item with an id, content text and an integer sort value.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class PmdMessageItem(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("content") val content: String = "",
    @SerializedName("sort") val sort: Int = 0,
)
