/*
 * Holds the home panel's call-to-action text, look and enabled flag, plus optional hint,
 * elapsed-time and reward texts.
 */
package com.zq.zqbao.feature.sleep

data class SleepHomeUiState(
    val ctaText: String,
    val ctaVisualState: SleepButtonState,
    val ctaEnabled: Boolean,
    val hintText: String? = null,
    val elapsedText: String? = null,
    val rewardAmount: String? = null,
    val rewardLabel: String? = null
)
