/*
 * Holds the three display strings for one income record row.
 */
package com.zq.zqbao.feature.walker

data class WalkerIncomeRecordUiState(
    val dateText: String,
    val durationText: String,
    val amount: String,
)
