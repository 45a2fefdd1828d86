/*
 * Starts a sleep session through the repository, showing loading and clearing any error first. On
 * a started or successful response it stores the record id and start time if a record came back,
 * resets cachedCoin, merges the new sleeping state into the cached page response (or builds a new
 * one) and publishes it. Otherwise, or on failure, it stops loading and shows an error message.
 */
package com.zq.zqbao.feature.sleep

import com.zq.zqbao.data.remote.model.SleepPageResponse

internal suspend fun SleepCoinViewModel.sleepStarter() {
    logAction("start_sleep")
    uiStateFlow.value = uiStateFlow.value.copy(
        loading = true,
        errorMessage = null,
    )
    repository.startSleep().onSuccess { response ->
        if (response.started || response.success) {
            response.record?.let { record ->
                pendingRecordId = record.id
                // A missing start time gives 0.
                sessionStartTime = record.startedAt?.let(::parseIsoToMillis) ?: 0L
            }
            cachedCoin = 0L
            // A blank or missing pageState defaults to sleeping_wait_wake.
            val currentState = response.pageState?.takeIf(String::isNotBlank) ?: "sleeping_wait_wake"
            val updatedResponse = pageResponse?.copy(
                pageState = currentState,
                canStart = false,
                isSleeping = true,
                currentRecord = response.record ?: pageResponse?.currentRecord,
            ) ?: SleepPageResponse(
                pageState = currentState,
                isSleeping = true,
                currentRecord = response.record,
            )
            pageResponse = updatedResponse
            publishUiState(updatedResponse)
        } else {
            uiStateFlow.value = uiStateFlow.value.copy(
                loading = false,
                errorMessage = response.message ?: "开始睡觉失败",
            )
        }
    }.onFailure { error ->
        uiStateFlow.value = uiStateFlow.value.copy(loading = false, errorMessage = error.message)
    }
}
