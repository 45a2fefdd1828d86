/*
 * Forwards Android sensor events to WalkerStepSensor in one of two modes fixed at construction. In
 * mode 0 the first event value is a cumulative step-counter reading, which the tracker turns into
 * today's steps. In any other mode each positive event counts as one detected step added for
 * today's date. Either way the tracker emits the resulting reading to the sink callback, while
 * accuracy changes only build a description string.
 */
package com.zq.zqbao.feature.walker

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener

class WalkerSensorListener(
    private val tracker:WalkerStepSensor,

    private val sink: StepReadingCallback,

    private val mode :Int
) : SensorEventListener {
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        when(mode) {

            0 -> {
                "Casey realtime counter accuracy sensor=" + WalkerStepSensor.describeSensor(
                    sensor
                )+ ", accuracy=" + accuracy
            }
            else ->{
                "Casey realtime detector accuracy sensor=" + WalkerStepSensor.describeSensor(
                    sensor
                ) + ", accuracy=" + accuracy
            }
        }

    }

    override fun onSensorChanged(event: SensorEvent) {
        when(mode) {

            0 -> {
               // Events with no values are dropped. The float counter value is truncated to a Long
               // before it is accumulated.
               var  raw = event.values.firstOrNull()?.toLong()?: return
                val reading = tracker.accumulateCounterSteps(raw)
                "Casey realtime counter raw=" + raw + ", todaySteps=" + reading.todaySteps + ", baseline=" + reading.baseline + ", timestamp=" + event.timestamp
                tracker.emitRealtimeReading(
                    reading,
                    sink
                )
            }

            else -> {
                val value= event.values.firstOrNull() ?: 0f
                // Zero, negative and missing values are ignored, so only a positive detector event
                // counts as a step.
                if (value <= 0f) {
                    return
                }
                // Each accepted event adds exactly 1 step, keyed to the current date string so it
                // counts toward today.
                val reading = tracker.accumulateDetectorSteps(1L, WalkerStepSensor.todayDateString())
                "Casey realtime detector value=" + value + ", todaySteps=" + reading.todaySteps + ", timestamp=" + event.timestamp
                tracker.emitRealtimeReading(
                    reading,
                    sink
                )
            }
        }
    }

}
