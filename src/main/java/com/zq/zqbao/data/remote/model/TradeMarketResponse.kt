/*
 * Carries one page of trade ads along with the caller's payment methods, balance, trade config and
 * role, deserialized through Gson.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so TradeMarketResponse() built in code is an empty page 1 of size 20
 * with hasMore false. myRole 0 equals ROLE_NORMAL.
 */
data class TradeMarketResponse(
    @SerializedName("paymentMethods") val paymentMethods: List<TradePaymentMethod> = emptyList(),
    @SerializedName("myBalance") val myBalance: TradeBalance = TradeBalance(),
    @SerializedName("config") val config: TradeConfig = TradeConfig(),
    @SerializedName("myRole") val myRole: Int = 0,
    @SerializedName("myMerchantOnlineStatus") val myMerchantOnlineStatus: Int = 1,
    @SerializedName("list") val list: List<TradeAdItem> = emptyList(),
    @SerializedName("total") val total: Int = 0,
    @SerializedName("page") val page: Int = 1,
    @SerializedName("pageSize") val pageSize: Int = 20,
    @SerializedName("hasMore") val hasMore: Boolean = false,
)
