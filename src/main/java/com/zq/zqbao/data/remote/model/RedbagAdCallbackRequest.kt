/*
 * Request body carrying a message type and ad session id, with recordId defaulting to 0 and
 * flowType to null.
 */
package com.zq.zqbao.data.remote.model

data class RedbagAdCallbackRequest(
    val messageType: Int,
    val adSessionId: String,
    val recordId: Int = 0,
    val flowType: Int? = null,
)
