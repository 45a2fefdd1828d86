/*
 * Asks the API to sync a WeChat withdrawal's status by id and returns its data as a Result.
 */
package com.zq.zqbao.feature.agent

import com.zq.zqbao.data.remote.model.CoinWithdrawResponse
import com.zq.zqbao.data.remote.model.SyncWechatWithdrawRequest
import com.zq.zqbao.feature.agent.AgentWalletRepository
import app.di.requireConcat

suspend fun AgentWalletRepository.syncWechatWithdraw(withdrawId: Int): Result<CoinWithdrawResponse> =
    runCatching {
        val response = apiService.syncWechatWithdraw(SyncWechatWithdrawRequest(withdrawId))
        // A false isSuccess or null data becomes a failure carrying the server msg, or a fixed
        // fallback when msg is null.
        if (!response.isSuccess || response.data == null) {
            throw IllegalStateException(response.msg ?: "微信提现状态同步失败")
        }
        response.data!!
    }.onFailure { requireConcat("微信提现状态同步失败: ", it.message, "message") }
