/*
 * Converts a SensorStepReading into a WalkerStepReading and uploads it as relative steps under the
 * sensor step type. Unlike the other two save helpers here, it also carries the reading's
 * bootIdHash.
 */
package com.zq.zqbao.feature.walker

internal class SensorStepSaveSuspend(
    private val service: WalkerStepTrackingService,
    private val reading: SensorStepReading,
) {

    suspend fun save() {
        service.uploadRelativeSteps(
            stepType = "sensor",
            reading = WalkerStepReading(
                source = reading.source,
                todaySteps = reading.todaySteps,
                stepDate = reading.date,
                rawValue = reading.rawValue,
                baseline = reading.baseline,
                bootIdHash = reading.bootIdHash,
            ),
            sensorTag = "realtime_sensor_event",
        )
    }
}
