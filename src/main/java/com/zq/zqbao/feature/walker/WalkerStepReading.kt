/*
 * Holds a step total with its source and optional counter details.
 */
package com.zq.zqbao.feature.walker

data class WalkerStepReading(
    val source: String,
    val todaySteps: Long,
    val stepDate: String? = null,
    val rawValue: Long? = null,
    val baseline: Long? = null,
    val bootIdHash: String? = null
)
