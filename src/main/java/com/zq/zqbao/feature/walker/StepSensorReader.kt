/*
 * Reads today's step total from device sensors, trying the step counter, then the step detector,
 * then the accelerometer, and keeps per-day totals in the walker_sensor_steps preferences. The
 * step counter reports a cumulative raw value, so computeCounterSteps turns it into a daily total
 * using a stored baseline, the last raw value, elapsed time and a boot-id hash to notice new days
 * and restarts. The detector and accelerometer readers sample for a short window and add the steps
 * found to a stored daily total. A realtime listener can also be registered and stopped.
 * realtimeSensor lets the detector reader avoid counting steps twice, and lastEmittedSteps
 * suppresses repeated emissions of an unchanged total.
 */
package com.zq.zqbao.feature.walker

import app.support.AppLog

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import android.os.SystemClock
import androidx.core.content.ContextCompat
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import java.io.File
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.math.roundToLong
import kotlin.math.sqrt

class StepSensorReader(val context: Context) {
    val sensorManager: SensorManager
    val prefs: SharedPreferences
    /**
     * -1 means nothing has been emitted since the last register or stop, so the first reading
     * after either always passes the unchanged check, because real totals are never negative.
     */
    var lastEmittedSteps: Long = -1L
    /**
     * Set together with realtimeSensor only by a successful registerRealtimeListener2, and cleared
     * together by stopRealtimeTracking2.
     */
    var realtimeListener: SensorEventListener? = null
    var realtimeSensor: Sensor? = null

    /**
     * Each reader returns null when its sensor is missing or it reads nothing, which lets the next
     * source be tried; without activity recognition permission no sensor is touched.
     */
    suspend fun readTodaySteps2(): SensorStepReading? {
        if (!hasActivityRecognitionPermission()) return null
        readStepCounter()?.let { return it }
        readStepDetector()?.let { return it }
        return readAccelerometerSteps()
    }

