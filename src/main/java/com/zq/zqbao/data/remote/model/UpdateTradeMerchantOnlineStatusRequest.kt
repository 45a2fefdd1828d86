/*
 * Request body carrying a single integer online status for a trade merchant.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class UpdateTradeMerchantOnlineStatusRequest(
    @SerializedName("onlineStatus")
    val onlineStatus: Int
)
