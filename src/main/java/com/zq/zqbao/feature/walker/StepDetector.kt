/*
 * Turns accelerometer samples into a cumulative step count that is reported through onStepCount.
 * Each sample's vector magnitude is compared with the previous one. A turn from rising to falling
 * marks a peak, and a turn from falling to rising records the trough. A peak counts as a step only
 * if its timing and its peak-to-trough amplitude both pass. Steps are reported only once accepted
 * peaks have kept coming for 1.5 seconds, and the amplitude threshold adapts to recent peaks.
 */
package com.zq.zqbao.feature.walker

import android.hardware.SensorEvent
import kotlin.math.sqrt

class StepDetector(
    private val onStepCount: (Long) -> Unit,
) {
    private var lastStepTimeMillis = 0L
    private var lastMagnitude = 0f
    /**
     * True while the magnitude is rising or flat, not when it is above a fixed level; a change in
     * this flag marks a peak or a trough.
     */
    private var aboveThreshold = false
    private var risingSampleCount = 0
    private var lastRisingSampleCount = 0
    private var currentPeak = 0f
    private var troughValue = 0f

    // 0 = idle, 1 = collecting candidate steps, 2 = walking
    private var walkState = 0
    private var candidateStartMillis = 0L
    private var candidateCount = 0L
    private var totalSteps = 0L
    private var previousStepTimeMillis = 0L
    private val recentStepAmplitudes = FloatArray(5)
    private var bufferIndex = 0
    private var stepThreshold = 2.0f

    fun onSensorChanged(event: SensorEvent) {
        val ax = event.values.getOrNull(0) ?: return
        val ay = event.values.getOrNull(1) ?: return
        val az = event.values.getOrNull(2) ?: return
        val magnitude = sqrt(ax * ax + ay * ay + az * az)
        // The first sample only seeds the value that later samples are compared with.
        if (lastMagnitude == 0f) {
            lastMagnitude = magnitude
            return
        }

        val wasAbove = aboveThreshold
        if (magnitude >= lastMagnitude) {
            aboveThreshold = true
            risingSampleCount++
        } else {
            lastRisingSampleCount = risingSampleCount
            risingSampleCount = 0
            aboveThreshold = false
        }
        // A peak is the previous sample, which must end a run of at least two rising samples and
        // lie in [11, 19.6). For example, the samples 9.8, 11.5, 12.3 and 10.9 give a peak of
        // 12.3.
        if (!aboveThreshold && wasAbove && lastRisingSampleCount >= 2 && lastMagnitude >= 11f && lastMagnitude < 19.6f) {
            currentPeak = lastMagnitude
            previousStepTimeMillis = lastStepTimeMillis
            val eventTime = System.currentTimeMillis()

            val timeSinceLast = eventTime - previousStepTimeMillis
            // Gaps of 200 to 2000 ms pass. The very first peak fails because lastStepTimeMillis
            // starts at 0, but the block below still records its time.
            if (timeSinceLast >= 200L &&
                currentPeak - troughValue >= stepThreshold &&
                timeSinceLast <= 2000L
            ) {
                lastStepTimeMillis = eventTime
                when (walkState) {
                    // The first accepted step only opens the candidate window and is not itself
                    // counted.
                    0 -> {
                        walkState = 1
                        candidateStartMillis = eventTime
                        candidateCount = 0L
                    }

                    1 -> {
                        candidateCount++
                        if (eventTime - candidateStartMillis >= 1500L) {
                            totalSteps += candidateCount
                            candidateCount = 0L
                            walkState = 2
                            onStepCount(totalSteps)
                        }
                    }

                    else -> {
                        totalSteps += 1L
                        onStepCount(totalSteps)
                    }
                }
            }
            // Any peak with an amplitude of at least 1.7 also resets the step timer and feeds the
            // adaptive buffer, even when the check above rejected it as a step.
            if (eventTime - previousStepTimeMillis >= 200L) {
                val amplitude = currentPeak - troughValue
                if (amplitude >= 1.7f) {
                    lastStepTimeMillis = eventTime
                    if (bufferIndex < recentStepAmplitudes.size) {
                        recentStepAmplitudes[bufferIndex++] = amplitude
                    } else {
                        // Adapt the step threshold to the average of the recent amplitudes
                        val avgAmplitude = recentStepAmplitudes.average().toFloat()
                        System.arraycopy(recentStepAmplitudes, 1, recentStepAmplitudes, 0, recentStepAmplitudes.size - 1)
                        recentStepAmplitudes[recentStepAmplitudes.size - 1] = amplitude
                        stepThreshold =
                            when {
                                avgAmplitude >= 8f -> 4.3f
                                avgAmplitude >= 7f -> 3.3f
                                avgAmplitude >= 4f -> 2.3f
                                avgAmplitude >= 3f -> 2.0f
                                else -> 1.7f
                            }
                    }
                }
            }
        } else if (!wasAbove && aboveThreshold) {
            troughValue = lastMagnitude
        }
        lastMagnitude = magnitude
    }
}
