/*
 * Suspends until the step sensor delivers one event and returns its first value as a Long, or null
 * when the sensor manager refuses the registration. The coroutine and a fresh kind 0 listener
 * share one BooleanRef, so whichever side resumes first marks it and the other leaves the
 * continuation alone. Cancellation removes the listener.
 */
package com.zq.zqbao.feature.walker

import app.support.AppLog

import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.SystemClock
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 异步等待传感器事件协程。
 * * 通过 suspendCancellableCoroutine 临时注册传感器监听器并挂起，直到收到第一个事件。
 *
 * @param manager [StepSensorReader] 实例，用于访问 SensorManager
 * @param sensor 待监听的 [Sensor]
 */
internal class AwaitSensorEventCoroutine(
    private val manager: StepSensorReader,
    private val sensor: Sensor
) {
    suspend fun run(): Long? = suspendCancellableCoroutine { cont ->
        val resumed = Ref.BooleanRef()
        val startNanos = SystemClock.elapsedRealtimeNanos()
        // Kind 0 makes the listener treat this reader as its owner when unregistering and logging,
        // and startNanos lets it log the event age.
        val listener = SensorOneShotListener(resumed, cont, manager, startNanos, 0)
        val registered = manager.sensorManager.registerListener(
            listener,
            sensor,
            SensorManager.SENSOR_DELAY_NORMAL
        )
        AppLog.d("registerListener result=$registered")
        if (!registered) {
            // Marking the shared flag keeps the listener's guard in line with a continuation that
            // is already resumed.
            resumed.element = true
            cont.resume(null)
            return@suspendCancellableCoroutine
        }
        // The hook is added only after a successful registration; after the first event the
        // listener unregisters itself.
        cont.invokeOnCancellation { manager.sensorManager.unregisterListener(listener) }
    }
}
