/*
 * Keeps one walking session per day and step-acquire type in SharedPreferences, and counts steps
 * relative to a baseline raw reading. saveDailyStart starts or refreshes today's session.
 * recordSteps then turns raw counter readings into relative steps that never go down within that
 * session. The getters return null unless the stored date is today and, where a type is passed,
 * the stored type matches it, so a session from an earlier day or another type counts as not
 * started.
 */
package com.zq.zqbao.feature.walker

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DailyStartStore {
    private const val PREFS_NAME = "walker_daily_start"
    private const val KEY_START_DATE = "start_date"
    private const val KEY_START_BASELINE_STEPS = "start_baseline_steps"
    private const val KEY_RELATIVE_STEPS = "relative_steps"
    /**
     * Set once a baseline raw reading is known; until then recordSteps takes its first raw reading
     * as the baseline.
     */
    private const val KEY_START_BASELINE_READY = "start_baseline_ready"
    private const val KEY_START_SOURCE = "start_source"
    private const val KEY_STEP_ACQUIRE_TYPE = "step_acquire_type"

    /**
     * Uses the device's default time zone, so sessions end at local midnight; Locale.US keeps the
     * date string independent of the user's locale.
     */
    fun getTodayDate(): String {
        return SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
    }

    fun isStartedToday(context: Context, stepAcquireType: String): Boolean {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val savedDate = prefs.getString(KEY_START_DATE, null)
        val savedType = prefs.getString(KEY_STEP_ACQUIRE_TYPE, null)
        return savedDate == getTodayDate() && savedType == stepAcquireType
    }

    fun getRelativeSteps(context: Context, stepAcquireType: String): Long? {
        if (!isStartedToday(context, stepAcquireType)) {
            return null
        }
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        return prefs.getLong(KEY_RELATIVE_STEPS, 0L).coerceAtLeast(0L)
    }

    fun saveDailyStart(
        context: Context,
        stepAcquireType: String,
        baselineSteps: Long?,
        source: String?
    ) {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val today = getTodayDate()
        // A repeat call on the same day and type keeps the stored relative steps and, when no new
        // baseline is given, the stored baseline.
        val alreadyStarted = prefs.getString(KEY_START_DATE, null) == today &&
            prefs.getString(KEY_STEP_ACQUIRE_TYPE, null) == stepAcquireType
        val existingBaselineReady = alreadyStarted && prefs.getBoolean(KEY_START_BASELINE_READY, false)
        // For example, with a null baseline and no ready baseline the result is 0 and the ready
        // flag is stored as false, so recordSteps replaces the 0 later.
        val safeBaseline = when {
            baselineSteps != null -> baselineSteps.coerceAtLeast(0L)
            existingBaselineReady -> prefs.getLong(KEY_START_BASELINE_STEPS, 0L).coerceAtLeast(0L)
            else -> 0L
        }

        // Starting a session for a new day or type resets relative steps to 0.
        val editor = prefs.edit()
            .putString(KEY_START_DATE, today)
            .putString(KEY_STEP_ACQUIRE_TYPE, stepAcquireType)
            .putBoolean(KEY_START_BASELINE_READY, baselineSteps != null || existingBaselineReady)
            .putLong(KEY_START_BASELINE_STEPS, safeBaseline)
            .putLong(KEY_RELATIVE_STEPS, if (alreadyStarted) prefs.getLong(KEY_RELATIVE_STEPS, 0L).coerceAtLeast(0L) else 0L)
        if (!source.isNullOrBlank()) {
            editor.putString(KEY_START_SOURCE, source)
        }
        // apply writes to disk in the background, but later reads through these preferences
        // already see the new values.
        editor.apply()
    }

    fun recordSteps(
        context: Context,
        stepAcquireType: String,
        source: String?,
        rawSteps: Long
    ): Long? {
        if (!isStartedToday(context, stepAcquireType)) {
            return null
        }
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val safeRawSteps = rawSteps.coerceAtLeast(0L)
        // With no baseline yet, the current reading becomes the baseline, so this call yields 0
        // relative steps.
        val safeBaseline = if (prefs.getBoolean(KEY_START_BASELINE_READY, false)) {
            prefs.getLong(KEY_START_BASELINE_STEPS, 0L).coerceAtLeast(0L)
        } else {
            safeRawSteps
        }
        // For example, with baseline 5000 and raw 5300 this gives 300; if the raw counter later
        // drops to 200 after a reset, this gives 0.
        val calculatedRelativeSteps = (safeRawSteps - safeBaseline).coerceAtLeast(0L)
        val previousRelativeSteps = prefs.getLong(KEY_RELATIVE_STEPS, 0L).coerceAtLeast(0L)
        // The larger of the stored and calculated values is kept, so in that case the stored 300
        // remains.
        val safeRelativeSteps = previousRelativeSteps.coerceAtLeast(calculatedRelativeSteps)

        val editor = prefs.edit()
            .putBoolean(KEY_START_BASELINE_READY, true)
            .putLong(KEY_START_BASELINE_STEPS, safeBaseline)
            .putLong(KEY_RELATIVE_STEPS, safeRelativeSteps)
        if (!source.isNullOrBlank()) {
            editor.putString(KEY_START_SOURCE, source)
        }
        editor.apply()
        return safeRelativeSteps
    }

    fun getStartBaselineSteps(context: Context, stepAcquireType: String): Long? {
        if (!isStartedToday(context, stepAcquireType)) {
            return null
        }
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // Returns null while the session has no baseline yet, even if it was started today.
        return if (prefs.getBoolean(KEY_START_BASELINE_READY, false)) {
            prefs.getLong(KEY_START_BASELINE_STEPS, 0L).coerceAtLeast(0L)
        } else {
            null
        }
    }

    /**
     * Ignores the type and returns today's stored type, trimmed, or null if it is blank or from
     * another day.
     */
    fun getStepAcquireType(context: Context): String? {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val savedDate = prefs.getString(KEY_START_DATE, null)
        if (savedDate != getTodayDate()) {
            return null
        }
        return prefs.getString(KEY_STEP_ACQUIRE_TYPE, null)?.trim()?.takeIf { it.isNotBlank() }
    }
}
