/*
 * Suspends until the first positive step detector event arrives, using a OneShotSensorListener of
 * kind 0 that unregisters itself and resumes with the count, which is 1 on that first event; a
 * failed registration returns 0 at once, and cancellation unregisters the listener.
 */
package com.zq.zqbao.feature.walker

import android.hardware.Sensor
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

class AwaitSensorEventSuspend(
    private val provider: WalkerStepSensor,
    private val sensor: Sensor
) {

    suspend fun await(): Long = suspendCancellableCoroutine { cont ->

        val count = Ref.LongRef()

        val listener = OneShotSensorListener(count, cont, provider, 0)

        val ok = provider.tryRegisterListener(listener, sensor, 3, "detector")

        if (!ok) {
            cont.resume(0L)
            return@suspendCancellableCoroutine
        }

        cont.invokeOnCancellation {
            provider.sensorManager.unregisterListener(listener)
        }
    }
}
