/*
 * A novel badge's text and colour string, both empty by default.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class NovelBadgeDto(
    @SerializedName("text") val text: String = "",
    @SerializedName("color") val color: String = "",
)
