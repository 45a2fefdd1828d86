/*
 * Immutable state for the wallet withdrawal screen, starting in loading with zero amount and no
 * payment methods. A null method type or option id means nothing selected.
 */
package com.zq.zqbao.feature.agent

import com.zq.zqbao.data.remote.model.CashWithdrawPaymentMethod

data class AgentWalletUiState(
    val isLoading: Boolean = true,
    val isSubmitting: Boolean = false,
    val withdrawableAmount: Double = 0.0,
    val paymentMethods: List<CashWithdrawPaymentMethod> = emptyList(),
    val selectedMethodType: Int? = null,
    val selectedOptionId: Int? = null,
    val errorMessage: String? = null,
)
