/*
 * Copies a StepReading field by field into a WalkerStepReading, renaming date to stepDate, and
 * passes it to the service's relative-step upload under the dylan step type and its realtime event
 * tag.
 */
package com.zq.zqbao.feature.walker

internal class DylanStepSaveSuspend(
    private val service: WalkerStepTrackingService,
    private val reading: StepReading,
) {

    suspend fun save() {
        service.uploadRelativeSteps(
            stepType = "dylan_step_count",
            reading = WalkerStepReading(
                source = reading.source,
                todaySteps = reading.todaySteps,
                stepDate = reading.date,
                rawValue = reading.rawValue,
                baseline = reading.baseline,
            ),
            sensorTag = "realtime_dylan_step_count_event",
        )
    }
}
