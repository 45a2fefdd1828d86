/*
 * Turns Android step-sensor events into realtime readings built by TodayStepCounter and hands each
 * one, with the stored callback, to emitRealtimeReading. The variant value picks how a reading is
 * built. Accuracy changes are only logged, never turned into readings.
 */
package com.zq.zqbao.feature.walker

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import app.support.logFormattedInt

// Variant 0 handles the cumulative step counter; any other variant handles the step detector,
// where each event counts as one step.
class StepSensorListener2(
    val stepCounter: TodayStepCounter,
    val listener: StepReadingCallback,
    val variant: Int,
) : SensorEventListener {
    /**
     * Both branches log the same fields and differ only in the label text.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        when (variant) {
            0 -> logFormattedInt(
                accuracy,
                "TodayStep realtime counter accuracy sensor=",
                TodayStepCounter.describeSensor(sensor),
                ", accuracy=",
                "message"
            )
            else -> logFormattedInt(
                accuracy,
                "TodayStep realtime detector accuracy sensor=",
                TodayStepCounter.describeSensor(sensor),
                ", accuracy=",
                "message"
            )
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        when (variant) {
            0 -> {
                // The counter reports a running float total in values[0], which is truncated to
                // Long; an event with an empty values array gives null and is dropped.
                val totalSteps = event.values.firstOrNull()?.toLong()
                if (totalSteps != null) {
                    stepCounter.emitRealtimeReading(stepCounter.buildCounterReading(totalSteps), listener)
                }
            }
            else -> {
                // A missing value defaults to 0, so an event without values counts no step.
                val value = event.values.firstOrNull() ?: 0f
                if (!(value <= 0f)) {
                    // Each accepted detector event adds exactly one step, dated today.
                    stepCounter.emitRealtimeReading(stepCounter.buildDetectorReading(1L, TodayStepCounter.todayDate()), listener)
                }
            }
        }
    }
}
