/*
 * Describes one ad watch record with its ad value and credited amount, where recordId copies id
 * only when id is given to the Kotlin constructor.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class ImAdRedPacketWatchRecordItem(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("recordId") val recordId: Long = id,
    @SerializedName("adRequestId") val adRequestId: String = "",
    @SerializedName("adValueAmount") val adValueAmount: Double = 0.0,
    @SerializedName("creditedAmount") val creditedAmount: Double = 0.0,
    @SerializedName("status") val status: Int = 0
)
