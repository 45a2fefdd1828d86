/*
 * Delivery acknowledgement body that can carry one message id, a list of ids, or both.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class  MessageDeliveredRequest (
    @SerializedName("messageId")
    val messageId: Long? = null,
    @SerializedName("messageIds")
    val messageIds: List<Long> = emptyList()
)
