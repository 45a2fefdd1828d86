/*
 * Routes a step reading passed in as Any? to the saver for its kind and launches the save in the
 * service's serviceScope, so invoke returns without waiting for it. The cast must match kind; a
 * result of another type throws ClassCastException before anything is launched.
 */
package com.zq.zqbao.feature.walker

import kotlinx.coroutines.launch

// kind 0 handles sensor readings, 1 today_step_counter readings, any other value dylan readings.
class StepReadingCallback(
    private val service: WalkerStepTrackingService,
    private val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(result: Any?) {
        when (kind) {
            0 -> {
                val reading = result as SensorStepReading
                service.serviceScope.launch {
                    SensorStepSaveSuspend(service, reading).save()
                }
            }
            1 -> {
                val reading = result as TodayStepCounterReading
                service.serviceScope.launch {
                    TodayStepSaveSuspend(service, reading).save()
                }
            }
            else -> {
                val reading = result as StepReading
                service.serviceScope.launch {
                    DylanStepSaveSuspend(service, reading).save()
                }
            }
        }
    }
}
