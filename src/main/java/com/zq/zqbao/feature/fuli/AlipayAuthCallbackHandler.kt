/*
 * Reports an Alipay authorization code and state to the repository with the withdraw screen marked
 * as submitting, then either continues into the withdrawal or, on failure, drops the pending
 * request and shows the error.
 */
package com.zq.zqbao.feature.fuli

import kotlinx.coroutines.flow.update

    suspend fun WithdrawViewModel2.alipayAuthCallbackHandler(authCode: String, authState: String) {
        uiState.update { it.copy(isSubmitting = true) }
        repository.alipayAuthCallback(authCode, authState).onSuccess {
            toastEvents.tryEmit("支付宝授权成功，正在提现...")
            trackAction("alipay_auth_callback_success","")
            confirmWithdraw()
        }.onFailure { error ->
            pendingRequest = null
            uiState.update { it.copy(isSubmitting = false) }
            messageEvents.tryEmit(error.message ?: "支付宝授权失败")
            trackAction(
                action = "alipay_auth_callback_fail",
                payload = "message=${error.message.orEmpty()}"
            )
        }
    }
