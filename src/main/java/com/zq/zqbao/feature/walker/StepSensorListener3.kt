/*
 * Forwards sensor events by kind: 0 sends them to an AccelerometerStepDetector and any other value
 * to a StepDetector, so a target of the wrong class throws ClassCastException.
 */
package com.zq.zqbao.feature.walker

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener

class StepSensorListener3(
    private val kind: Int,
    private val target: Any
) : SensorEventListener {
    override fun onSensorChanged(event: SensorEvent) {
        when (kind) {
            0 -> (target as AccelerometerStepDetector).onSensorEvent(event)
            else -> (target as StepDetector).onSensorChanged(event)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        // Accuracy changes are not acted on.
    }
}
