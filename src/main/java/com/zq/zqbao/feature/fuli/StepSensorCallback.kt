/*
 * Acts as a single callback object that resumes one of three suspended waits, with the meaning of
 * its fields fixed by mode. In mode 0, source is a tag and the third field is an AtomicBoolean
 * flag. In the other modes, source owns a sensorManager and the third field is a shared reference
 * that holds the step listener. Each step mode waits until the reported count reaches its
 * threshold, unregisters the listener, then resumes with that count. Each branch checks isActive,
 * so a continuation that is finished or cancelled is left alone.
 */
package com.zq.zqbao.feature.fuli

import android.hardware.SensorEventListener
import com.zq.zqbao.feature.walker.TodayStepCounter
import com.zq.zqbao.feature.walker.WalkerStepSensor
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlin.jvm.internal.Ref
import java.io.Serializable
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Mode 0 completes a [RewardAdShowResult] wait, mode 1 a [WalkerStepSensor] step wait
 * and any other mode a [TodayStepCounter] step wait.
 */
class StepSensorCallback(

    private val continuation: CancellableContinuation<*>,
    private val source: Any,
    private val sensorEventListener: Serializable,
    private val mode: Int
) : (Any?) -> Unit {

    /**
     * Builds the mode 0 variant, which completes a reward-ad wait.
     */
    constructor(
        tag: String,
        continuation: CancellableContinuation<RewardAdShowResult>,
        confirmed: AtomicBoolean
    ) : this(continuation, tag, confirmed, 0)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                // In mode 0 the value must be a Boolean, or the cast throws.
                val granted = value as Boolean
                (source as String).isBlank()
                val resultContinuation = continuation as CancellableContinuation<RewardAdShowResult>
                if (resultContinuation.isActive) {
                    resultContinuation.resume(
                        RewardAdShowResult(granted, (sensorEventListener as AtomicBoolean).get(), false)
                    )
                }
            }
            1 -> {
                val stepCount = (value as Number).toLong()
                // Counts below 10 are ignored and the wait continues, so 9 does nothing while 10
                // ends the wait.
                if (stepCount >= 10L) {
                    val stepContinuation = continuation as CancellableContinuation<Long>
                    if (stepContinuation.isActive) {
                        val sensorManager = (source as WalkerStepSensor).sensorManager
                        // Unregistering before resuming stops further sensor events; this throws
                        // if the listener reference has not been filled in yet.
                        sensorManager.unregisterListener(requireListener())
                        stepContinuation.resume(stepCount)
                    }
                }
            }
            else -> {
                val stepCount = (value as Number).toLong()
                // This mode needs only 2 steps, so 1 is ignored and 2 resumes the wait.
                if (stepCount >= 2L) {
                    val stepContinuation = continuation as CancellableContinuation<Long>
                    if (stepContinuation.isActive) {
                        val sensorManager = (source as TodayStepCounter).sensorManager
                        sensorManager.unregisterListener(requireListener())
                        stepContinuation.resume(stepCount)
                    }
                }
            }
        }
    }

    // The listener is held in a shared reference that is filled in after this callback is created.
    private fun requireListener(): SensorEventListener =
        (sensorEventListener as Ref.ObjectRef<*>).element as SensorEventListener?
            ?: throw UninitializedPropertyAccessException("lateinit property listener has not been initialized")
}
