/*
 * Submits an agent cash withdrawal for the given amount and type through the repository's API
 * service. It returns the response data wrapped in a Result and logs any failure.
 */
package com.zq.zqbao.feature.agent

import app.support.AppLog
import com.zq.zqbao.data.remote.model.AgentCashWithdrawRequest

class SubmitCashWithdrawal(
    private val repository: AgentWalletRepository,
    private val amount: Double,
    private val withdrawType: Int,
) {
    suspend operator fun invoke() = runCatching {
        repository.apiService.submitAgentCashWithdraw(
            AgentCashWithdrawRequest(amount, withdrawType),
        ).let { response ->
            if (!response.isSuccess || response.data == null) {
                // A failed flag and null data both become a failure. The failure carries the
                // server message, or a fixed fallback text when that message is null.
                throw IllegalStateException(response.msg ?: "提现提交失败")
            }
            response.data!!
        }
    }.onFailure { error ->
        AppLog.d("代理现金提现提交失败: ${error.message}")
    }
}
