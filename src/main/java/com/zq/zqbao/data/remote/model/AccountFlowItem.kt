/*
 * One entry in the list that AccountFlowListResponse parses, carrying an amount, the amounts
 * before and after it, and integer codes.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * direction defaults to 1, not 0, while processStatus and wechatConfirmQuery stay null when
 * omitted.
 */
data class AccountFlowItem(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("title")
    val title: String = "",
    @SerializedName("amount")
    val amount: Double = 0.0,
    @SerializedName("direction")
    val direction: Int = 1,
    @SerializedName("type")
    val type: Int = 0,
    @SerializedName("beforeAmount")
    val beforeAmount: Double = 0.0,
    @SerializedName("afterAmount")
    val afterAmount: Double = 0.0,
    @SerializedName("createdAt")
    val createdAt: String = "",
    @SerializedName("processStatus")
    val processStatus: Int? = null,
    @SerializedName("wechatConfirmQuery")
    val wechatConfirmQuery: String? = null
)
