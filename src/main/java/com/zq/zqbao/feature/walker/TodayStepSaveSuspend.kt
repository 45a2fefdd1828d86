/*
 * Maps a TodayStepCounterReading onto a WalkerStepReading, with date becoming stepDate, and
 * uploads it through the service as relative steps for the today_step_counter type with its
 * realtime event tag.
 */
package com.zq.zqbao.feature.walker

internal class TodayStepSaveSuspend(
    private val service: WalkerStepTrackingService,
    private val reading: TodayStepCounterReading,
) {

    suspend fun save() {
        service.uploadRelativeSteps(
            stepType = "today_step_counter",
            reading = WalkerStepReading(
                source = reading.source,
                todaySteps = reading.todaySteps,
                stepDate = reading.date,
                rawValue = reading.rawValue,
                baseline = reading.baseline,
            ),
            sensorTag = "realtime_today_step_counter_event",
        )
    }
}
