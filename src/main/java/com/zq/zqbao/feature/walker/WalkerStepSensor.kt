/*
 * Reads today's step total from the device sensors. It tries the step counter, then the step
 * detector, then the accelerometer, and returns the first reading. Without the
 * activity-recognition permission on Android 10 and later it reads nothing. Each source keeps its
 * own date-keyed total in SharedPreferences, so readings add up through the day and restart on a
 * new date. Realtime tracking keeps one registered listener, and emitRealtimeReading drops repeats
 * of the same total.
 */
package com.zq.zqbao.feature.walker

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import androidx.core.content.ContextCompat
import app.support.AppLog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.withTimeoutOrNull

/**
 * The "dylan_step_count" source: the same design as StepSensorReader (counter, then detector,
 * then accelerometer) with its own per-day totals in the private "walker_dylan_steps" preferences.
 */
class WalkerStepSensor(val context: Context) {
    val sensorManager: SensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val prefs: SharedPreferences = context.getSharedPreferences("walker_dylan_steps", Context.MODE_PRIVATE)
    /**
     * -1 means nothing was emitted yet, so even a first total of 0 passes.
     */
    private var lastEmittedSteps: Long = -1L
    private var realtimeListener: SensorEventListener? = null

    suspend fun readAllSteps(): StepReading? {
        if (!hasActivityRecognitionPermission()) return null
        // A source falls through to the next only when it returns null.
        return readStepCounterSteps() ?: readStepDetectorSteps() ?: readAccelerometerSteps()
    }

