/*
 * Reply model with a single appId field that has a default.
 */
package com.zq.zqbao.data.remote.api

data class WechatShareConfigResponse(
    val appId: String = ""
)
