/*
 * Hands one sensor value to a suspended coroutine. On the first event that passes the checks, it
 * sets the shared flag, unregisters itself and resumes the continuation. The flag is shared with
 * readSensorStep, which sets it itself when registration is refused.
 */
package com.zq.zqbao.feature.walker

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.util.Log
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

class SensorOneShotListener2(
    private val counter: Ref.BooleanRef,
    private val continuation: CancellableContinuation<Long?>,
    private val dylanProvider: WalkerStepSensor,
    private val sensorLabel: String
) : SensorEventListener {
    override fun onSensorChanged(event: SensorEvent) {
        // Only the first event is delivered; later ones are ignored.
        if (counter.element || !continuation.isActive) return
        counter.element = true
        dylanProvider.sensorManager.unregisterListener(this)
        // The float is truncated toward zero, so 1234.9f gives 1234. An empty values array gives
        // null.
        val raw = event.values.firstOrNull()?.toLong()

        Log.d(TAG, "Dylan $sensorLabel event raw=$raw, values=${event.values.joinToString()}, accuracy=${event.accuracy}")
        continuation.resume(raw)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

        // Accuracy changes are only logged and never resume or unregister.
        val info = dylanProvider.describeSensor(sensor)

        Log.d(TAG,"Dylan $sensorLabel accuracy sensor=$info, accuracy=$accuracy")
    }

    private companion object {
        const val TAG = "SensorOneShotListener2"
    }
}
