/*
 * Holds the full withdraw screen state: loading, submitting and ad-loading flags, display texts
 * beside raw balance and rate numbers, VIP level data, payment methods with the chosen type and
 * option, a tip and an optional error.
 */
package com.zq.zqbao.feature.fuli

import com.zq.zqbao.data.remote.model.CashWithdrawPaymentMethod
import com.zq.zqbao.data.remote.model.VipInfo

data class FuliWithdrawUiState(
    val isLoading: Boolean,
    val isSubmitting: Boolean,
    val isWithdrawAdLoading: Boolean,
    val withdrawAdLoadingMessage: String,
    val withdrawAdMode: Int,
    val coinText: String,
    val cashText: String,
    val coinBalanceRaw: Double,
    val dhRateRaw: Double,
    val maxWithdrawableRaw: Double,
    val currentVipLevel: Int,
    val currentVipName: String,
    val currentRatePercent: Double,
    val vipList: List<VipInfo>,
    /** 支付方式 */
    val paymentMethods: List<CashWithdrawPaymentMethod>,
    val selectedMethodType: Int?,
    val selectedOptionId: Int?,
    /** Tip 文案 */
    val tip: String,
    val errorMessage: String?
)
