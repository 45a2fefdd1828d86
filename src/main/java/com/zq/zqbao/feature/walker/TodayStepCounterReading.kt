package com.zq.zqbao.feature.walker

/**
 * Same fields as SensorStepReading, but without a boot id hash.
 */
data class TodayStepCounterReading(
    val todaySteps: Long,
    val rawValue: Long?,
    val baseline: Long?,
    val date: String,
    val source: String,
)
