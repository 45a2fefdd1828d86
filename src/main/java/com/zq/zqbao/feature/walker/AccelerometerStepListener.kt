/*
 * Counts step-like motion from accelerometer samples and resumes a waiting coroutine once two
 * steps are seen. The Ref holders belong to the caller, so the sample count, last magnitude, last
 * step time and step count persist across callbacks. A step is an upward crossing of magnitude
 * 11.8 that comes at least 280 ms after the previous step. On the second step the listener
 * unregisters from the owner's sensor manager and resumes with the count.
 */
package com.zq.zqbao.feature.walker

import app.support.AppLog

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.os.SystemClock
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import kotlin.math.sqrt

class AccelerometerStepListener(
    private val sampleCount: Ref.LongRef,
    private val lastMagnitude: Ref.FloatRef,
    private val lastStepTime: Ref.LongRef,
    private val stepCount: Ref.LongRef,
    private val continuation: CancellableContinuation<Long>,
    private val owner: StepSensorReader,
) : SensorEventListener {
    override fun onSensorChanged(event: SensorEvent) {
        // A sample with fewer than three values is dropped before it is counted or stored as the
        // last magnitude.
        val x = event.values.getOrNull(0) ?: return
        val y = event.values.getOrNull(1) ?: return
        val z = event.values.getOrNull(2) ?: return
        val magnitude = sqrt(x * x + y * y + z * z)
        val now = SystemClock.elapsedRealtime()
        sampleCount.element += 1

        // Only a rising edge counts: a previous 10.5 and a current 12.0 cross, but 12.0 followed
        // by 12.3 does not.
        val crossedThreshold = lastMagnitude.element < 11.8f &&
            magnitude >= 11.8f

        // A crossing 200 ms after the last step is not counted, yet its magnitude is still stored
        // below.
        if (crossedThreshold && now - lastStepTime.element >= 280L) {
            stepCount.element += 1
            lastStepTime.element = now
            AppLog.i(
                TAG,
                "TYPE_ACCELEROMETER step-like event count=${stepCount.element}, magnitude=$magnitude, " +
                    "samples=${sampleCount.element}",
            )
            // 至少 2 次有效 crossing 才判定为步频信号
            if (stepCount.element >= 2 && continuation.isActive) {
                // Unregistering first, together with the isActive check, keeps later samples from
                // resuming the continuation a second time.
                owner.sensorManager.unregisterListener(this)
                continuation.resume(stepCount.element)
            }
        }
        lastMagnitude.element = magnitude
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        AppLog.i(TAG, "accelerometer onAccuracyChanged sensor=${StepSensorReader.describeSensor(sensor)}, accuracy=$accuracy")
    }
}

private const val TAG = "StepSensorReader"
