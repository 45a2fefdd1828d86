/*
 * Describes a reward popup's texts, a video-enabled flag, and a multiplier that defaults to 1.0.
 */
package com.zq.zqbao.data.remote.model

data class EatRewardPopupData(
    val title: String? = null,
    val amountText: String? = null,
    val videoEnabled: Boolean = false,
    val videoButtonText: String? = null,
    val giveUpText: String? = null,
    val multiplier: Double = 1.0
)
