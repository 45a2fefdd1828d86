/*
 * Holds one recipe ingredient as Gson reads it from JSON; amount stays free text, and any missing
 * key keeps its default.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class CaipuRecipeMaterial(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("name") val name: String = "",
    @SerializedName("amount") val amount: String = "",
    @SerializedName("orderNum") val orderNum: Int = 0,
    @SerializedName("wikiId") val wikiId: String = ""
)
