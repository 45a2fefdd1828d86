/*
 * Asks the repository to create a QR code, then takes one of three paths. If the reward was
 * already granted, it records that and shows a toast. If no usable QR content came back, it sets
 * an error. Otherwise it updates the state and hands the content to onQrContent. The saving flag
 * is set before the request and cleared on every path.
 */
package com.zq.zqbao.feature.wechatgroup

import app.support.AppLog
import kotlinx.coroutines.flow.update

suspend fun WechatGroupViewModel.saveQrCode(onQrContent: (String) -> Unit) {
    uiState.update {
        it.copy(
            saving = true,
            errorMessage = null
        )
    }
    repository.createQrCode()
        .onSuccess { data ->
            if (data.alreadyRewarded) {
                uiState.update {
                    it.copy(
                        saving = false,
                        rewardCoin = data.rewardCoin,
                        alreadyRewarded = true,
                        rewardReceived = true,
                        toastMessage = data.toast.ifBlank { "加群奖励已领取" }
                    )
                }
                return@onSuccess
            }

            // QR content is preferred and the URL is the fallback. For example, blank content with
            // URL "u" gives "u". If both are blank, the value is blank and the next check rejects
            // it.
            val qrContent = data.qrCodeContent.ifBlank { data.qrCodeUrl }
            if (qrContent.isBlank()) {
                uiState.update {
                    it.copy(
                        saving = false,
                        errorMessage = "微信加群二维码生成失败，请稍后重试"
                    )
                }
                return@onSuccess
            }

            // Only the length is logged, not the content itself.
            AppLog.d("createQrForSave result contentLen=" + qrContent.length)
            // toastMessage is not touched here, so a toast already in the state stays.
            uiState.update {
                it.copy(
                    saving = false,
                    qrCodeUrl = data.qrCodeUrl,
                    rewardCoin = data.rewardCoin,
                    alreadyRewarded = false,
                    errorMessage = null
                )
            }
            // The callback runs after the state update, and only on this path.
            onQrContent.invoke(qrContent)
        }
        .onFailure { throwable ->
            uiState.update {
                it.copy(
                    saving = false,
                    errorMessage = throwable.message ?: "创建微信加群二维码失败"
                )
            }
        }
}
