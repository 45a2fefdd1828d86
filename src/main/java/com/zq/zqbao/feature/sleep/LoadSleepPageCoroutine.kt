/*
 * Loads the sleep page and, on success, stores the response, pending record id, server time and
 * session start before publishing the UI state; failure stops loading and shows the error.
 */
package com.zq.zqbao.feature.sleep

suspend fun SleepCoinViewModel.loadSleepPageCoroutine(source: String) {
        uiStateFlow.value = uiStateFlow.value.copy(loading = true, errorMessage = null)
        repository.loadSleepPage()
            .onSuccess { response ->
                pageResponse = response
                // The current record wins over the last settlement; 0 when neither exists.
                pendingRecordId = response.currentRecord?.id ?: response.lastSettlement?.id ?: 0L
                syncServerTime(response)
                // 0 when there is no current record or no start time.
                sessionStartTime = response.currentRecord?.startedAt?.let { parseIsoToMillis(it) } ?: 0L
                publishUiState(response)
            }
            .onFailure { throwable ->
                uiStateFlow.value = uiStateFlow.value.copy(
                    loading = false,
                    errorMessage = throwable.message ?: "加载失败",
                )
            }
    }
