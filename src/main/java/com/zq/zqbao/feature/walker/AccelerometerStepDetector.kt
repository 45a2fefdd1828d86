/*
 * Finds steps in raw accelerometer samples by following the rises and falls of the acceleration
 * magnitude. All timing and threshold state lives in the WalkerMotionState instance, and each call
 * reads and updates it, so events must reach one detector in arrival order. A peak is passed on
 * only when two things hold: its height above the valley where its rise began clears an adaptive
 * threshold, and the last accepted peak is at least 250 ms old.
 */
package com.zq.zqbao.feature.walker

import android.hardware.SensorEvent
import kotlin.math.sqrt

/**
 * Counts peaks in acceleration magnitude. Each accepted peak calls onStep with the running total,
 * as StepDetector does.
 */
class AccelerometerStepDetector(val onStep: (Long) -> Unit) {
    private var totalSteps = 0L
    // The sample-gap counter that DelegateAction kind 8 keeps: last two sample times, steps, total.
    var lastSeenTime = 0L; var lastSampleTime = 0L; var stepCount = 0; var lastTimestamp = 0L
    // Each accepted peak counts as one step.
    private val detectorState = WalkerMotionState { totalSteps += 1; onStep(totalSteps) }

    fun onSensorEvent(event: SensorEvent) {
        // Events with fewer than three values are dropped without touching the stored magnitude.
        val x = event.values.getOrNull(0) ?: return
        val y = event.values.getOrNull(1) ?: return
        val z = event.values.getOrNull(2) ?: return
        val accel = sqrt(x * x + y * y + z * z)
        val now = System.currentTimeMillis()
        // A stored magnitude of zero means no sample has been seen yet, so the first sample only
        // seeds the comparison.
        if (detectorState.offset == 0f) {
            detectorState.offset = accel
            return
        }

        // detectorState.offset still holds the previous magnitude until the end of this call.
        val wasRunning = detectorState.running
        // A rise lengthens the run counted in phase. The first fall copies that run into
        // stepCount, so a peak needs at least two rising samples unless it reaches 20.
        if (accel >= detectorState.offset) {
            detectorState.running = true
            detectorState.phase++
        } else {
            detectorState.stepCount = detectorState.phase
            detectorState.phase = 0
            detectorState.running = false
        }

        // This branch is reached only on the first falling sample after a rise. At that point
        // offset is the peak and scale is the valley recorded when the rise began.
        if (!detectorState.running && wasRunning && (detectorState.stepCount >= 2 || detectorState.offset >= 20f)) {
            detectorState.speed = detectorState.offset
            detectorState.lastTime = detectorState.startTime
            if (now - detectorState.lastTime >= 250L && detectorState.speed - detectorState.scale >= detectorState.targetScale) {
                detectorState.startTime = now
                detectorState.host.invoke()
            }
            // This check still uses the old lastTime, so a peak accepted just above also feeds the
            // sample buffer, with a fixed floor of 1.3.
            if (now - detectorState.lastTime >= 250L) {
                val stableAccel = detectorState.speed - detectorState.scale
                if (stableAccel >= 1.3f) {
                    detectorState.startTime = now
                    if (detectorState.frameCount < detectorState.samples.size) {
                        detectorState.samples[detectorState.frameCount++] = stableAccel
                    } else {
                        // The average comes from the buffer before the newest height is shifted
                        // in.
                        val averageAccel = detectorState.samples.average().toFloat()
                        for (i in 1 until detectorState.samples.size) {
                            detectorState.samples[i - 1] = detectorState.samples[i]
                        }
                        detectorState.samples[detectorState.samples.size - 1] = stableAccel
                        // Example: buffered heights averaging 5 set the threshold to 2.3 for later
                        // peaks.
                        detectorState.targetScale = when {
                            averageAccel >= 8f -> 4.3f
                            averageAccel >= 7f -> 3.3f
                            averageAccel >= 4f -> 2.3f
                            averageAccel >= 3f -> 2.0f
                            else -> 1.3f
                        }
                    }
                }
            }
        } else if (!wasRunning && detectorState.running) {
            // A new rise starts here, so the previous magnitude becomes the valley that later
            // peaks are measured from.
            detectorState.scale = detectorState.offset
        }
        detectorState.offset = accel
    }
}
