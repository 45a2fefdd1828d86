/*
 * Loads the walker page through the repository after setting rewardVideoLoading to true. On
 * success it stores the response and its exchange record id, applies the page data and schedules
 * the daily reset. On failure it clears the loading flag and shows the error message, or a fixed
 * fallback text when the message is null.
 */
package com.zq.zqbao.feature.walker

import app.support.AppLog

import kotlinx.coroutines.flow.update

internal suspend fun loadWalkerPage(viewModel: WalkerViewModel) {
    viewModel.uiStateFlow.update { it.copy(rewardVideoLoading = true) }
    viewModel.repository.fetchWalkPage()
        .onSuccess { page ->
            AppLog.i(
                TAG,
                "refresh() loadPage success steps=${page.steps}, displaySteps=${page.displaySteps}, " +
                    "selectedSteps=${page.selectedSteps}, sourceSteps=${page.sourceSteps}, " +
                    "selectedSource=${page.selectedSource}, pageState=${page.pageState}",
            )
            viewModel.activePageResponse = page
            // A page without an exchange record sets 0, so no override carries over from an
            // earlier page.
            viewModel.exchangeRecordIdOverride = page.exchangeRecord?.id ?: 0L
            viewModel.applyPageData(page)
            viewModel.scheduleDailyReset()
        }
        .onFailure { error ->
            AppLog.e(TAG, "refresh() loadPage failed: ${error.message}")
            viewModel.uiStateFlow.update {
                it.copy(
                    rewardVideoLoading = false,
                    errorMessage = error.message ?: "加载失败",
                )
            }
        }
}
private const val TAG = "WalkerViewModel"
