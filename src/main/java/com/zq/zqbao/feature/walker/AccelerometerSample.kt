/*
 * Counts steps from an accelerometer by registering an AccelerometerStepListener and suspending
 * until that listener resumes the coroutine with a Long. The counters live in Ref boxes shared
 * with the listener, so updates it makes while events arrive are kept across callbacks.
 */
package com.zq.zqbao.feature.walker

import android.hardware.Sensor
import android.hardware.SensorManager
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.suspendCancellableCoroutine

class AccelerometerSample(private val reader: StepSensorReader, private val sensor: Sensor) {
    suspend operator fun invoke(): Long = suspendCancellableCoroutine { continuation ->
        val sampleCount = Ref.LongRef()
        // Starts at standard gravity, the magnitude a device at rest reads.
        val lastMagnitude = Ref.FloatRef().apply { element = SensorManager.GRAVITY_EARTH }
        val stepCount = Ref.LongRef()
        val lastStepTime = Ref.LongRef()
        lateinit var listener: AccelerometerStepListener
        listener = AccelerometerStepListener(
            sampleCount = sampleCount,
            lastMagnitude = lastMagnitude,
            lastStepTime = lastStepTime,
            stepCount = stepCount,
            continuation = continuation,
            owner = reader,
        )
        val ok = reader.sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_GAME)
        // When registration fails, no cancellation handler is installed, because there is no
        // listener to remove.
        if (!ok) {
            // No sensor events will arrive, so finish with zero steps.
            continuation.resume(0L)
            return@suspendCancellableCoroutine
        }
        // Cancelling the caller unregisters the listener, so sensor events stop after the
        // coroutine is gone.
        continuation.invokeOnCancellation { reader.sensorManager.unregisterListener(listener) }
    }
}
