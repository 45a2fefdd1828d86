/*
 * Turns accelerometer samples into single steps. It compares each sample's vector magnitude with
 * the previous one. An upward crossing of 11.8 that comes at least 280 ms after the last counted
 * step yields a one-step reading, which the tracker emits to the callback.
 */
package com.zq.zqbao.feature.walker

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.os.SystemClock
import kotlin.math.sqrt

// Receives sensor diagnostics; nothing is written anywhere.
private fun debugLog(message: String) = Unit

class AccelerometerStepListener2(private val stepTracker: StepSensorReader, private val callback: StepReadingCallback) : SensorEventListener {
    private var lastMagnitude = 0f
    private var lastStepTime = 0L
    private var sampleCount = 0L
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        debugLog("realtime accelerometer accuracy sensor=${StepSensorReader.describeSensor(sensor)}, accuracy=$accuracy")
    }

    override fun onSensorChanged(event: SensorEvent) {
        val x = event.values.getOrNull(0) ?: return
        val y = event.values.getOrNull(1) ?: return
        val z = event.values.getOrNull(2) ?: return
        val magnitude = sqrt(x * x + y * y + z * z)
        val now = SystemClock.elapsedRealtime()
        sampleCount += 1L
        // Example: previous 11.0, now 12.3, last step 300 ms ago, so one step is counted. Samples
        // that stay above 11.8 add nothing until the magnitude falls below it again. Because
        // lastMagnitude starts at 0, a first sample at or above 11.8 can count.
        val crossedStepThreshold = lastMagnitude < 11.8f && magnitude >= 11.8f && now - lastStepTime >= 280L
        if (crossedStepThreshold) {
            lastStepTime = now
            val reading = stepTracker.accelerometerResult(detected = 1L, today = StepSensorReader.todayDate())
            debugLog("realtime accelerometer step todaySteps=${reading.todaySteps}, magnitude=$magnitude, samples=$sampleCount")
            stepTracker.emitRealtimeReading2(reading, callback)
        }
        // This is updated after every sample, counted or not, so each comparison uses the sample
        // just before it.
        lastMagnitude = magnitude
    }
}
