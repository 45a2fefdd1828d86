/*
 * Holds one step reading with an optional raw value and baseline; toString prints every field.
 */
package com.zq.zqbao.feature.walker

data class StepReading(
    val todaySteps: Long,
    val rawValue: Long?,
    val baseline: Long?,
    val date: String,
    val source: String,
) {
    override fun toString(): String =
        "DylanStepReading(todaySteps=$todaySteps, rawValue=$rawValue, baseline=$baseline, date=$date, source=$source)"
}
