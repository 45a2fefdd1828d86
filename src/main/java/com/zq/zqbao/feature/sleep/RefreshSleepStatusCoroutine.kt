/*
 * Polls the sleep page up to five times, 600 ms apart, until it shows the given record settled. It
 * then shows the reward overlay, resets the claim phase to ClaimBase, cancels auto-claim and
 * stores the response the same way loadSleepPageCoroutine does. If no attempt settles, the same
 * steps run on the latest successful response, or an error is shown when every attempt failed.
 */
package com.zq.zqbao.feature.sleep

import android.util.Log
import com.zq.zqbao.data.remote.model.SleepPageResponse
import kotlinx.coroutines.delay

suspend fun SleepCoinViewModel.refreshSleepStatusCoroutine(recordId: Long, trigger: String) {
        val attemptCount = 5
        val retryDelayMs = 600L
        var latestResponse: SleepPageResponse? = null
        // The delay comes only before retries, so at most 4 × 600 = 2400 ms is spent waiting.
        repeat(attemptCount) { index ->
            if (index > 0) {
                delay(retryDelayMs)
            }
            repository.loadSleepPage()
                .onSuccess { response ->
                    latestResponse = response
                    // The last settlement is checked first, before the current record.
                    val record = response.lastSettlement ?: response.currentRecord
                    // A record counts as ready once it has a non-blank claim time or a positive
                    // bonus; a null record is not ready.
                    val recordReady = record?.let { item ->
                        (item.bonusClaimedAt?.isNotBlank() == true) || item.bonusCoin > 0.0
                    } == true
                    val stateSettled = response.pageState == "tomorrow" || response.pageState == "startable_again"
                    // Only a positive id that matches can settle here; with recordId 0 only the
                    // page state can end polling early.
                    val targetSettled = recordId > 0L && record?.id == recordId && recordReady

                    if (stateSettled || targetSettled) {
                        showRewardOverlay(
                            amount = record?.pickCoinAmount() ?: 0.0,
                            message = lastToastText.orEmpty(),
                            source = "sleep_fallback",
                        )
                        claimAction = SleepPhase.ClaimBase
                        cancelAutoClaim()
                        pageResponse = response
                        pendingRecordId = response.currentRecord?.id ?: response.lastSettlement?.id ?: pendingRecordId
                        syncServerTime(response)
                        sessionStartTime = response.currentRecord?.startedAt?.let { parseIsoToMillis(it) } ?: 0L
                        publishUiState(response)
                        // Because these lambdas are inline, this return ends the whole function
                        // and stops further attempts.
                        return
                    }
                }
                .onFailure { throwable ->
                    Log.w("ZqBao.Sleep", "睡觉双倍广告回调刷新失败 reason=$trigger, attempt=${index + 1}: ${throwable.message}")
                }
        }
        // Holds the last successful response, which never met either settle condition.
        val response = latestResponse
        if (response == null) {
            cancelAutoClaim()
            uiStateFlow.value = uiStateFlow.value.copy(
                loading = false,
                errorMessage = "睡觉状态刷新失败，请稍后重试",
            )
            return
        }
        // The overlay is shown even though settlement was never confirmed.
        showRewardOverlay(
            amount = (response.lastSettlement ?: response.currentRecord)?.pickCoinAmount() ?: 0.0,
            message = lastToastText.orEmpty(),
            source = "sleep_fallback_latest",
        )
        claimAction = SleepPhase.ClaimBase
        cancelAutoClaim()
        pageResponse = response
        pendingRecordId = response.currentRecord?.id ?: response.lastSettlement?.id ?: pendingRecordId
        syncServerTime(response)
        sessionStartTime = response.currentRecord?.startedAt?.let { parseIsoToMillis(it) } ?: 0L
        publishUiState(response)
    }
