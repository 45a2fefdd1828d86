/*
 * Holds a calculation mode, total and effective durations in minutes, and a base coin amount.
 */
package com.zq.zqbao.data.remote.model

data class SleepCalculationData(
    val calcMode: String? = null,
    val durationMinutes: Long = 0L,
    val effectiveDurationMinutes: Long = 0L,
    val baseCoin: Double = 0.0
)
