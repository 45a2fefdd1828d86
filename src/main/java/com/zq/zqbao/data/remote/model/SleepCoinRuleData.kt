/*
 * Pairs a rule id and key with a minimum and an optional maximum number of minutes and a coin
 * amount.
 */
package com.zq.zqbao.data.remote.model

data class SleepCoinRuleData(
    val id: Int = 0,
    val ruleKey: String? = null,
    val minDurationMinutes: Int = 0,
    val maxDurationMinutes: Int? = null,
    val coinAmount: Double = 0.0
)
