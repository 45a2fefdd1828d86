/*
 * Suspends the caller while an accelerometer listener is registered on host.sensorManager with a
 * 20000 µs sampling period. Events pass from SensorEventForwarder into StepDetector, whose
 * StepSensorCallback holds the continuation. A refused or throwing registration resumes at once
 * with 0L. Otherwise, cancelling the coroutine unregisters the listener.
 */
package com.zq.zqbao.feature.walker

import android.hardware.Sensor
import android.hardware.SensorEventListener
import android.util.Log
import com.zq.zqbao.feature.fuli.StepSensorCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

internal suspend fun CoroutineScope.registerAccelerometer(
    host: TodayStepCounter,
    accelerometer: Sensor
): Any? = suspendCancellableCoroutine<Any> { continuation ->
    val listenerRef = Ref.ObjectRef<SensorEventListener?>()
    // listenerRef is still empty here and is filled just below, so the callback and the
    // cancellation handler can both reach a forwarder created after them.
    val callback = StepSensorCallback(continuation, host, listenerRef, 2)
    val detector = StepDetector(callback)
    listenerRef.element = SensorEventForwarder(1, detector, host)

    // A thrown exception is logged and counted as false, so it takes the same 0L path as a
    // refusal.
    val registered = runCatching {
        host.sensorManager.registerListener(
            listenerRef.element,
            accelerometer,
            20000
        )
    }
        .onFailure { error ->
            Log.d("TodayStep", "TodayStep accelerometer registerListener failed: ${error.message}")
        }
        .getOrDefault(false)
    Log.d("TodayStep", "TodayStep accelerometer registerListener result=$registered")

    if (!registered) {
        continuation.resume(0L)
    } else {
        continuation.invokeOnCancellation {
            host.sensorManager.unregisterListener(listenerRef.element)
        }
    }
}
