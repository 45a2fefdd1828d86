/*
 * Submits a cash withdrawal only after an ad proof is obtained, driving the shared state of
 * WithdrawViewModel2 throughout. run clears the pending request and marks the UI as submitting,
 * then suspends for an ad proof; without one it resets the submitting and ad-loading flags, logs a
 * blocked event and returns. With a proof it calls the repository and lets handleWithdrawResponse
 * judge the response. A handled success or any failure is logged and followed by a user refresh
 * broadcast and a config reload.
 */
package com.zq.zqbao.feature.fuli

import android.app.Activity
import com.zq.zqbao.data.remote.model.CashWithdrawAmountItem
import kotlinx.coroutines.flow.update

class CashWithdrawSubmit(
    private val viewModel: WithdrawViewModel2,
    private val activity: Activity,
    private val uiState: FuliWithdrawUiState,
    private val sourceType: WithdrawSource,
    private val amount: Double,
    private val item: CashWithdrawAmountItem

) {
    suspend fun run() {
        val withdrawAdMode = uiState.withdrawAdMode
        viewModel.pendingRequest = null
        viewModel.uiState.update { it.copy(isSubmitting = true) }
        // A null proof means no usable ad result came back, so the repository is never called in
        // that case.
        val proof = viewModel.requestWithdrawAd(activity, withdrawAdMode)
        if (proof == null) {
            viewModel.uiState.update {
                it.copy(
                    isSubmitting = false,
                    isWithdrawAdLoading = false
                )
            }
            viewModel.trackAction(
                action = "submit_blocked",
                payload = "source=${viewModel.describeSource(sourceType)},reason=ad_proof_empty,withdrawAdMode=${withdrawAdMode}"
            )
            return
        }
        // The mode sent is the one carried by the proof, not the one read from uiState before the
        // ad was requested.
        val result = viewModel.repository.submitCoinWithdraw(
            amount = amount,
            payId = item.id,
            adTicket = proof.adTicket,
            rewardPairId = proof.rewardPairId,
            withdrawAdMode = proof.withdrawAdMode
        )
        result.onSuccess { response ->
            val handled = viewModel.handleWithdrawResponse(
                response = response,
                amount = amount,
                payId = item.id,
                sourceType = sourceType,
                requireAdProof = true,
                proof = proof
            )
            // Logging and refreshing happen only when the handler reports the response as handled.
            if (handled) {
                viewModel.trackAction(
                    action = "submit_success",
                    payload = "source=${viewModel.describeSource(sourceType)},amount=${WithdrawViewModel2.formatAmount(amount)},payId=${item.id}"
                )
                viewModel.sendUserRefreshBroadcast(sourceType)
                viewModel.refreshUserConfig(sourceType)
            }
        }.onFailure { error ->
            val message = error.message ?: "提现提交失败"
            viewModel.trackAction(
                action = "submit_fail",
                payload = "source=${viewModel.describeSource(sourceType)},amount=${WithdrawViewModel2.formatAmount(amount)},message=$message"
            )
            viewModel.showToast(message)
            // Unlike the success path, a failure always refreshes user data.
            viewModel.sendUserRefreshBroadcast(sourceType)
            viewModel.refreshUserConfig(sourceType)
        }
    }
}
