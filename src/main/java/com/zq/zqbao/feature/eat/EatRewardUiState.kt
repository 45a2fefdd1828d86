/*
 * Three display strings for a reward prompt; only dismissText has a default.
 */
package com.zq.zqbao.feature.eat

data class EatRewardUiState(
    val amountText: String,
    val primaryText: String,
    val dismissText: String = "放弃翻倍，立即领取",
)
