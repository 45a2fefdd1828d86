/*
 * Suspends until one reading of the given sensor arrives, by wrapping a SensorOneShotListener2 in
 * a cancellable coroutine. If registration is refused, the read returns null at once. Otherwise
 * the listener unregisters itself after the first event, and cancellation unregisters it.
 */
package com.zq.zqbao.feature.walker

import android.hardware.SensorEventListener

import android.hardware.Sensor
import android.hardware.SensorManager
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

suspend fun readSensorStep(
    dylanProvider: WalkerStepSensor,
    sensor: Sensor,
    sensorLabel: String,
): Long? {
    return suspendCancellableCoroutine { continuation ->

        val done = Ref.BooleanRef()
        val listener = SensorOneShotListener2(done, continuation, dylanProvider, sensorLabel)

        val accepted = WalkerStepSensor.tryRegisterListener(
            dylanProvider, listener, sensor, SensorManager.SENSOR_DELAY_NORMAL,
            sensorLabel = sensorLabel
        )

        if (!accepted) {
            // Setting the flag before resuming keeps the listener from resuming the continuation
            // after this null result.
            done.element = true
            continuation.resume(null)
            return@suspendCancellableCoroutine
        } else {

            // The handler is installed only after a successful registration. It does not run after
            // a normal resume.
            continuation.invokeOnCancellation {
                cancelSensorListener(dylanProvider, listener)
            }
        }
    }
}

/** Stops the one-shot listener of a read that was cancelled. */
private fun cancelSensorListener(dylanProvider: WalkerStepSensor, listener: SensorEventListener) {
    dylanProvider.sensorManager.unregisterListener(listener)
}
