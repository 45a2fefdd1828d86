/*
 * Counts positive readings from a step detector sensor into a shared LongRef and completes a
 * suspended caller on the first one. The kind value picks which owner type the listener expects:
 * WalkerStepSensor for 0, StepSensorReader for 1 and TodayStepCounter for any other value. It
 * changes only the log text and which sensor manager unregisters the listener. Accuracy changes
 * are logged and never touch the count or the continuation.
 */
package com.zq.zqbao.feature.walker

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import app.support.AppLog
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

/**
 * The owner must match the kind, or the cast in the event handler throws ClassCastException on the
 * first positive event.
 */
internal class OneShotSensorListener(
    val countRef: Ref.LongRef,
    val continuation: CancellableContinuation<Long>,
    val owner: Any,
    val kind: Int,
) : SensorEventListener {
    override fun onSensorChanged(event: SensorEvent) {
        when (this.kind) {
            0 -> {
                // An event with an empty values array reads as 0 and, like any non-positive value,
                // is ignored without being counted.
                val value = event.values.firstOrNull() ?: 0f
                if (value > 0f) {
                    countRef.element += 1L
                    val steps = countRef.element
                    AppLog.message("Dylan detector event count=$steps value=$value")
                    // Starting from 0, as AwaitSensorEventSuspend creates it, the first counted
                    // event gives steps 1 and passes the check. isActive skips the resume once the
                    // continuation has already been resumed or cancelled, since resuming twice
                    // would throw.
                    if (steps >= 1L && this.continuation.isActive) {
                        (this.owner as WalkerStepSensor)
                            .sensorManager.unregisterListener(this)
                        this.continuation.resume(steps)
                    }
                }
            }

            1 -> {
                val value = event.values.firstOrNull() ?: 0f
                if (value > 0f) {
                    countRef.element += 1L
                    val steps = countRef.element
                    AppLog.message("TYPE_STEP_DETECTOR event count=$steps, value=$value, timestamp=${event.timestamp}"
                    )
                    if (steps >= 1L && this.continuation.isActive) {
                        (this.owner as StepSensorReader)
                            .sensorManager.unregisterListener(this)
                        this.continuation.resume(steps)
                    }
                }
            }

            else -> {
                val value = event.values.firstOrNull() ?: 0f
                // This follows the same rule as the other kinds, written as an early return:
                // missing or non-positive values are dropped.
                if (value <= 0f) {
                    return
                }
                countRef.element += 1L
                val steps = countRef.element
                AppLog.message("TodayStep detector event count=$steps, value=$value, timestamp=${event.timestamp}"
                )
                if (steps >= 1L && this.continuation.isActive) {
                    (this.owner as TodayStepCounter)
                        .sensorManager.unregisterListener(this)
                    this.continuation.resume(steps)
                }
            }
        }
    }

    /**
     * This method only logs, using the owner type's describeSensor to format the sensor.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        when (this.kind) {
            0 -> {
                (this.owner as WalkerStepSensor).javaClass
                AppLog.message("Dylan detector accuracy sensor=${WalkerStepSensor.describeSensor(
                        sensor
                    )}, accuracy=$accuracy"
                )
            }

            1 -> {
                (this.owner as StepSensorReader)
                AppLog.message("detector onAccuracyChanged sensor=${StepSensorReader.describeSensor(
                        sensor
                    )}, accuracy=$accuracy"
                )
            }

            else -> {
                (this.owner as TodayStepCounter)
                AppLog.message("TodayStep detector accuracy sensor=${TodayStepCounter.describeSensor(
                        sensor
                    )}, accuracy=$accuracy"
                )
            }
        }
    }
}
