package com.zq.zqbao.feature.walker

import android.hardware.Sensor
import android.os.SystemClock
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Reads the current step count from the given step sensor via a
 * one-shot coroutine.
 */
class StepCounterReader(
    val holder: TodayStepCounter,
    val sensor: Sensor
) {
    /**
     * Suspends until the sensor reports a step count, or returns null if
     * the listener could not be registered.
     */
    suspend fun read(): Long? = suspendCancellableCoroutine { continuation ->
        val resumed = Ref.BooleanRef()
        // elapsedRealtime is monotonic, so wall-clock changes cannot shift this start time.
        val startTimeMs = SystemClock.elapsedRealtime()

        val listener = SensorOneShotListener(
            resumed = resumed,
            continuation = continuation,
            owner = holder,
            startNanos = startTimeMs,
            kind = 1
        )

        // A registration that throws counts as not registered.
        val registerResult = runCatching {
            // 20_000 is the sampling period in microseconds, that is 20 ms.
            holder.sensorManager.registerListener(
                listener,
                sensor,
                20_000
            )
        }
        val registered: Boolean = registerResult.getOrDefault(false)
        if (!registered) {
            // The flag is set before resuming so a late listener callback finds it already
            // resumed.
            resumed.element = true
            continuation.resume(null)
        } else {
            // Only a listener that registered needs removing when the caller cancels.
            continuation.invokeOnCancellation {
                holder.sensorManager.unregisterListener(listener)
            }
        }
    }
}
