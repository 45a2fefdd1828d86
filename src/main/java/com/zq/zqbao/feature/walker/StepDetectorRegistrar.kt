/*
 * Suspends the caller while a step-detector listener is registered on host.sensorManager with a
 * 20000 µs sampling period. OneShotSensorListener gets the continuation and a shared LongRef. If
 * registration is refused or throws, the coroutine resumes with 0L. Otherwise, cancellation
 * unregisters the listener.
 */
package com.zq.zqbao.feature.walker

import kotlin.jvm.internal.Ref

import android.hardware.Sensor
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

internal suspend fun CoroutineScope.registerStepDetector(
    host: TodayStepCounter,
    stepDetector: Sensor
): Any? = suspendCancellableCoroutine<Any> { continuation ->
    val stateRef = Ref.LongRef()
    // The same listener instance is both registered and unregistered, so the cancellation handler
    // removes exactly what was added.
    val deliverOnce = OneShotSensorListener(stateRef, continuation, host, 2)

    val registered = runCatching {
        host.sensorManager.registerListener(
            deliverOnce,
            stepDetector,
            20000
        )
    }
        .onFailure { error ->
            Log.d("TodayStep", "TodayStep detector registerListener failed: ${error.message}")
        }
        .getOrDefault(false)
    Log.d("TodayStep", "TodayStep detector registerListener result=$registered")

    if (!registered) {
        continuation.resume(0L)
    } else {
        continuation.invokeOnCancellation {
            host.sensorManager.unregisterListener(deliverOnce)
        }
    }
}
