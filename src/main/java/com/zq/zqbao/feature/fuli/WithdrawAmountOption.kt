/*
 * Immutable withdrawal choice: an id, the amount as text, and its dayMaxCount.
 */
package com.zq.zqbao.feature.fuli

data class WithdrawAmountOption(
    val id: Int,
    val amount: String,
    val dayMaxCount: Int
)
