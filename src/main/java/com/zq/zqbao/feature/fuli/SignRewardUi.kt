/*
 * One day's sign reward for display, with amount, label and flags.
 */
package com.zq.zqbao.feature.fuli

data class SignRewardUi(
    val amount: String,
    val dayLabel: String,
    val claimed: Boolean,
    val isToday: Boolean,
    val isSeventh: Boolean
)
