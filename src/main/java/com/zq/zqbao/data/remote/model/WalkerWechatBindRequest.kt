/*
 * Holds a required code and an optional wxAppId that defaults to null.
 */
package com.zq.zqbao.data.remote.model

data class WalkerWechatBindRequest(
    val code: String,
    val wxAppId: String? = null
)
