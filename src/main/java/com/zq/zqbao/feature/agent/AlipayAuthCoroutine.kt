/*
 * Sends an Alipay authorization code and state to the backend through the repository's API
 * service, and returns the reply data wrapped in a Result.
 */
package com.zq.zqbao.feature.agent

import com.zq.zqbao.data.remote.api.AlipayAuthRequest
import com.zq.zqbao.data.remote.api.AlipayAuthResponse
import com.zq.zqbao.data.remote.response.ApiResponse
import app.di.requireConcat

class AlipayAuthCoroutine(private val repository: AgentWalletRepository, private val authCode: String, private val state: String) {


    suspend fun run(): Result<AlipayAuthResponse> {
        return runCatching {
            val body: ApiResponse<AlipayAuthResponse> = repository.apiService.alipayAuthCallback(
                AlipayAuthRequest(
                    authCode = authCode,
                    alipayUserId = state
                )
            )
            // A reply marked successful but with null data is still a failure; the server message,
            // or a default text, becomes the exception message.
            if (!body.isSuccess || body.data == null) {
                error(body.msg ?: "支付宝授权失败")
            }
            // This cannot be null here, because the check above throws otherwise.
            body.data!!
        }.onFailure { error ->
            requireConcat("支付宝授权失败: ", error.message, "message")
        }
    }


}
