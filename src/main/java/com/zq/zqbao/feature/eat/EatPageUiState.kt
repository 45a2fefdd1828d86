/*
 * Holds everything the eat page renders: page state, meals, the primary button, an optional reward
 * overlay with its coin total and multiplier flag, and the rules dialog.
 */
package com.zq.zqbao.feature.eat

data class EatPageUiState(
    val state: EatPageState,
    val meals: List<EatMealUiState>,
    val primaryAction: EatPrimaryActionUiState,
    val reward: EatRewardUiState? = null,
    val rewardTotalCoin: Int = 0,
    val rewardCanMultiplier: Boolean = false,
    val rules: List<String> = emptyList(),
    val ruleConfirmText: String = "好的",
    val showRules: Boolean = false,
    val lastMealKey: String? = null,
    val lastAction: String? = null
)
