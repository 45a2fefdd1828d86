/*
 * Holds one income record as display-ready date, duration and amount text.
 */
package com.zq.zqbao.feature.sleep

data class SleepIncomeRecordUiState(
    val dateText: String,
    val durationText: String,
    val amount: String
)
