/*
 * Reads today's step total from Health Connect and returns it as a WalkerStepReading tagged
 * health_connect, or null. readTodaySteps passes gates in order: device API level 26 or higher,
 * then the SDK status reporting available, then every permission in config.permissions granted. A
 * failed gate logs and returns null. After that it aggregates StepsRecord.COUNT_TOTAL from local
 * midnight to now.
 */
package com.zq.zqbao.feature.walker

import app.support.AppLog

import android.os.Build
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.request.AggregateRequest
import androidx.health.connect.client.time.TimeRangeFilter
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

class HealthConnectStepsReader(private val config: HealthConnectPermissions) {

    suspend fun readTodaySteps(): WalkerStepReading? {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            AppLog.message("readTodaySteps() skipped: sdk=${Build.VERSION.SDK_INT} < 26")
            return null
        }

        val sdkStatus = HealthConnectClient.getSdkStatus(config.context)
        AppLog.message("readTodaySteps() sdkStatus=$sdkStatus")
        if (sdkStatus != HealthConnectClient.SDK_AVAILABLE) return null

        val healthConnectClient = HealthConnectClient.getOrCreate(config.context)
        val grantedPermissions = healthConnectClient.permissionController.getGrantedPermissions()
        // containsAll needs every configured permission, so if only one of two is granted the read
        // is skipped.
        if (!grantedPermissions.containsAll(config.permissions)) {
            AppLog.message("readTodaySteps() READ_STEPS permission missing, required=${config.permissions}, granted=$grantedPermissions")
            return null
        }

        val zoneId = ZoneId.systemDefault()
        // Uses the start of the current day in the device zone, so the window restarts at local
        // midnight rather than UTC midnight.
        val startOfDay = LocalDate.now(zoneId).atStartOfDay(zoneId).toInstant()
        val now = Instant.now()

        val response = healthConnectClient.aggregate(
            AggregateRequest(
                metrics = setOf(StepsRecord.COUNT_TOTAL),
                timeRangeFilter = TimeRangeFilter.between(startOfDay, now),
            ),
        )
        // A missing aggregate counts as 0 and a negative value is clamped to 0; a result of 0 then
        // gives null.
        val stepsToday = response[StepsRecord.COUNT_TOTAL]?.coerceAtLeast(0L) ?: 0L
        AppLog.message("readTodaySteps() steps=$stepsToday, start=$startOfDay, end=$now")
        return if (stepsToday > 0L) {
            WalkerStepReading("health_connect", stepsToday, LocalDate.now(zoneId).toString())
        } else null
    }
}
