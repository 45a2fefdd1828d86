/*
 * Reports today's step count from the first sensor that yields one: the cumulative step counter,
 * then a 10-second step-detector window, then a 10-second accelerometer window. Each source keeps
 * its own daily total in one SharedPreferences file, keyed by a yyyy-MM-dd date, and that total
 * starts over when the date changes. The counter source turns the since-boot count into a daily
 * figure, using a stored baseline, the last raw value and the elapsed time to catch reboots.
 * registerStepListener records a realtime listener, which stopRealtimeTracking removes and
 * readDetectorSteps checks. emitRealtimeReading drops repeats of the last emitted total.
 */
package com.zq.zqbao.feature.walker

import app.support.AppLog

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import android.os.SystemClock
import androidx.core.content.ContextCompat
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.resume

class TodayStepCounter(private val context: Context) {
    val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val prefs = context.getSharedPreferences("walker_today_step_counter", Context.MODE_PRIVATE)
    private var listener: SensorEventListener? = null
    private var sensor: Sensor? = null
    /**
     * -1 means nothing has been emitted since the last registration, so the first reading after
     * registering passes the repeat check in emitRealtimeReading.
     */
    private var lastEmittedSteps = -1L

    fun hasActivityRecognition(): Boolean {
        // Below Android Q, activity recognition is not a runtime permission, so it counts as
        // granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return true
        }
        val granted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACTIVITY_RECOGNITION) ==
            PackageManager.PERMISSION_GRANTED
        AppLog.d("hasActivityRecognitionPermission=$granted")
        return granted
    }

    /**
     * Returns the first non-null reading in source order. A missing sensor or an empty window
     * falls through to the next source. With all three sensors present and silent, this waits
     * about 28 seconds (8 + 10 + 10).
     */
    suspend fun readStepReading(): TodayStepCounterReading? {
        if (!hasActivityRecognition()) {
            return null
        }
        readCounterSteps()?.let { reading ->
            return reading
        }
        readDetectorSteps()?.let { reading ->
            return reading
        }
        return readAccelerometerSteps()
    }

    fun stopRealtimeTracking() {
        // This does something only after a successful registerStepListener. Clearing sensor also
        // stops readDetectorSteps from treating the detector as already counted.
        val currentListener = listener ?: return
        AppLog.d("stopRealtimeTracking() unregister sensor=${sensor?.describeSensor()}")
        sensorManager.unregisterListener(currentListener)
        listener = null
        sensor = null
        lastEmittedSteps = -1L
    }

    suspend fun readCounterSteps(): TodayStepCounterReading? {
        val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER) ?: return null
        AppLog.d("TodayStep TYPE_STEP_COUNTER selected: ${sensor.describeSensor()}")

        // The counter reports the raw total since boot; the first event is enough.
        val selectedReading = withTimeoutOrNull(STEP_COUNTER_TIMEOUT_MS) {
            suspendCancellableCoroutine<Long?> { continuation ->
                val listener = object : SensorEventListener {
                    override fun onSensorChanged(event: SensorEvent) {
                        // Unregistering inside the callback keeps the read to a single event. The
                        // isActive check ignores any event already queued after a resume or a
                        // timeout.
                        sensorManager.unregisterListener(this)
                        if (continuation.isActive) {
                            continuation.resume(event.values.firstOrNull()?.toLong())
                        }
                    }

                    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit
                }
                sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_FASTEST)
                // Cancellation, including the timeout, removes the listener so it does not outlive
                // the read.
                continuation.invokeOnCancellation { sensorManager.unregisterListener(listener) }
            }
        } ?: return null

        return buildCounterReading(selectedReading)
    }

    suspend fun readDetectorSteps(): TodayStepCounterReading? {
        val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR) ?: return null
        AppLog.d("TodayStep TYPE_STEP_DETECTOR selected: ${sensor.describeSensor()}")
        val date = todayDate()
        // Zeroes the stored detector total first if the date has changed, so the window is added
        // to a fresh day.
        saveDetectorDate(date)

        // The window counts every step detected until it ends; a window without a step yields 0,
        // which becomes null.
        val selectedWindowSteps = countDetectorWindow(sensor)

        if (selectedWindowSteps <= 0L) {
            return null
        }

        // While the realtime listener is on this detector, it has added the window's steps already.
        return buildDetectorReading(if (this.sensor == sensor) 0L else selectedWindowSteps, date)
    }

    suspend fun readAccelerometerSteps(): TodayStepCounterReading? {
        val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) ?: return null
        val date = todayDate()
        // Resets the accelerometer total on a date change, just as readDetectorSteps does for the
        // detector.
        saveAccelerometerDate(date)

        val selectedWindowSteps = countAccelerometerWindow(sensor)

        if (selectedWindowSteps <= 0L) {
            return null
        }

        return buildAccelerometerReading(selectedWindowSteps, date)
    }

    /**
     * Returns how many detector events arrived in 10 seconds. Each step-detector event stands for
     * one step, so 0 means no step was seen.
     */
    suspend fun countDetectorWindow(sensor: Sensor): Long {
        var windowSteps = 0L
        // The wait never resumes: its timeout ends the window and unregisters the listener.
        withTimeoutOrNull(DETECTOR_WINDOW_TIMEOUT_MS) {
            suspendCancellableCoroutine<Unit> { continuation ->
                val listener = object : SensorEventListener {
                    override fun onSensorChanged(event: SensorEvent) {
                        windowSteps++
                    }

                    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit
                }
                sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_FASTEST)
                continuation.invokeOnCancellation { sensorManager.unregisterListener(listener) }
            }
        }
        return windowSteps
    }

    suspend fun countAccelerometerWindow(sensor: Sensor): Long =
        withTimeoutOrNull(ACCELEROMETER_WINDOW_TIMEOUT_MS) {
            suspendCancellableCoroutine<Long?> { continuation ->
                lateinit var listener: SensorEventListener
                // Declared lateinit because the detector's callback has to unregister a listener
                // that is built after the detector.
                val detector = AccelerometerStepDetector { delta ->
                    sensorManager.unregisterListener(listener)
                    if (continuation.isActive) {
                        continuation.resume(delta.toLong())
                    }
                }
                listener = object : SensorEventListener {
                    override fun onSensorChanged(event: SensorEvent) {
                        detector.onSensorEvent(event)
                    }
                    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit
                }
                sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_FASTEST)
                continuation.invokeOnCancellation { sensorManager.unregisterListener(listener) }
            }
        } ?: 0L

    /**
     * Samples every 20,000 µs (50 Hz). A thrown exception is logged and treated as false.
     * Listener, sensor and the repeat marker are set only when registration succeeds.
     */
    fun registerStepListener(listener: SensorEventListener, sensor: Sensor, name: String): Boolean {
        val result = runCatching {
            sensorManager.registerListener(listener, sensor, 20_000)
        }
        result.exceptionOrNull()?.let { error ->
            AppLog.w("TodayStep realtime $name registerListener failed: ${error.message}")
        }
        val registered = result.getOrDefault(false)
        AppLog.d("TodayStep realtime $name registerListener result=$registered, samplingPeriodUs=20000")
        if (registered) {
            this.listener = listener
            this.sensor = sensor
            lastEmittedSteps = -1L
        }
        return registered
    }

    fun emitRealtimeReading(
        reading: TodayStepCounterReading,
        listener: (TodayStepCounterReading) -> Unit
    ) {
        // The comparison looks only at the total, so the same count from a different source is
        // also skipped.
        if (reading.todaySteps == lastEmittedSteps) {
            AppLog.d(
                "TodayStep emitRealtimeReading() skip unchanged steps=${reading.todaySteps}, " +
                    "source=${reading.source}"
            )
            return
        }
        lastEmittedSteps = reading.todaySteps
        AppLog.d(
            "TodayStep emitRealtimeReading() source=${reading.source}, " +
                "steps=${reading.todaySteps}, raw=${reading.rawValue}, " +
                "baseline=${reading.baseline}, date=${reading.date}"
        )
        listener(reading)
    }

    /**
     * Turns a since-boot raw count into today's total. It persists the baseline, the last raw
     * value, the elapsed time and the running total, so the next call can measure the change and
     * spot a reboot.
     */
    fun buildCounterReading(rawValue: Long): TodayStepCounterReading {
        val today = todayDate()
        val savedDate = prefs.getString(PREF_COUNTER_DATE, null)
        val savedOffset = prefs.getLong(PREF_COUNTER_OFFSET, -1L)
        val savedLastRaw = prefs.getLong(PREF_COUNTER_LAST_RAW, -1L)
        val currentElapsedRealtime = SystemClock.elapsedRealtime()
        val savedLastElapsedTime = prefs.getLong(PREF_COUNTER_LAST_ELAPSED, -1L)
        
        // elapsedRealtime restarts at boot, so a saved time later than now, or a raw count lower
        // than the last one, is taken as a reboot.
        val rebooted = (savedLastElapsedTime > currentElapsedRealtime) || (savedLastRaw >= 0 && rawValue < savedLastRaw)
        
        // The stored baseline is kept only if it is from today, valid, not above the raw count,
        // and no reboot happened. Otherwise the current raw count becomes the baseline.
        val counterBaseline = if (savedDate == today && savedOffset >= 0 && rawValue >= savedOffset && !rebooted) {
            savedOffset
        } else {
            rawValue
        }

        // This condition is the exact negation of the one above, so the stored offset is rewritten
        // exactly when the baseline was replaced.
        if (savedDate != today || savedOffset < 0 || rawValue < savedOffset || rebooted) {
            AppLog.d(
                "TodayStep counter offset reset oldDate=$savedDate oldOffset=$savedOffset " +
                    "lastRaw=$savedLastRaw raw=$rawValue rebooted=$rebooted"
            )
            prefs.edit()
                .putString(PREF_COUNTER_DATE, today)
                .putLong(PREF_COUNTER_OFFSET, counterBaseline)
                .apply()
        }

        // On the first read of a new day the baseline equals the raw count, so this is 0. Example:
        // raw 12,000 gives 0, and a later raw of 12,450 the same day gives 450 through the branch
        // below.
        val calculatedTodaySteps = (rawValue - counterBaseline).coerceAtLeast(0L)
        val currentTodaySteps = prefs.getLong(PREF_COUNTER_CURRENT, 0L)
        // Within the same day the stored total never decreases and grows by the counter's change
        // since the last read; a reboot rebases on the new count, as StepSensorReader does.
        // Example: a stored 2,500 stays 2,500 when raw 300 follows a reboot, and raw 600 then
        // gives 2,800.
        val todaySteps = if (savedDate == today && savedLastRaw >= 0) {
            currentTodaySteps + if (rebooted) 0L else rawValue - savedLastRaw
        } else {
            calculatedTodaySteps
        }

        // apply updates the in-memory values at once, so the next read in this process sees them
        // even before they reach disk.
        prefs.edit()
            .putLong(PREF_COUNTER_LAST_RAW, rawValue)
            .putLong(PREF_COUNTER_LAST_ELAPSED, currentElapsedRealtime)
            .putLong(PREF_COUNTER_CURRENT, todaySteps)
            .apply()

        AppLog.d(
            "TodayStep counter result raw=$rawValue offset=$counterBaseline " +
                "calculatedSteps=$calculatedTodaySteps storedCurrent=$currentTodaySteps " +
                "todaySteps=$todaySteps date=$today"
        )
        return TodayStepCounterReading(
            todaySteps = todaySteps,
            rawValue = rawValue,
            baseline = counterBaseline,
            date = today,
            source = "today_step_counter"
        )
    }

    /**
     * saveDetectorDate first zeroes the total if the day rolled over. The window's count is then
     * added to what the detector has stored for today.
     */
    fun buildDetectorReading(windowSteps: Long, date: String): TodayStepCounterReading {
        saveDetectorDate(date)
        val currentTodaySteps = prefs.getLong(PREF_DETECTOR_CURRENT, 0L)
        val todaySteps = currentTodaySteps + windowSteps
        prefs.edit()
            .putString(PREF_DETECTOR_DATE, date)
            .putLong(PREF_DETECTOR_CURRENT, todaySteps)
            .apply()
        AppLog.d(
            "TodayStep detector result detectedWindow=$windowSteps " +
                "todaySteps=$todaySteps date=$date"
        )
        return TodayStepCounterReading(
            todaySteps = todaySteps,
            rawValue = null,
            baseline = null,
            date = date,
            source = "today_step_detector"
        )
    }

    /**
     * Works like buildDetectorReading, but on the accelerometer's own date and total.
     */
    fun buildAccelerometerReading(windowSteps: Long, date: String): TodayStepCounterReading {
        saveAccelerometerDate(date)
        val currentTodaySteps = prefs.getLong(PREF_ACCELEROMETER_CURRENT, 0L)
        val todaySteps = currentTodaySteps + windowSteps
        prefs.edit()
            .putString(PREF_ACCELEROMETER_DATE, date)
            .putLong(PREF_ACCELEROMETER_CURRENT, todaySteps)
            .apply()
        AppLog.d(
            "TodayStep accelerometer result detectedWindow=$windowSteps " +
                "todaySteps=$todaySteps date=$date"
        )
        return TodayStepCounterReading(
            todaySteps = todaySteps,
            rawValue = null,
            baseline = null,
            date = date,
            source = "today_step_accelerometer"
        )
    }

    fun saveDetectorDate(date: String) {
        val oldDate = prefs.getString(PREF_DETECTOR_DATE, null)
        // A missing stored date also differs, so the first use starts the total at 0.
        if (oldDate != date) {
            prefs.edit()
                .putString(PREF_DETECTOR_DATE, date)
                .putLong(PREF_DETECTOR_CURRENT, 0L)
                .apply()
        }
    }

    fun saveAccelerometerDate(date: String) {
        val oldDate = prefs.getString(PREF_ACCELEROMETER_DATE, null)
        if (oldDate != date) {
            prefs.edit()
                .putString(PREF_ACCELEROMETER_DATE, date)
                .putLong(PREF_ACCELEROMETER_CURRENT, 0L)
                .apply()
        }
    }

    private fun Sensor.describeSensor(): String {
        return "name=$name, vendor=$vendor, version=$version, type=$type, power=$power, " +
            "minDelay=$minDelay, maxDelay=$maxDelay, reportingMode=$reportingMode"
    }

    companion object {
        private const val PREF_COUNTER_DATE = "counter_date"
        private const val PREF_COUNTER_OFFSET = "counter_offset"
        private const val PREF_COUNTER_LAST_RAW = "counter_last_raw"
        private const val PREF_COUNTER_CURRENT = "counter_current"
        private const val PREF_COUNTER_LAST_ELAPSED = "counter_last_elapsed"
        private const val PREF_DETECTOR_DATE = "detector_date"
        private const val PREF_DETECTOR_CURRENT = "detector_current"
        private const val PREF_ACCELEROMETER_DATE = "accelerometer_date"
        private const val PREF_ACCELEROMETER_CURRENT = "accelerometer_current"
        /**
         * These are upper bounds on each sensor wait.
         */
        private const val STEP_COUNTER_TIMEOUT_MS = 8_000L
        private const val DETECTOR_WINDOW_TIMEOUT_MS = 10_000L
        private const val ACCELEROMETER_WINDOW_TIMEOUT_MS = 10_000L

        fun describeSensor(sensor: Sensor?): String = StepSensorReader.describeSensor(sensor)

        /**
         * Formats in the device's default time zone, so today rolls over at local midnight.
         * Locale.US keeps the digits ASCII.
         */
        fun todayDate(): String {
            return SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        }
    }
}
