package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * 余额
 */
data class TradeBalance(
    @SerializedName("coin")          val coin: Double = 0.0,
    @SerializedName("freezeCoin")    val freezeCoin: Double = 0.0,
    @SerializedName("availableCoin") val availableCoin: Double = 0.0
)
