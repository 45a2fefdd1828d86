/*
 * Holds one amount choice with its per-day maximum count.
 */
package com.zq.zqbao.feature.fuli

data class NonMemberAmountOption(
    val id: Int,
    val amountText: String,
    val dayMaxCount: Int
)
