/*
 * Adapts a platform SensorEventListener to one of two step detectors: kind 0 passes events to
 * AccelerometerStepDetector.onSensorEvent, and any other kind to StepDetector.onSensorChanged. The
 * delegate and owner must match the kind, or the casts throw ClassCastException. Accuracy changes
 * are only logged, with the owner type's describeSensor supplying the sensor text.
 */
package com.zq.zqbao.feature.walker

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import app.support.AppLog

class SensorEventForwarder(
    val kind: Int,
    val delegate: Any,
    val owner: Any,
) : SensorEventListener {

    /**
     * This uses an expression body, so the when yields the delegate call's result, which must be
     * Unit to satisfy the override.
     */
    override fun onSensorChanged(event: SensorEvent) =
        when (this.kind) {
            0 -> {
                (this.delegate as AccelerometerStepDetector).onSensorEvent(event)
            }

            else -> {
                (this.delegate as StepDetector).onSensorChanged(event)
            }
        }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        when (this.kind) {
            0 -> {
                (this.owner as WalkerStepSensor)
                AppLog.message(buildString {
                        append("Dylan accelerometer accuracy sensor=")
                        append(WalkerStepSensor.describeSensor(sensor))
                        append(", accuracy=")
                        append(accuracy)
                    }
                )
            }

            else -> {
                (this.owner as TodayStepCounter).javaClass
                AppLog.message(buildString {
                        append("TodayStep accelerometer accuracy sensor=")
                        append(TodayStepCounter.describeSensor(sensor))
                        append(", accuracy=")
                        append(accuracy)
                    }
                )
            }
        }
    }
}
