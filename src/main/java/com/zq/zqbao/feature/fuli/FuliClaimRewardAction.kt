/*
 * Claims the reserve reward through the repository and turns the result into UI state on
 * FuliReserveViewModel. It logs the request as event 10036 and sets isSubmitting. On success it
 * stores the returned page, or keeps the current one, and fills the popup fields only when claimed
 * is true; otherwise it posts a message to the dialog state. On failure it clears both flags and
 * posts the error text.
 */
package com.zq.zqbao.feature.fuli

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class FuliClaimRewardAction(
    private val viewModel: FuliReserveViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val stateCode = viewModel._uiState.value.page.stateCode
        viewModel.logEvent(
            10036,
            "source=claim_request,stateCode=$stateCode,rewardCoin=${viewModel._uiState.value.page.rewardCoin}"
        )
        viewModel._uiState.update { it.copy(isSubmitting = true) }
        viewModel.repository.claimReserveReward()
            .onSuccess { result ->
                val latestPage = result.page ?: viewModel._uiState.value.page
                val claimed = result.claimed
                val popup = result.popup
                // Each popup text falls back to a default when the server value is null or blank.
                val title = popup?.title?.takeIf { !it.isNullOrBlank() } ?: "恭喜你获得预约奖励"
                val content = (
                    popup?.content?.takeIf { !it.isNullOrBlank() }
                        ?: if (result.gainCoin > 0) "您本次获得${result.gainCoin}金币" else "奖励已发放"
                    )
                val confirmText = popup?.confirmText?.takeIf { !it.isNullOrBlank() } ?: "确定"
                viewModel._uiState.update {
                    // When claimed is false the popup stays hidden, its title and message are
                    // emptied and the button text resets to the default, so stale popup text is
                    // not kept.
                    it.copy(
                        isLoading = false,
                        isSubmitting = false,
                        page = latestPage,
                        showRewardPopup = claimed,
                        popupTitle = if (claimed) {
                            title
                        } else {
                            ""
                        },
                        popupMessage = if (claimed) {
                            content
                        } else {
                            ""
                        },
                        buttonHint = if (claimed) {
                            confirmText
                        } else {
                            "确定"
                        },
                    )
                }
                // Only the first 40 characters of the server message go into the log entry.
                viewModel.logEvent(
                    10036,
                    "source=claim_result,claimed=$claimed,gainCoin=${result.gainCoin},showPopup=$claimed,message=${
                        result.message.take(
                            40
                        )
                    }"
                )
                if (claimed) {
                    viewModel.logEvent(
                        10036,
                        "source=reward_popup_show,gainCoin=${result.gainCoin}"
                    )
                }
                if (!claimed) {
                    // A blank server message is replaced by a default, so the dialog always gets
                    // text.
                    viewModel._dialogState.value = result.message.ifBlank { "当前暂无可领取奖励" }
                }
            }
            .onFailure { error ->
                viewModel._uiState.update { it.copy(isLoading = false, isSubmitting = false) }
                // If the throwable has no message, the default retry text is shown.
                viewModel._dialogState.value = error.message ?: "领取失败，请稍后重试"
            }
    }
}
