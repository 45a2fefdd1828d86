/*
 * Holds one recipe tip from JSON: an id, an order number and its text.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class CaipuRecipeTip(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("orderNum") val orderNum: Int = 0,
    @SerializedName("details") val details: String = ""
)