    suspend fun readStepCounter(): SensorStepReading? {
        val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER) ?: return null
        AppLog.message("TYPE_STEP_COUNTER selected: " + describeSensor(sensor))
        // Waits at most 8 s for the first counter event. A timeout and a failed registration both
        // give null, and on timeout the cancellation handler removes the listener.
        val raw = withTimeoutOrNull(8_000L) { AwaitSensorEventCoroutine(this@StepSensorReader, sensor).invoke() }
        if (raw != null) {
            return computeCounterSteps(raw)
        }
        return null
    }

    suspend fun readStepDetector(): SensorStepReading? {
        val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR) ?: return null
        AppLog.message("TYPE_STEP_DETECTOR selected: " + describeSensor(sensor))
        val today = todayDate()
        // Zeroes the stored detector total when the day has changed, before the window is added to
        // it.
        resetDetectorDateIfChanged(today)
        // Returns 0 for a quiet 3 s window or a timeout. With 0 this reader returns null, and
        // readTodaySteps2 moves on to the accelerometer.
        val detected = sampleStepDetector(sensor)
        // While the realtime listener is on this detector, it has added the window's steps already.
        return if (detected > 0L) stepDetectorResult(if (realtimeSensor == sensor) 0L else detected, today) else null
    }

    suspend fun readAccelerometerSteps(): SensorStepReading? {
        val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) ?: return null
        AppLog.message("TYPE_ACCELEROMETER selected: " + describeSensor(sensor))
        val today = todayDate()
        resetAccelerometerDateIfChanged(today)
        val detected = sampleAccelerometer(sensor)
        // Unlike the detector path, the window is added even while a realtime listener is
        // registered.
        return if (detected > 0L) accelerometerResult(detected, today) else null
    }

    fun stopRealtimeTracking2() {
        // Calling this with no listener registered does nothing.
        val listener = realtimeListener ?: return
        AppLog.message("stopRealtimeTracking() unregister sensor=" + describeSensor(realtimeSensor))
        sensorManager.unregisterListener(listener)
        realtimeListener = null
        realtimeSensor = null
        lastEmittedSteps = -1L
    }

    fun registerRealtimeListener2(listener: SensorEventListener, sensor: Sensor, samplingPeriodUs: Int, label: String): Boolean {
        // A thrown exception is logged and treated like a false result, and only a true result
        // records the listener and sensor.
        val result = runCatching { sensorManager.registerListener(listener, sensor, samplingPeriodUs) }
        result.exceptionOrNull()?.let { error -> AppLog.message("registerRealtimeListener() failed label=" + label + ": " + error.message) }
        val success = result.getOrDefault(false)
        AppLog.message("registerRealtimeListener() label=$label result=$success, samplingPeriodUs=$samplingPeriodUs")
        if (success) {
            realtimeListener = listener
            realtimeSensor = sensor
            lastEmittedSteps = -1L
        }
        return success
    }

    suspend fun sampleAccelerometer(sensor: Sensor): Long {
        // The 10 s limit surrounds the 3 s sampling window, and a timeout counts as 0 steps.
        return withTimeoutOrNull(10_000L) { AccelerometerSample(this@StepSensorReader, sensor).invoke() } ?: 0L
    }

    suspend fun sampleStepDetector(sensor: Sensor): Long {
        return withTimeoutOrNull(8_000L) { StepDetectorSample(this@StepSensorReader, sensor).invoke() } ?: 0L
    }

    fun emitRealtimeReading2(reading: SensorStepReading, callback: StepReadingCallback) {
        val source = reading.source
        val steps = reading.todaySteps
        // For readings 120, 120 and 125 the callback receives 120, then nothing, then 125.
        if (steps == lastEmittedSteps) {
            AppLog.message("emitRealtimeReading() skip unchanged steps=$steps, source=$source")
            return
        }
        lastEmittedSteps = steps
        AppLog.message("emitRealtimeReading() source=$source, steps=$steps, raw=${reading.rawValue}, baseline=${reading.baseline}, date=${reading.date}")
        callback.invoke(reading)
    }

    fun computeCounterSteps(raw: Long): SensorStepReading {
        val today = todayDate()
        val elapsed = SystemClock.elapsedRealtime()
        val bootHash = currentBootIdHash()
        val savedDate = prefs.getString("baseline_date", null)
        // -1 marks a missing baseline, which forces a reset.
        var baseline = prefs.getLong("baseline_raw_value", -1L)
        val storedToday = prefs.getLong("counter_current", 0L)
        val lastRaw = prefs.getLong("counter_last_raw", -1L)
        val lastElapsed = prefs.getLong("counter_last_elapsed", -1L)
        val savedBoot = prefs.getString("counter_boot_id_hash", null)
        val sameDay = savedDate == today
        val dateChanged = !sameDay
        val missingBaseline = baseline < 0L
        // A missing or blank hash on either side counts as no restart; only two known hashes that
        // differ do.
        val bootChanged = !savedBoot.isNullOrBlank() && !bootHash.isNullOrBlank() && savedBoot != bootHash
        // elapsedRealtime running backwards means the clock restarted since the last read.
        val elapsedReset = lastElapsed > elapsed
        val rawRegressed = lastRaw >= 0L && raw < lastRaw
        val rawBelowBaseline = baseline >= 0L && raw < baseline
        // On any reset the current raw value becomes the new baseline, so the steps counted from
        // here start at zero.
        val shouldReset = dateChanged || missingBaseline || bootChanged || elapsedReset || rawRegressed || rawBelowBaseline
        if (shouldReset) baseline = raw
        // The stored total carries over only on the same day; a new day starts from 0.
        var today2 = if (sameDay && storedToday >= 0L) storedToday else 0L
        val delta = (raw - baseline).coerceAtLeast(0L)
        // After a reset the previous delta is 0. Otherwise the stored delta is used, and if that
        // key is missing the smaller of the stored total and the current delta is used instead.
        val prevDelta = if (shouldReset) 0L else if (prefs.contains("counter_previous_delta")) prefs.getLong("counter_previous_delta", 0L).coerceAtLeast(0L) else if (today2 > delta) delta else today2
        // Example: baseline 1000, stored total 50, previous delta 50, raw 1080 gives delta 80,
        // increment 30 and a total of 80. If raw then reads 20, it is below the last raw value, so
        // the baseline becomes 20 and the total stays at 80. A later raw value of 50 gives delta
        // 30, increment 30 and a total of 110.
        val increment = (delta - prevDelta).coerceAtLeast(0L)
        val todaySteps = today2 + increment
        val result = if (todaySteps >= today2) todaySteps else today2
        // Every field is rewritten on each read so the next call compares against this one;
        // apply() saves in the background.
        prefs.edit().putString("baseline_date", today).putLong("baseline_raw_value", baseline).putLong("counter_current", result).putLong("counter_last_raw", raw).putLong("counter_previous_delta", delta).putLong("counter_last_elapsed", elapsed).putString("counter_boot_id_hash", bootHash).apply()
        AppLog.message("readTodaySteps() " + "counter result raw=" + raw + ", baseline=" + baseline + ", calculatedDelta=" + delta + ", previousDelta=" + prevDelta + ", increment=" + increment + ", storedCurrent=" + storedToday + ", todaySteps=" + result + ", date=" + today + ", dateChanged=" + dateChanged + ", bootChanged=" + bootChanged + ", elapsedReset=" + elapsedReset + ", rawRegressed=" + rawRegressed + ", rawBelowBaseline=" + rawBelowBaseline + ", bootIdHash=" + bootHash)
        return SensorStepReading(result, raw, baseline, today, "sensor_step_counter", bootHash)
    }

    fun stepDetectorResult(detected: Long, today: String): SensorStepReading {
        resetDetectorDateIfChanged(today)
        // The window is added to the stored daily total. Example: stored 40 plus a window of 6
        // gives 46.
        val current = prefs.getLong("detector_today_steps", 0L) + detected
        prefs.edit().putString("detector_date", today).putLong("detector_today_steps", current).apply()
        AppLog.message("TYPE_STEP_DETECTOR result detectedWindow=" + detected + ", detectorTodaySteps=" + current + ", date=" + today)
        return SensorStepReading(current, null, null, today, "sensor_step_detector", currentBootIdHash())
    }

    fun accelerometerResult(detected: Long, today: String): SensorStepReading {
        resetAccelerometerDateIfChanged(today)
        val current = prefs.getLong("accelerometer_today_steps", 0L) + detected
        prefs.edit().putString("accelerometer_date", today).putLong("accelerometer_today_steps", current).apply()
        AppLog.message("TYPE_ACCELEROMETER result detectedWindow=" + detected + ", accelerometerTodaySteps=" + current + ", date=" + today)
        return SensorStepReading(current, null, null, today, "sensor_accelerometer", currentBootIdHash())
    }

    fun hasActivityRecognitionPermission(): Boolean {
        val sdk = Build.VERSION.SDK_INT
        // Below Android Q, activity recognition is not a runtime permission, so the check passes
        // without asking.
        if (sdk < Build.VERSION_CODES.Q) {
            AppLog.message("hasActivityRecognitionPermission=true, sdk=$sdk, runtime permission not required")
            return true
        }
        val granted = ContextCompat.checkSelfPermission(context, "android.permission.ACTIVITY_RECOGNITION") == PackageManager.PERMISSION_GRANTED
        AppLog.message("hasActivityRecognitionPermission=$granted, permission=android.permission.ACTIVITY_RECOGNITION")
        return granted
    }

    fun resetDetectorDateIfChanged(today: String) {
        // A missing date also counts as a change and zeroes the total.
        if (prefs.getString("detector_date", null) != today) prefs.edit().putString("detector_date", today).putLong("detector_today_steps", 0L).apply()
    }

    fun resetAccelerometerDateIfChanged(today: String) {
        if (prefs.getString("accelerometer_date", null) != today) prefs.edit().putString("accelerometer_date", today).putLong("accelerometer_today_steps", 0L).apply()
    }

    init {
        // "sensor" is the sensor service name, and mode 0 makes the preferences private to the
        // app.
        sensorManager = context.getSystemService("sensor") as SensorManager
        prefs = context.getSharedPreferences("walker_sensor_steps", 0)
    }

    companion object {
        /**
         * Unregisters after the first event, so only one value is read. The float counter value is
         * truncated to Long, and the isActive check stops a resume after cancellation.
         */
        private class AwaitSensorEventCoroutine(val tracker: StepSensorReader, val sensor: Sensor) {
            // Resumes with the first raw counter value, or null when the listener cannot be registered
            suspend operator fun invoke(): Long? = suspendCancellableCoroutine { continuation ->
                val listener = object : SensorEventListener {
                    override fun onSensorChanged(event: SensorEvent) {
                        tracker.sensorManager.unregisterListener(this)
                        if (continuation.isActive) continuation.resume(event.values[0].toLong())
                    }

                    override fun onAccuracyChanged(source: Sensor?, accuracy: Int) = Unit
                }
                val registered = tracker.sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_GAME)
                continuation.invokeOnCancellation { tracker.sensorManager.unregisterListener(listener) }
                // A failed registration resumes at once with null instead of waiting for the
                // timeout.
                if (!registered) continuation.resume(null)
            }
        }

        /**
         * Counts detector events for 3 s. The finally block removes the listener even when the
         * timeout cancels the delay.
         */
        private class StepDetectorSample(val tracker: StepSensorReader, val sensor: Sensor) {
            suspend operator fun invoke(): Long {
                var count = 0L
                val listener = object : SensorEventListener {
                    override fun onSensorChanged(event: SensorEvent) {
                        if (event.sensor.type == Sensor.TYPE_STEP_DETECTOR) {
                            // Each event adds its rounded value but at least 1; for example 0.3
                            // rounds to 0 and is counted as 1, and an empty values array also
                            // counts as 1.
                            count += event.values.firstOrNull()?.roundToLong()?.coerceAtLeast(1L) ?: 1L
                        }
                    }

                    override fun onAccuracyChanged(source: Sensor?, accuracy: Int) = Unit
                }
                // The registration result is ignored, so a failed registration yields 0 after the
                // window ends.
                tracker.sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_GAME)
                try {
                    delay(3_000L)
                } finally {
                    tracker.sensorManager.unregisterListener(listener)
                }
                return count
            }
        }

        private class AccelerometerSample(val tracker: StepSensorReader, val sensor: Sensor) {
            suspend operator fun invoke(): Long {
                // previous starts as NaN, so the first event's delta is NaN and
                // never counts as a step.
                var previous = Float.NaN
                var wasAboveThreshold = false
                var detectedWindow = 0L
                val listener = object : SensorEventListener {
                    override fun onSensorChanged(event: SensorEvent) {
                        val values = event.values
                        // Example: magnitudes 9.8, 11.2, 12.0, 9.9 give deltas NaN, 1.4, 0.8,
                        // -2.1, so exactly one step is counted, at 11.2.
                        val magnitude = sqrt(values[0] * values[0] + values[1] * values[1] + values[2] * values[2])
                        val delta = magnitude - previous
                        previous = magnitude
                        // Each rising edge of a strong acceleration change counts as one step
                        val isAboveThreshold = delta > 1.2f
                        if (isAboveThreshold && !wasAboveThreshold) detectedWindow++
                        wasAboveThreshold = isAboveThreshold
                    }

                    override fun onAccuracyChanged(source: Sensor?, accuracy: Int) = Unit
                }
                tracker.sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_GAME)
                try {
                    delay(3_000L)
                } finally {
                    tracker.sensorManager.unregisterListener(listener)
                }
                return detectedWindow
            }
        }

        /**
         * Hashes the kernel's per-boot id with SHA-256 into lowercase hex. A blank file or any
         * failure to read it gives null, which computeCounterSteps treats as an unknown boot.
         */
        fun currentBootIdHash(): String? = runCatching {
            val bootId = File("/proc/sys/kernel/random/boot_id").readText().trim().ifBlank { null } ?: return@runCatching null
            val bytes = MessageDigest.getInstance("SHA-256")
                .digest(bootId.toByteArray(Charsets.UTF_8))
            bytes.joinToString("") { "%02x".format(it) }
        }.getOrElse { error ->
            AppLog.message("currentBootIdHash unavailable: ${error.message}")
            null
        }

        /**
         * Builds a log text of the sensor's properties; null gives "null".
         */
        fun describeSensor(s: Sensor?): String {
            if (s == null) return "null"
            return "name=${s.name}, vendor=${s.vendor}, version=${s.version}, type=${s.type}, power=${s.power}, minDelay=${s.minDelay}, maxDelay=${s.maxDelay}, reportingMode=${s.reportingMode}"
        }

        /**
         * Local calendar date in the default time zone, which computeCounterSteps and the reset
         * checks compare as strings; Locale.US keeps the digits ASCII.
         */
        fun todayDate(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
    }
}