    suspend fun readStepCounterSteps(): StepReading? {
        val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER) ?: return null
        // Waits up to 8 seconds for the counter's first value.
        val raw = readSensorWithTimeout(sensor, 8_000L, "counter") ?: return null
        return accumulateCounterSteps(raw)
    }

    suspend fun readStepDetectorSteps(): StepReading? {
        val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR) ?: return null
        val today = todayDateString()
        // A window with no steps counts as no reading, so the accelerometer is tried next.
        val detected = readStepDetectorWindow(sensor)
        return if (detected > 0L) accumulateDetectorSteps(detected, today) else null
    }

    suspend fun readAccelerometerSteps(): StepReading? {
        val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) ?: return null
        val today = todayDateString()
        val detected = readAccelerometerWindow(sensor)
        // Zero detected steps gives null, so readAllSteps then returns null.
        return if (detected > 0L) accumulateAccelerometerSteps(detected, today) else null
    }

    suspend fun readStepDetectorWindow(sensor: Sensor): Long = readSensorWithTimeout(sensor, 8_000L, "detector") ?: 0L

    suspend fun readAccelerometerWindow(sensor: Sensor): Long =
        withTimeoutOrNull(10_000L) { AwaitAccelerometerEventSuspend(this@WalkerStepSensor, sensor).await() } ?: 0L

    /** The first value of [sensor], or null when it is refused or nothing arrives in time. */
    suspend fun readSensorWithTimeout(sensor: Sensor, timeoutMs: Long, sensorLabel: String): Long? =
        withTimeoutOrNull(timeoutMs) { readSensorStep(this@WalkerStepSensor, sensor, sensorLabel) }

    /**
     * The counter's value since boot is taken against a per-day baseline; a new day or a value
     * below the baseline (reboot) rebases it, keeping the day's total.
     */
    fun accumulateCounterSteps(raw: Long): StepReading {
        // Example: the first read of a day at raw 5000 rebases, giving 0. Raw 5300 gives 300. Raw
        // 5500 gives 300 + (5500 − 5000 − 300) = 500. After a reboot, raw 100 rebases and keeps
        // 500, and raw 150 then gives 550.
        val today = todayDateString()
        val sameDay = prefs.getString("counter_date", null) == today
        var baseline = prefs.getLong("counter_baseline", -1L)
        val stored = if (sameDay) prefs.getLong("counter_today_steps", 0L) else 0L
        val lastRaw = prefs.getLong("counter_last_raw", -1L)
        // Rebases on a new day, with no stored baseline, or when the raw value dropped below the
        // baseline or the last value, as after a reboot.
        if (!sameDay || baseline < 0L || raw < baseline || (lastRaw >= 0L && raw < lastRaw)) baseline = raw
        // The steps since the baseline that are already in the stored total, so only new steps are
        // added; zero right after a rebase.
        val previousDelta = if (baseline == raw) 0L else (lastRaw - baseline).coerceAtLeast(0L)
        val todaySteps = stored + (raw - baseline - previousDelta).coerceAtLeast(0L)
        // apply() writes in the background, and all four keys are stored together.
        prefs.edit().putString("counter_date", today).putLong("counter_baseline", baseline)
            .putLong("counter_today_steps", todaySteps).putLong("counter_last_raw", raw).apply()
        return StepReading(todaySteps, raw, baseline, today, "dylan_step_counter")
    }

    fun accumulateDetectorSteps(steps: Long, date: String): StepReading =
        StepReading(addDaily("detector", steps, date), null, null, date, "dylan_step_detector")

    fun accumulateAccelerometerSteps(steps: Long, date: String): StepReading =
        StepReading(addDaily("accelerometer", steps, date), null, null, date, "dylan_accelerometer")

    private fun addDaily(key: String, steps: Long, date: String): Long {
        // A stored date other than today restarts the total at zero before adding. For example,
        // 120 already stored for today plus a window of 30 gives 150.
        val current = (if (prefs.getString("${key}_date", null) == date) prefs.getLong("${key}_today_steps", 0L) else 0L) + steps
        prefs.edit().putString("${key}_date", date).putLong("${key}_today_steps", current).apply()
        return current
    }

    fun emitRealtimeReading(reading: StepReading, callback: StepReadingCallback) {
        // An unchanged total is not passed on.
        if (reading.todaySteps == lastEmittedSteps) return
        lastEmittedSteps = reading.todaySteps
        callback.invoke(reading)
    }

    fun hasActivityRecognitionPermission(): Boolean {
        // Before Android 10 this permission is not requested at runtime, so it counts as granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return true
        return ContextCompat.checkSelfPermission(context, "android.permission.ACTIVITY_RECOGNITION") ==
            PackageManager.PERMISSION_GRANTED
    }

    fun startRealtimeTracking(listener: SensorEventListener, sensor: Sensor, delayUs: Int, modeName: String): Boolean {
        // Only a successful registration is remembered. The emit marker is reset so the first
        // reading after a restart always reaches the callback.
        val registered = tryRegisterListener(listener, sensor, delayUs, modeName)
        if (registered) {
            realtimeListener = listener
            lastEmittedSteps = -1L
        }
        return registered
    }

    fun stopRealtimeTracking4() {
        // Unregisters only the listener remembered by startRealtimeTracking; does nothing when
        // none is registered.
        val listener = realtimeListener ?: return
        sensorManager.unregisterListener(listener)
        realtimeListener = null
        lastEmittedSteps = -1L
    }

    fun tryRegisterListener(listener: SensorEventListener, sensor: Sensor, delayUs: Int, modeName: String): Boolean {
        // A registration that throws counts as failed; every result is logged with the sensor.
        val registered = runCatching { sensorManager.registerListener(listener, sensor, delayUs) }.getOrDefault(false)
        AppLog.message("Dylan register $modeName result=$registered sensor=${describeSensor(sensor)}")
        return registered
    }

    fun describeSensor(sensor: Sensor?): String = Companion.describeSensor(sensor)

    companion object {
        fun describeSensor(sensor: Sensor?): String = StepSensorReader.describeSensor(sensor)

        // A new formatter on each call, in the device's default time zone; Locale.US keeps the
        // digits ASCII so the stored dates compare equal.
        fun todayDateString(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())

        // Static entry that forwards to the instance method of the given provider.
        fun tryRegisterListener(
            provider: WalkerStepSensor,
            listener: SensorEventListener,
            sensor: Sensor,
            delayUs: Int,
            sensorLabel: String,
        ): Boolean = provider.tryRegisterListener(listener, sensor, delayUs, sensorLabel)
    }
}
