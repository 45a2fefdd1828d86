/*
 * Gson model of a Fuli reserve popup's title, body text and confirm label, each empty when absent.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class FuliReservePopup(
    @SerializedName("title") val title: String = "",
    @SerializedName("content") val content: String = "",
    @SerializedName("confirmText") val confirmText: String = ""
)
