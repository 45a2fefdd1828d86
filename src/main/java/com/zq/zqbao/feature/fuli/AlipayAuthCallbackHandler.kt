package com.zq.zqbao.feature.fuli

import kotlinx.coroutines.flow.update

    suspend fun AdPreloadManager.alipayAuthCallbackHandler(authCode: String, authState: String) {
        // On success isSubmitting is left true and confirmWithdraw continues. Only a failure
        // clears the flag and pendingRequest.
        _uiState.update { it.copy(isSubmitting = true) }
        repository.authorizeAlipay(authCode, authState).onSuccess {
            _toastEvents.tryEmit("支付宝授权成功，正在提现...")
            trackAction("alipay_auth_callback_success","")
            confirmWithdraw()
        }.onFailure { error ->
            pendingRequest = null
            _uiState.update { it.copy(isSubmitting = false) }
            _messageEvents.tryEmit(error.message ?: "支付宝授权失败")
            trackAction(
                action = "alipay_auth_callback_fail",
                extra = "message=${error.message.orEmpty()}"
            )
        }
    }
