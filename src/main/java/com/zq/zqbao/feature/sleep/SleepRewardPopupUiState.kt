/*
 * Texts shown by the sleep reward popup; dismissText has a default.
 */
package com.zq.zqbao.feature.sleep

data class SleepRewardPopupUiState(
    val amountText: String,
    val primaryText: String,
    val dismissText: String = "放弃翻倍，立即领取",
)
