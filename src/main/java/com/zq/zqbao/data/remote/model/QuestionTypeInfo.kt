/*
 * A question category: id, code, display name, sort order and status; status defaults to 1, and
 * the rest default to 0 or empty.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class QuestionTypeInfo(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("code") val code: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("order") val order: Int = 0,
    @SerializedName("status") val status: Int = 1,
)
