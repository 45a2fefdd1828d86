/*
 * Sends a WeChat authorization code to the bind-login endpoint and returns its data as a Result,
 * with API failures thrown inside runCatching.
 */
package com.zq.zqbao.feature.agent

import com.zq.zqbao.data.remote.api.WechatLoginRequest
import com.zq.zqbao.data.remote.model.TrackResponse
import com.zq.zqbao.feature.agent.AgentWalletRepository
import app.di.requireConcat

suspend fun AgentWalletRepository.wechatBindLogin(code: String): Result<TrackResponse> =
    runCatching {
        val response = apiService.wechatBindLogin(WechatLoginRequest(code))
        // A false isSuccess or null data fails with the server msg, or a fixed fallback when msg
        // is null.
        if (!response.isSuccess || response.data == null) {
            throw IllegalStateException(response.msg ?: "微信绑定失败")
        }
        response.data!!
    }.onFailure { requireConcat("微信绑定失败: ", it.message, "message") }
