/*
 * Request body with one required code string, which has no default.
 */
package com.zq.zqbao.data.remote.api

data class WechatLoginRequest(
    val code: String
)
