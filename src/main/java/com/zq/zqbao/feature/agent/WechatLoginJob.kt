/*
 * Wraps the WeChat login call in a Result, which fails when the response is unsuccessful or
 * carries no data.
 */
package com.zq.zqbao.feature.agent

import com.zq.zqbao.data.remote.api.WechatLoginRequest

internal suspend fun AgentWalletRepository.wechatLogin(code: String) = kotlin.runCatching {
    val response = apiService.wechatLogin(
        WechatLoginRequest(code)
    )
    if (!response.isSuccess || response.data == null) {
        error(response.msg ?: "微信登录失败")
    }
    response.data!!
}
