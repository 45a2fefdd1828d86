/*
 * Sync position: the last message id and sequence, both zero when absent, plus an optional
 * updatedAfter string.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class ImSyncCursor(
    @SerializedName("lastMessageId") val lastMessageId: Long = 0L,
    @SerializedName("lastMessageSeq") val lastMessageSeq: Long = 0L,
    @SerializedName("updatedAfter") val updatedAfter: String? = null
)
