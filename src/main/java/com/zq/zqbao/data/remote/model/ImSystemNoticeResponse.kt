/*
 * One page of system notices, each an IM message, with the total.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class ImSystemNoticeResponse(
    @SerializedName("list") val list: List<ImMessageItem> = emptyList(),
    @SerializedName("total") val total: Int = 0,
)
