package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * 付款凭证内容。
 * @param text 文本内容。
 * @param images 图片列表。
 * @param payerAccountTail 付款账号尾号。
 */
data class TradePaidProof(
    @SerializedName("images")
    val images: List<String> = emptyList(),
    @SerializedName("text")
    val text: String = "",
    @SerializedName("payerAccountTail")
    val payerAccountTail: String = ""
)
