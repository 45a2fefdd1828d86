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
    private var lastEmittedSteps: Long = -1L
    private var realtimeListener: SensorEventListener? = null

    suspend fun readAllSteps(): StepReading? {
        if (!hasActivityRecognitionPermission()) return null
        sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)?.let { sensor ->
            val raw = withTimeoutOrNull(8_000L) { readSensorStep(this@WalkerStepSensor, sensor, "counter") }
            if (raw != null) return accumulateCounterSteps(raw)
        }
        val today = todayDateString()
        sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR)?.let { sensor ->
            val detected = withTimeoutOrNull(8_000L) { readSensorStep(this@WalkerStepSensor, sensor, "detector") } ?: 0L
            if (detected > 0L) return accumulateDetectorSteps(detected, today)
        }
        sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)?.let { sensor ->
            val detected = withTimeoutOrNull(10_000L) { AwaitAccelerometerEventSuspend(this@WalkerStepSensor, sensor).await() } ?: 0L
            if (detected > 0L) return accumulateAccelerometerSteps(detected, today)
        }
        return null
    }

    /**
     * The counter's value since boot is taken against a per-day baseline; a new day or a value
     * below the baseline (reboot) rebases it, keeping the day's total.
     */
    fun accumulateCounterSteps(raw: Long): StepReading {
        val today = todayDateString()
        val sameDay = prefs.getString("counter_date", null) == today
        var baseline = prefs.getLong("counter_baseline", -1L)
        val stored = if (sameDay) prefs.getLong("counter_today_steps", 0L) else 0L
        val lastRaw = prefs.getLong("counter_last_raw", -1L)
        if (!sameDay || baseline < 0L || raw < baseline || (lastRaw >= 0L && raw < lastRaw)) baseline = raw
        val previousDelta = if (baseline == raw) 0L else (lastRaw - baseline).coerceAtLeast(0L)
        val todaySteps = stored + (raw - baseline - previousDelta).coerceAtLeast(0L)
        prefs.edit().putString("counter_date", today).putLong("counter_baseline", baseline)
            .putLong("counter_today_steps", todaySteps).putLong("counter_last_raw", raw).apply()
        return StepReading(todaySteps, raw, baseline, today, "dylan_step_counter")
    }

    fun accumulateDetectorSteps(steps: Long, date: String): StepReading =
        StepReading(addDaily("detector", steps, date), null, null, date, "dylan_step_detector")

    fun accumulateAccelerometerSteps(steps: Long, date: String): StepReading =
        StepReading(addDaily("accelerometer", steps, date), null, null, date, "dylan_accelerometer")

    private fun addDaily(key: String, steps: Long, date: String): Long {
        val current = (if (prefs.getString("${key}_date", null) == date) prefs.getLong("${key}_today_steps", 0L) else 0L) + steps
        prefs.edit().putString("${key}_date", date).putLong("${key}_today_steps", current).apply()
        return current
    }

    fun emitRealtimeReading(reading: StepReading, callback: StepReadingCallback) {
        if (reading.todaySteps == lastEmittedSteps) return
        lastEmittedSteps = reading.todaySteps
        callback.invoke(reading)
    }

    fun hasActivityRecognitionPermission(): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return true
        return ContextCompat.checkSelfPermission(context, "android.permission.ACTIVITY_RECOGNITION") ==
            PackageManager.PERMISSION_GRANTED
    }

    fun startRealtimeTracking(listener: SensorEventListener, sensor: Sensor, delayUs: Int, modeName: String): Boolean {
        val registered = tryRegisterListener(listener, sensor, delayUs, modeName)
        if (registered) {
            realtimeListener = listener
            lastEmittedSteps = -1L
        }
        return registered
    }

    fun stopRealtimeTracking4() {
        val listener = realtimeListener ?: return
        sensorManager.unregisterListener(listener)
        realtimeListener = null
        lastEmittedSteps = -1L
    }

    fun tryRegisterListener(listener: SensorEventListener, sensor: Sensor, delayUs: Int, modeName: String): Boolean {
        val registered = runCatching { sensorManager.registerListener(listener, sensor, delayUs) }.getOrDefault(false)
        AppLog.message("Dylan register $modeName result=$registered sensor=${describeSensor(sensor)}")
        return registered
    }

    fun describeSensor(sensor: Sensor?): String = Companion.describeSensor(sensor)

    companion object {
        fun describeSensor(sensor: Sensor?): String = StepSensorReader.describeSensor(sensor)

        fun todayDateString(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())

        fun tryRegisterListener(
            provider: WalkerStepSensor,
            listener: SensorEventListener,
            sensor: Sensor,
            delayUs: Int,
            sensorLabel: String,
        ): Boolean = provider.tryRegisterListener(listener, sensor, delayUs, sensorLabel)
    }
}
