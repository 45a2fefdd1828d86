/*
 * Request body carrying a single integer status for a trade ad.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class UpdateTradeAdStatusRequest(
    @SerializedName("status")
    val status: Int
)
