/*
 * Holds the walker page's screen state as one immutable value. The defaults describe the first
 * frame, with loading on, counts at zero and no dialog shown.
 */
package com.zq.zqbao.feature.walker

/**
 * Step counts are held as display text, while exchangeableCoins stays a number; the default action
 * and button texts show until other values replace them.
 */
data class WalkerUiState(
    val pageState: WalkerPageState = WalkerInitialPageState,
    val todayStepsText: String = "0",
    val totalStepsText: String = "0",
    val exchangeableCoins: Long = 0L,
    val isExchanged: Boolean = false,
    val actionText: String = "晚上19:00后可兑换",
    val actionHintText: String = "",
    val rewardVideoButtonText: String = "看视频翻倍领金币",
    val rewardDismissText: String = "放弃翻倍，立即领取",
    val ruleConfirmText: String = "好的",
    val dialogState: WalkerRewardMarker? = null,
    val incomeRecords: List<Any> = emptyList(),
    val hasStartedWalking: Boolean = false,
    val wechatBound: Boolean = false,
    val shouldShowWechatBindDialog: Boolean = false,
    val shouldShowMotionPermissionDialog: Boolean = false,
    val fallbackRequestId: Long = 0L,
    val fallbackPermissionType: Int = 0,
    val loading: Boolean = true,
    val rewardVideoLoading: Boolean = false,
    // The ad SDK rewarded the double video; the server's confirmation is awaited.
    val claimingReward: Boolean = false,
    val errorMessage: String? = null
)
