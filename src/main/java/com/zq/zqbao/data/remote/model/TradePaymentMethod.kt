package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * 支付方式。
 * @param id 支付方式 ID。
 * @param name 支付方式名称。
 * @param methodKey 支付方式标识。
 * @param color 展示颜色。
 * @param sort 排序值。
 * @param status 状态。
 */
data class TradePaymentMethod(
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("methodKey")
    val methodKey: String = "",
    @SerializedName("color")
    val color: String = "",
    @SerializedName("sort")
    val sort: Int = 0,
    @SerializedName("status")
    val status: Int = 1
)
