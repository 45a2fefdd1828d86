package com.zq.zqbao.feature.sleep

/**
 * Immutable screen state; every change goes through copy(), so fields not named keep their values.
 */
data class SleepUiState(
    val state: SleepDialogType,
    val home: SleepHomeUiState,
    val incomeRecords: List<SleepIncomeRecord> = emptyList(),
    val rules: List<SleepRule> = emptyList(),
    val ruleConfirmText: String = "好的",
    val rewardPopup: SleepRewardPopupUiState = SleepRewardPopupUiState("422金币", "看视频翻倍领金币"),
    val loading: Boolean = false,
    val rewardVideoLoading: Boolean = false,
    val errorMessage: String? = null,
)
