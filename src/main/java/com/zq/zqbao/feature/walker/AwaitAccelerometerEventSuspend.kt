/*
 * Suspends until an accelerometer-based step detection resumes the continuation, and returns 0 if
 * the listener cannot be registered. Raw events flow from SensorEventForwarder into
 * AccelerometerStepDetector, whose onStep callback is StepSensorCallback, the only object here
 * given the continuation. A shared reference holder gives that callback the forwarder, and
 * cancellation unregisters it.
 */
package com.zq.zqbao.feature.walker

import android.hardware.Sensor
import android.hardware.SensorManager
import com.zq.zqbao.feature.fuli.StepSensorCallback
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

class AwaitAccelerometerEventSuspend(
    private val provider: WalkerStepSensor,
    private val sensor: Sensor
) {

    suspend fun await(): Long = suspendCancellableCoroutine { cont ->

        val holder = Ref.ObjectRef<SensorEventForwarder?>()

        val detector = AccelerometerStepDetector(
            onStep = StepSensorCallback(
                cont,
                provider,
                holder,
                SensorManager.SENSOR_STATUS_ACCURACY_LOW,
            )
        )

        val forwarder = SensorEventForwarder(
            owner = provider,
            kind = 0,
            delegate = detector
        )

        holder.element = forwarder

        val ok = provider.tryRegisterListener(
            listener = forwarder,
            sensor = sensor,
            delayUs = SensorManager.SENSOR_DELAY_UI,
            modeName = "accelerometer"
        )

        // Nothing was registered, so the coroutine resumes at once with 0 and no cancellation
        // handler is installed.
        if (!ok) {
            cont.resume(0L)
            return@suspendCancellableCoroutine
        }

        cont.invokeOnCancellation {
            provider.sensorManager.unregisterListener(holder.element)
        }
    }
}
