/*
 * Builds the withdraw screen state from the repository's withdraw config. It fetches once, keeps
 * only usable amount options and payment methods, picks a selected payment type and default
 * amount, then replaces the whole uiState. A failed fetch leaves a state holding only an error
 * message.
 */
package com.zq.zqbao.feature.agent

import com.zq.zqbao.data.remote.model.CashWithdrawConfigResponse

internal class CashWithdrawConfigLoader(private val viewModel: CashWithdrawViewModel) {
    suspend operator fun invoke() {
        // Assigns a new state instead of updating, so earlier balance, methods and selection are
        // cleared while loading.
        viewModel.uiState.value = AgentWalletUiState(isLoading = true)
        val configResult = viewModel.repository.fetchWithdrawConfig()
        if (configResult.isSuccess) {
            // A successful result holding null falls back to an empty default config.
            val config = configResult.getOrNull() ?: CashWithdrawConfigResponse()
            // Keeps status-1 options with a positive amount, ordered by sort. An id of 0 or less
            // becomes its 1-based position, e.g. the third kept option gets 3. An option is
            // default if already flagged or if it equals a positive defaultAmount.
            val amountOptions = config.amounts
                .filter { it.status == 1 && it.amount > 0.0 }
                .sortedBy { it.sort }
                .mapIndexed { index, item ->
                    item.copy(
                        id = if (item.id > 0) item.id else index + 1,
                        isDefault = item.isDefault || (config.defaultAmount > 0.0 && item.amount == config.defaultAmount)
                    )
                }
            // With no usable amounts, no payment methods are offered.
            val methods = if (amountOptions.isEmpty()) {
                emptyList()
            } else {
                // Each kept method gets its own copy of the amount options, tagged with the
                // method's type.
                config.paymentMethods
                    .filter { it.status == 1 && it.type > 0 }
                    .sortedBy { it.sort }
                    .map { method ->
                        method.copy(
                            name = method.name.ifBlank { if (method.type == 2) "支付宝" else "微信" },
                            isDefault = method.isDefault || method.type == config.defaultPaymentType,
                            options = amountOptions.map { it.copy(type = method.type) }
                        )
                    }
            }
            // The config's defaultPaymentType wins if some method has it, else the first
            // flagged-default method, else the first method; with no methods this is null.
            val selectedType = when {
                methods.any { it.type == config.defaultPaymentType } -> config.defaultPaymentType
                else -> methods.firstOrNull { it.isDefault }?.type ?: methods.firstOrNull()?.type
            }
            val selectedMethod = methods.find { it.type == selectedType }
            // Prefers the option matching a positive defaultAmount, then the first flagged
            // default, then the first option; null when no method is selected.
            val defaultOption = selectedMethod?.options?.let { options ->
                options.find { config.defaultAmount > 0.0 && it.amount == config.defaultAmount }
                    ?: options.firstOrNull { it.isDefault }
                    ?: options.firstOrNull()
            }
            viewModel.uiState.value = AgentWalletUiState(
                isLoading = false,
                withdrawableAmount = config.cashBalance,
                paymentMethods = methods,
                selectedMethodType = selectedType,
                selectedOptionId = defaultOption?.id
            )
        } else {
            val message = configResult.exceptionOrNull()?.message ?: "加载失败"
            viewModel.uiState.value = AgentWalletUiState(
                isLoading = false,
                errorMessage = message
            )
        }
    }
}
