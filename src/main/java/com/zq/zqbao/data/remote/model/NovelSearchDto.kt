/*
 * The novel search box's placeholder text and its list of hot keywords.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class NovelSearchDto(
    @SerializedName("placeholder") val placeholder: String = "",
    @SerializedName("hotKeywords") val hotKeywords: List<String> = emptyList(),
)
