/*
 * Plain value holder for a step total with its raw reading, baseline, date, source and boot id
 * hash.
 */
package com.zq.zqbao.feature.walker

data class SensorStepReading(
    val todaySteps: Long,
    val rawValue: Long?,
    val baseline: Long?,
    val date: String,
    val source: String,
    val bootIdHash: String?,
)
