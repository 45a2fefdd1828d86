/*
 * Counts steps with a OneShotSensorListener on the given sensor at SENSOR_DELAY_NORMAL, suspending
 * until the listener resumes with a Long. The count box and the continuation are shared with the
 * listener.
 */
package com.zq.zqbao.feature.walker

import android.hardware.Sensor
import android.hardware.SensorManager
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.suspendCancellableCoroutine

class StepDetectorSample(private val reader: StepSensorReader, private val sensor: Sensor) {
    suspend operator fun invoke(): Long = suspendCancellableCoroutine { continuation ->
        val countRef = Ref.LongRef()
        lateinit var listener: OneShotSensorListener
        listener = OneShotSensorListener(
            countRef = countRef,
            continuation = continuation,
            owner = reader,
            kind = 1,
        )
        val started = reader.sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_NORMAL)
        // On failure the coroutine resumes with zero at once, and no cancellation handler is
        // added.
        if (!started) {
            // No sensor events will arrive, so finish with zero steps.
            continuation.resume(0L)
            return@suspendCancellableCoroutine
        }
        // Cancellation removes the listener so that no callbacks arrive afterward.
        continuation.invokeOnCancellation { reader.sensorManager.unregisterListener(listener) }
    }
}
