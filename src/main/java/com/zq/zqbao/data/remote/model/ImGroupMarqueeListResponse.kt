/*
 * One page of group marquee texts, with the total count.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class ImGroupMarqueeListResponse(
    @SerializedName("list") val list: List<String> = emptyList(),
    @SerializedName("total") val total: Int = 0,
)
