/*
 * Loads the group-join status and folds it into the screen state. It first marks loading, then
 * replaces the QR URL, reward and flags on success. On failure it leaves those fields and sets
 * only the error.
 */
package com.zq.zqbao.feature.wechatgroup

import kotlinx.coroutines.flow.update

suspend fun WechatGroupViewModel.loadConfig() {
    // Clears any earlier error so an old message does not stay on screen while the new request
    // runs.
    uiState.update {
        it.copy(
            loading = true,
            errorMessage = null
        )
    }
    repository.checkStatus()
        .onSuccess { data ->
            uiState.update {
                it.copy(
                    loading = false,
                    qrCodeUrl = data.qrCodeUrl,
                    rewardCoin = data.rewardCoin,
                    alreadyRewarded = data.alreadyRewarded,
                    rewardReceived = data.alreadyRewarded,
                    errorMessage = null,
                    toastMessage = if (data.alreadyRewarded && data.toast.isNotBlank()) data.toast else null
                )
            }
        }
        .onFailure { throwable ->
            uiState.update {
                it.copy(
                    loading = false,
                    errorMessage = throwable.message ?: "加载微信加群配置失败"
                )
            }
        }
}
