/*
 * Exchanges an Alipay auth code for authorization and then continues the withdrawal. On failure it
 * clears the pending withdrawal, ends submitting and emits the error.
 */
package com.zq.zqbao.feature.agent

import kotlinx.coroutines.flow.update

suspend fun AlipayAuthWithdrawSuspend(viewModel: CashWithdrawViewModel, authCode: String, authToken: String?) {
    // The success path does not reset this flag here.
    viewModel.uiState.update { it.copy(isSubmitting = true) }
    viewModel.repository.authorizeAlipay(authCode = authCode, authToken = authToken).onSuccess {
        viewModel.withdrawMessages.tryEmit("支付宝授权成功，正在提现...");
        viewModel.submitWithdraw()
    }.onFailure { throwable ->
        viewModel.pendingWithdraw = null
        viewModel.uiState.update { it.copy(isSubmitting = false) }
        viewModel.authMessages.tryEmit(throwable.message ?: "支付宝授权失败")
    }
}
