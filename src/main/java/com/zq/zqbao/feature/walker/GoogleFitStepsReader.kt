/*
 * Reads today's step total from Google Fit and returns it as a WalkerStepReading tagged
 * google_fit, or null. readTodaySteps first checks read permission through hasFitPermission, then
 * fetches the daily total through readDailyTotal and sums its data points. One fitnessOptions
 * object drives the account lookup, the permission check and the history read, so all three refer
 * to the same data type.
 */
package com.zq.zqbao.feature.walker

import app.support.AppLog

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.tasks.await

/**
 * 从 Google Fit 读取今日步数。
 */
class GoogleFitStepsReader(private val context: Context) {

    /**
     * Requests read-only access to the step count delta type, so changing it changes which
     * permission hasFitPermission checks for.
     */
    private val fitnessOptions: FitnessOptions =
        FitnessOptions.builder()
            .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
            .build()

    fun hasFitPermission(): Boolean {
        val account = GoogleSignIn.getAccountForExtension(context, fitnessOptions)
        val hasPermission = GoogleSignIn.hasPermissions(account, fitnessOptions)
        AppLog.message("hasPermission=$hasPermission account=${account.email ?: account.displayName.orEmpty()}")
        return hasPermission
    }

    suspend fun readTodaySteps(): WalkerStepReading? {
        // Without permission no read is attempted, and the caller gets null, the same as for an
        // empty day.
        if (!hasFitPermission()) return null
        return try {
            val account = GoogleSignIn.getAccountForExtension(context, fitnessOptions)
            val dataSet = readDailyTotal(account)

            // Sums the integer step values: points of 1200 and 800 give 2000, and an empty data
            // set gives 0. A negative sum is clamped to 0 before the result is widened to Long.
            val stepsToday = dataSet.dataPoints.sumOf { point ->
                point.getValue(Field.FIELD_STEPS).asInt()
            }.coerceAtLeast(0L.toInt()).toLong()

            val date = LocalDate.now(ZoneId.systemDefault()).toString()
            AppLog.message(
                "readTodaySteps() googleFit steps=$stepsToday date=$date dataPoints=${dataSet.dataPoints.size}",
            )

            // Zero steps give null rather than a reading.
            if (stepsToday > 0L) {
                WalkerStepReading("google_fit", stepsToday, date)
            } else null
        } catch (e: Throwable) {
            AppLog.message("readTodaySteps() Google Fit failed: ${e.message}")
            null
        }
    }

    private suspend fun readDailyTotal(account: GoogleSignInAccount): DataSet =
        Fitness.getHistoryClient(context, account)
            .readDailyTotal(DataType.TYPE_STEP_COUNT_DELTA)
            .await()
}
