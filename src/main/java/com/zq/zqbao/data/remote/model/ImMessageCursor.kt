/*
 * Carries two boundary positions, each a message sequence and message id, under matching JSON
 * names, with every field defaulting to zero.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class ImMessageCursor(
    @SerializedName("beforeMessageSeq") val beforeMessageSeq: Long = 0,
    @SerializedName("beforeMessageId") val beforeMessageId: Long = 0,
    @SerializedName("afterMessageSeq") val afterMessageSeq: Long = 0,
    @SerializedName("afterMessageId") val afterMessageId: Long = 0
)
