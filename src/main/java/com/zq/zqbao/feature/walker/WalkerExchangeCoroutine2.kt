/*
 * Runs one step-to-coin exchange. It checks preconditions, then logs and tracks the attempt and
 * sets the loading flag. It then sends the current steps to the repository and updates view-model
 * and UI state from the result.
 */
package com.zq.zqbao.feature.walker

import kotlinx.coroutines.flow.update

internal suspend fun walkerExchangeCoroutine2(viewModel: WalkerViewModel) {
    // A failed check returns before any UI change, so the loading flag is never left set.
    if (!viewModel.validateExchangePreconditions()) return

    viewModel.logWalkEvent("give_up_double_claim", "coins=${viewModel.calcExchangeableCoins(viewModel.activePageResponse)}")
    viewModel.eventTracker.showToast(10054, "${com.bumptech.glide.c_2.h(10054)}: source=walker,coins=${viewModel.calcExchangeableCoins(viewModel.activePageResponse)}")
    viewModel.uiStateFlow.update { it.copy(rewardVideoLoading = true, errorMessage = null) }

    viewModel.repository.exchangeSteps(viewModel.getCurrentSteps())
        .onSuccess { response ->
            when {
                // Either flag counts as success. The loading flag stays true while refreshPage
                // reloads the page.
                response.exchanged || response.success -> {
                    viewModel.markClaimedAndClear(viewModel.currentStepAcquireType(), "performExchange_success")
                    // A response without a record stores 0L as the exchange id.
                    viewModel.exchangeRecordId = response.record?.id ?: 0L
                    viewModel.claimMode = RewardMode.ClaimBase
                    viewModel.lastRequestedDate = null
                    viewModel.uiStateFlow.update { it.copy(isExchanged = false, rewardVideoLoading = true, errorMessage = null) }
                    viewModel.refreshPage()
                }
                else -> {
                    viewModel.uiStateFlow.update {
                        // The server message takes priority, and the fixed fallback text is shown
                        // only when it is null.
                        it.copy(rewardVideoLoading = false, errorMessage = response.message ?: "兑换失败")
                    }
                }
            }
        }
        .onFailure { e ->
            viewModel.uiStateFlow.update {
                // A thrown failure clears loading and shows the exception message, which may be
                // null.
                it.copy(rewardVideoLoading = false, errorMessage = e.message)
            }
        }
}
