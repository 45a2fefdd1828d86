/*
 * A question with its title, its option texts and an integer type, each defaulting when absent.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class QuestionResponse(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("title") val title: String = "",
    @SerializedName("options") val options: List<String> = emptyList(),
    @SerializedName("type") val type: Int = 0,
)
