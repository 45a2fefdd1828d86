/*
 * Routes step-sensor events by sensorKind. For kind 0, the first value is a cumulative total that
 * computeCounterSteps turns into a reading. For any other kind, a positive first value counts as
 * one step for today. Both paths send the reading to emitRealtimeReading2 with the callback.
 * Accuracy changes only reach the logger, which does nothing.
 */
package com.zq.zqbao.feature.walker

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener

// Receives sensor diagnostics; nothing is written anywhere.
private fun debugLog(message: String) = Unit

// sensorKind 0 handles the step counter sensor, any other value the step detector sensor.
class StepSensorListener(
    private val stepTracker: StepSensorReader,
    private val callback: StepReadingCallback,
    private val sensorKind: Int
) : SensorEventListener {
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        when (sensorKind) {
            0 -> debugLog("realtime counter accuracy sensor=${StepSensorReader.describeSensor(sensor)}, accuracy=$accuracy")
            else -> debugLog("realtime detector accuracy sensor=${StepSensorReader.describeSensor(sensor)}, accuracy=$accuracy")
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        when (sensorKind) {
            0 -> {
                // toLong drops the fraction of the float total. An event with no values gives null
                // and is ignored rather than read as zero.
                val raw = event.values.firstOrNull()?.toLong()
                if (raw == null) {
                    debugLog("realtime counter event ignored: raw=null, values=${event.values.toList()}")
                } else {
                    val reading = stepTracker.computeCounterSteps(raw)
                    debugLog("realtime counter event raw=$raw, todaySteps=${reading.todaySteps}, baseline=${reading.baseline}, timestamp=${event.timestamp}, accuracy=${event.accuracy}")
                    stepTracker.emitRealtimeReading2(reading, callback)
                }
            }
            else -> {
                // A missing value falls back to 0.0, which fails the check below, so it adds no
                // step.
                val value = event.values.firstOrNull() ?: 0.0f
                if (!(value <= 0.0f)) {
                    // Each detector event adds exactly 1, while counter events pass the sensor's
                    // whole running total.
                    val reading = stepTracker.stepDetectorResult(1L, StepSensorReader.todayDate())
                    debugLog("realtime detector event value=$value, todaySteps=${reading.todaySteps}, timestamp=${event.timestamp}")
                    stepTracker.emitRealtimeReading2(reading, callback)
                }
            }
        }
    }
}
