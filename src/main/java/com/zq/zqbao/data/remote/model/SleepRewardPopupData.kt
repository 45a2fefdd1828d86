/*
 * Reward popup settings; absent fields default to null, false, or a multiplier of 1.0.
 */
package com.zq.zqbao.data.remote.model

data class SleepRewardPopupData(
    val title: String? = null,
    val videoEnabled: Boolean = false,
    val videoButtonText: String? = null,
    val giveUpText: String? = null,
    val multiplier: Double = 1.0,
)
