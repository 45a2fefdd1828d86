/*
 * Gson model pairing a withdraw amount with a yq count, both zero by default.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class InviteYqItem(
    @SerializedName("withdrawAmount")
    val withdrawAmount: Double = 0.0,
    @SerializedName("yqCount")
    val yqCount: Int = 0
)
