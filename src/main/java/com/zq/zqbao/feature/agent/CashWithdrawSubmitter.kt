/*
 * Submits one withdrawal of the given amount and type, marking the state as submitting first. A
 * successful response goes to handleWithdrawResponse with retried set to true, and withdraw info
 * is refreshed only when that returns true. A failure clears the pending withdraw and the
 * submitting flag, then emits the error text.
 */
package com.zq.zqbao.feature.agent

import kotlinx.coroutines.flow.update

internal class CashWithdrawSubmitter(
    private val viewModel: CashWithdrawViewModel,
    private val amountValue: Double,
    private val type: Int
) {
    suspend operator fun invoke() {
        viewModel.pendingWithdraw = null
        // This class resets isSubmitting only in the failure branch, never on success.
        viewModel.uiState.update { it.copy(isSubmitting = true) }
        viewModel.repository.submitWithdraw(
            amount = amountValue,
            withdrawType = type
        ).fold(
            onSuccess = { withdrawData ->
                if (
                    viewModel.handleWithdrawResponse(
                        response = withdrawData,
                        amount = amountValue,
                        type = type,
                        retried = true
                    )
                ) {
                    viewModel.refreshWithdrawInfo()
                }
            },
            onFailure = { throwable ->
                viewModel.pendingWithdraw = null
                viewModel.uiState.update { it.copy(isSubmitting = false) }
                viewModel.authMessages.tryEmit(throwable.message ?: "提现提交失败")
            }
        )
    }
}
