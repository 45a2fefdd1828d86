/*
 * Immutable screen state for the sleep page, replaced through copy by the ViewModel; its getters
 * derive entry flags, drawer state and animation stage from the stored fields.
 */
package com.zq.zqbao.feature.sleep

data class SleepUiState(
    val state: SleepDialogType,
    val home: SleepHomeUiState,
    val incomeRecords: List<SleepIncomeRecordUiState> = emptyList(),
    val rules: List<String> = emptyList(),
    val ruleConfirmText: String = "好的",
    val rewardPopup: SleepRewardPopupUiState = SleepRewardPopupUiState("422金币", "看视频翻倍领金币"),
    val loading: Boolean = false,
    val rewardVideoLoading: Boolean = false,
    val errorMessage: String? = null,
) {
    /** False until the first page has been shown. */
    val hasInitialized: Boolean get() = !(loading && home.ctaText.isEmpty())
    /**
     * Unlike hasInitialized, this turns false during every reload, even after the CTA text is set.
     */
    val hasEntered: Boolean get() = !loading
    val animationStage: SleepAnimationStage get() = if (loading) SleepAnimationStage.ENTER else SleepAnimationStage.IDLE

    /** The income sheet is the page's drawer. */
    val isDrawerOpen: Boolean get() = state == SleepDialogType.IncomeSheet
}
