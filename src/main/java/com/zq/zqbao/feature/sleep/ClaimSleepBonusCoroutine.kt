/*
 * Claims the sleep coin bonus for the pending record and moves the UI state between loading and
 * error. Without a positive record id it shows an error and reloads the page. A claimed,
 * successful or duplicate result keeps loading on and passes the id to scheduleClaim. Any other
 * result, or a failure, shows the server's message or a default.
 */
package com.zq.zqbao.feature.sleep

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

suspend fun SleepCoinViewModel.claimSleepBonusCoroutine() {
        var recordId = getRecordId()
        // Ids of zero or below mean no record, which is the fallback value loadSleepPageCoroutine
        // stores.
        if (recordId <= 0L) {
            uiStateFlow.value = uiStateFlow.value.copy(loading = false, errorMessage = "未找到睡眠记录，请刷新后重试")
            // The reload is launched in viewModelScope, not awaited, so this function returns at
            // once.
            viewModelScope.launch { loadSleepPageCoroutine("页面") }
            return
        }
        pendingRecordId = recordId
        uiStateFlow.value = uiStateFlow.value.copy(loading = true, errorMessage = null)
        repository.claimSleepCoins(recordId)
            .onSuccess { result ->
                if (result.claimed || result.success || result.duplicate) {
                    // Loading stays on because the scheduled claim continues the flow.
                    uiStateFlow.value = uiStateFlow.value.copy(loading = true, errorMessage = null)
                    // The server's record id replaces the original only when it is positive.
                    result.record?.takeIf { it.id > 0L }?.id?.let { recordId = it }
                    scheduleClaim(recordId, "sleep_claim_base_success")
                    return@onSuccess
                }
                uiStateFlow.value = uiStateFlow.value.copy(
                    loading = false,
                    errorMessage = result.message ?: "领取睡眠金币失败",
                )
            }
            .onFailure { throwable ->
                uiStateFlow.value = uiStateFlow.value.copy(
                    loading = false,
                    errorMessage = throwable.message ?: "领取睡眠金币失败",
                )
            }
    }
