/*
 * Holds two outcome flags, both false by default, and an optional message.
 */
package com.zq.zqbao.data.remote.model

data class WalkerWechatBindResponse(
    val success: Boolean = false,
    val wechatBound: Boolean = false,
    val message: String? = null
)
