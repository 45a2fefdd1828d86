/*
 * One feedback category as a key and label pair; missing values stay empty strings.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class FeedbackCategoryOption(
    @SerializedName("key")
    val key: String = "",
    @SerializedName("label")
    val label: String = ""
)
