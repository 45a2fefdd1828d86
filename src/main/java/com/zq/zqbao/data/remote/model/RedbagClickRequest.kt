/*
 * Request body naming a clicked message by id and giving its message type.
 */
package com.zq.zqbao.data.remote.model

data class RedbagClickRequest(
    val msgId: String,
    val messageType: Int,
)
