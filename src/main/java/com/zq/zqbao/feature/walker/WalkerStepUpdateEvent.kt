/*
 * Carries today's step count for one acquire type, with its source and date.
 */
package com.zq.zqbao.feature.walker

data class WalkerStepUpdateEvent(
    val stepAcquireType: String,
    val todaySteps: Long,
    val source: String,
    val stepDate: String?
)
