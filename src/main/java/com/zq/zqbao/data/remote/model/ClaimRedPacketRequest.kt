/*
 * Request body holding one red packet id, which Gson writes under "redPacketId".
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class ClaimRedPacketRequest(
    @SerializedName("redPacketId") val redPacketId: Long
)
