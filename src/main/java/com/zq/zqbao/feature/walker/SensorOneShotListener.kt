/*
 * Turns the first sensor event into a single resume of a suspended Long? continuation and then
 * stops listening. The owner and the BooleanRef come from the caller, and the caller's failure
 * path marks the same flag. Kind 0 casts the owner to StepSensorReader; any other kind casts it to
 * TodayStepCounter. Both branches follow the same order: check the flag, mark it, unregister, log,
 * resume. The kind only changes which manager unregisters and which log text is written.
 */
package com.zq.zqbao.feature.walker

import app.support.AppLog

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

/**
 * 传感器单次事件监听器【SensorOneShotListener】
 * 用于接收传感器的单次数据事件，并在收到第一个事件后立即取消注册监听器，防止重复回调。
 * 它将传感器数据作为 Long? 类型恢复协程，实现异步等待传感器事件的功能
 *
 * @property resumed 用于标记当前监听器是否已经响应过一次事件，确保只回调一次
 * @property continuation 用于恢复挂起的协程，并返回 sensor 读取到的数值
 * @property owner 持有传感器引用的实例（StepSensorReader 或 TodayStepCounter），用于反注册监听器
 * @property startNanos 开启监听时的系统时间，用于计算事件延迟时长
 * @property kind 监听器类型标记，0 对应 StepSensorReader，其他值对应 TodayStepCounter
 */
internal class SensorOneShotListener(
    val resumed: Ref.BooleanRef,
    val continuation: CancellableContinuation<Long?>,
    val owner: Any,
    val startNanos: Long,
    val kind: Int
) : SensorEventListener {

    /**
     * Accuracy changes are only logged and never resume the continuation.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        when (kind) {
            0 -> {
                AppLog.d("onAccuracyChanged sensor=${StepSensorReader.describeSensor(sensor)}, accuracy=$accuracy")
            }
            else -> {
                AppLog.d(
                    "TodayStep counter accuracy sensor=${TodayStepCounter.describeSensor(sensor)}, accuracy=$accuracy"
                )
            }
        }
    }

    /**
     * The events that matter here come from counters and are cumulative, so one reading is enough.
     */
    override fun onSensorChanged(event: SensorEvent) {
        when (kind) {
            0 -> {
                // The flag and isActive together stop a second resume, so events queued before
                // unregistering, or arriving after cancellation, do nothing.
                if (!resumed.element && continuation.isActive) {
                    resumed.element = true
                    val sr = owner as StepSensorReader
                    // Unregistering before resuming stops delivery as soon as a value is taken.
                    sr.sensorManager.unregisterListener(this)
                    val sensorValues = event.values.joinToString()
                    // Only the first value is used. toLong truncates toward zero, so 1234.9 gives
                    // 1234, and an empty values array gives null.
                    val raw = event.values.firstOrNull()?.toLong()
                    AppLog.d(
                        "onSensorChanged sensor=${event.sensor?.let { StepSensorReader.describeSensor(it) }}, " +
                                "accuracy=${event.accuracy}, " +
                                "timestamp=${event.timestamp}, " +
                                "eventAgeMs=${(startNanos - event.timestamp) / 1_000_000L}, " +
                                "values=$sensorValues, rawValue=$raw"
                    )
                    // A null raw value reaches the caller as null, the same result as a refused
                    // registration.
                    continuation.resume(raw)
                }
            }
            else -> {
                // This branch uses the same one-shot guard as kind 0.
                if (!resumed.element && continuation.isActive) {
                    resumed.element = true
                    val counter = owner as TodayStepCounter
                    counter.sensorManager.unregisterListener(this)
                    val counterRaw = event.values.firstOrNull()?.toLong()
                    AppLog.d(
                        "TodayStep counter event raw=$counterRaw, accuracy=${event.accuracy}, " +
                                "eventAgeMs=${(startNanos - event.timestamp / 1_000_000L)}, " +
                                "values=${event.values.joinToString()}"
                    )
                    // The caller gets back the raw cumulative reading, or null.
                    continuation.resume(counterRaw)
                }
            }
        }
    }
}
