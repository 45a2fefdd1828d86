/*
 * Reads today's step count from one configured source and turns it into a WalkerStepReading, or
 * null. readTodaySteps normalizes the source name, dispatches to the matching provider and logs
 * each result through describeReading. The vendor_health branch picks content-provider URIs by
 * device manufacturer or brand, queries them in order and parses the first row with
 * readStepsFromCursor, stopping at the first positive count. describeProvider adds package-manager
 * diagnostics for each URI, and the wechat_werun branch only logs those and returns null.
 */
package com.zq.zqbao.feature.walker

import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StepSourceReader(
    private val context: Context,
    private val healthConnectStepProvider: HealthConnectPermissions,
    private val sensorStepCounterProvider: StepSensorReader,
    private val todayStepCounterSourceProvider: TodayStepCounter,
    internal val googleFitStepProvider: GoogleFitStepsReader,
    private val dylanStepCountProvider: WalkerStepSensor
) {

    suspend fun readTodaySteps(source: String): WalkerStepReading? {
        // Unknown names arrive here already mapped to sensor, so the final else is reached only if
        // the two name lists stop matching; for example " google_fit " is trimmed and matched,
        // while "fit" becomes sensor.
        val normalizedSource = normalizeStepAcquireType(source)
        Log.d(TAG, "readTodaySteps() start, configured stepAcquireType=$normalizedSource")
        return when (normalizedSource) {
            "health_connect" -> {
                // Only this branch and wechat_werun switch to Dispatchers.IO themselves. The other
                // providers are called on the caller's dispatcher.
                val result = withContext(Dispatchers.IO) {
                    HealthConnectStepsReader(healthConnectStepProvider).readTodaySteps()
                }
                Log.d(TAG, "readTodaySteps() health_connect result=${describeReading(result)}")
                result
            }
            "sensor" -> {
                // Copies the sensor reading field by field, renaming date to stepDate and keeping
                // bootIdHash, which the today_step_counter and dylan_step_count branches leave at
                // its default.
                val result = sensorStepCounterProvider.readTodaySteps2()?.let {
                    WalkerStepReading(
                        todaySteps = it.todaySteps,
                        rawValue = it.rawValue,
                        baseline = it.baseline,
                        source = it.source,
                        stepDate = it.date,
                        bootIdHash = it.bootIdHash
                    )
                }
                Log.d(TAG, "readTodaySteps() sensor result=${describeReading(result)}")
                result
            }
            "today_step_counter" -> {
                val result = todayStepCounterSourceProvider.readStepReading()?.let {
                    WalkerStepReading(
                        todaySteps = it.todaySteps,
                        rawValue = it.rawValue,
                        baseline = it.baseline,
                        source = it.source,
                        stepDate = it.date
                    )
                }
                Log.d(TAG, "readTodaySteps() today_step_counter result=${describeReading(result)}")
                result
            }
            "google_fit" -> {
                val result = googleFitStepProvider.readTodaySteps()
                Log.d(TAG, "readTodaySteps() google_fit result=${describeReading(result)}")
                result
            }
            "dylan_step_count" -> {
                // readAllSteps is mapped the same way as today_step_counter, without bootIdHash.
                val result = dylanStepCountProvider.readAllSteps()?.let {
                    WalkerStepReading(
                        todaySteps = it.todaySteps,
                        rawValue = it.rawValue,
                        baseline = it.baseline,
                        source = it.source,
                        stepDate = it.date
                    )
                }
                Log.d(TAG, "readTodaySteps() dylan_step_count result=${describeReading(result)}")
                result
            }
            "wechat_werun" -> {
                // The call only logs provider diagnostics and returns nothing, so the branch
                // always yields null.
                withContext(Dispatchers.IO) {
                    readWerunSteps(werunUris, this@StepSourceReader)
                }
                // This source yields no reading.
                null
            }
            "vendor_health" -> {
                // orEmpty and lowercase make the matching case-insensitive. The checks run in
                // order, so a device matching two names gets the first list, and an unmatched
                // device gets no candidates and a null result.
                val manufacturer = Build.MANUFACTURER.orEmpty().lowercase()
                val brand = Build.BRAND.orEmpty().lowercase()
                val candidates = when {
                    manufacturer.contains("huawei") || brand.contains("huawei") -> huaweiUris
                    manufacturer.contains("honor") || brand.contains("honor") -> honorUris
                    manufacturer.contains("samsung") || brand.contains("samsung") -> samsungUris
                    manufacturer.contains("xiaomi") || manufacturer.contains("redmi") || manufacturer.contains("poco") ||
                        brand.contains("xiaomi") || brand.contains("redmi") || brand.contains("poco") -> xiaomiUris
                    else -> emptyList()
                }
                var result: WalkerStepReading? = null
                for (uri in candidates) {
                    Log.d(TAG, "query provider start source=vendor_health uri=$uri")
                    Log.d(TAG, "provider diagnostics source=vendor_health uri=$uri ${describeProvider(uri)}")
                    // runCatching turns a query exception, such as a SecurityException from a
                    // provider that needs a permission, into a logged failure, so the next URI is
                    // tried. A null cursor is skipped the same way.
                    val queryResult = runCatching {
                        context.contentResolver.query(Uri.parse(uri), null, null, null, null)
                    }.onFailure { throwable ->
                        Log.w(TAG, "步数来源不可用 source=vendor_health uri=$uri reason=${throwable.message}")
                    }
                    val cursor = queryResult.getOrNull()
                    if (cursor == null) {
                        Log.d(TAG, "query provider returned null cursor source=vendor_health uri=$uri")
                        continue
                    }
                    // use closes the cursor even if parsing throws. The loop breaks only after the
                    // cursor is closed.
                    cursor.use {
                        val count = it.count
                        val columns = it.columnNames.joinToString(prefix = "[", postfix = "]")
                        Log.d(TAG, "query provider success source=vendor_health uri=$uri count=$count, columns=$columns")
                        val todaySteps = readStepsFromCursor(it)
                        Log.d(TAG, "provider parsed steps source=vendor_health uri=$uri steps=$todaySteps")
                        // A count of 0 counts as no data, so a later URI may still be tried. If
                        // every URI gives 0, the branch returns null.
                        if (todaySteps > 0L) {
                            result = WalkerStepReading(todaySteps = todaySteps, source = "vendor_health")
                            Log.d(TAG, "provider selected source=vendor_health uri=$uri reading=${describeReading(result)}")
                        }
                    }
                    if (result != null) {
                        break
                    }
                }
                Log.d(TAG, "readTodaySteps() vendor_health result=${describeReading(result)}")
                result
            }
            else -> null
        }
    }

    // Unknown acquire types fall back to the sensor source.
    private fun normalizeStepAcquireType(source: String): String {
        // The trimmed name is what gets returned, so " sensor " becomes "sensor". Empty or unknown
        // names become sensor.
        return when (source.trim()) {
            "dylan_step_count", "google_fit", "sensor", "wechat_werun",
            "vendor_health", "health_connect", "today_step_counter" -> source.trim()
            else -> "sensor"
        }
    }

    /**
     * Builds a one-line diagnostic for logs, turning every lookup failure into null or false
     * instead of throwing. An authority that does not resolve gives resolvedProvider=false, and
     * every later field prints null.
     */
    fun describeProvider(uri: String): String {
        val authority = Uri.parse(uri).authority.orEmpty()
        val providerInfo = runCatching {
            context.packageManager.resolveContentProvider(authority, PackageManager.MATCH_DEFAULT_ONLY)
        }.getOrNull()
        val providerPackage = providerInfo?.packageName
        val packageInstalled = providerPackage?.let { packageName ->
            runCatching {
                // getPackageInfo throws NameNotFoundException for a missing package, which
                // getOrElse maps to false.
                context.packageManager.getPackageInfo(packageName, 0)
                true
            }.getOrElse { false }
        }
        return buildString {
            append("authority=").append(authority)
            append(", resolvedProvider=").append(providerInfo != null)
            append(", providerPackage=").append(providerPackage)
            append(", packageInstalled=").append(packageInstalled)
            append(", exported=").append(providerInfo?.exported)
            append(", readPermission=").append(providerInfo?.readPermission)
        }
    }

    /**
     * Reads only the first row. Named columns win in the listed order, and the first name present
     * returns its value even when that value is 0, with negatives clamped to 0. Otherwise columns
     * are scanned by index and the first positive value is returned; for example a row with
     * columns a=0 and b=532 gives 532.
     */
    private fun readStepsFromCursor(cursor: Cursor): Long {
        if (!cursor.moveToFirst()) {
            return 0L
        }
        val preferredColumns = listOf("steps", "step", "step_count", "count", "today_steps")
        for (column in preferredColumns) {
            // getColumnIndex returns -1 for a name the cursor lacks, so that name is skipped.
            val index = cursor.getColumnIndex(column)
            if (index >= 0) {
                val value = cursor.getLong(index)
                val steps = value.takeIf { it >= 0L } ?: 0L
                Log.d(TAG, "cursor preferred column matched name=$column, index=$index, value=$steps")
                return steps
            }
        }
        repeat(cursor.columnCount) { index ->
            val value = runCatching {
                cursor.getLong(index)
            }.getOrNull()
            Log.d(
                TAG,
                "cursor fallback column index=$index, name=${cursor.getColumnName(index)}, value=$value"
            )
            if (value != null && value > 0L) {
                return value
            }
        }
        // An empty row, or one with no positive readable value, gives 0, which the vendor_health
        // branch treats as no reading.
        return 0L
    }

    /**
     * Formats every field of the reading for the log lines, or the text null when there is no
     * reading.
     */
    private fun describeReading(reading: WalkerStepReading?): String {
        return if (reading == null) {
            "null"
        } else {
            "source=${reading.source}, stepDate=${reading.stepDate}, todaySteps=${reading.todaySteps}, rawValue=${reading.rawValue}, baseline=${reading.baseline}, bootIdHash=${reading.bootIdHash}"
        }
    }

    companion object {
        private const val TAG = "StepSourceReader"

        @JvmField
        val werunUris = listOf(
            "content://com.tencent.mm.plugin.sport/steps/today",
            "content://com.tencent.mm.plugin.sport/step/today"
        )
        /**
         * Each vendor list holds one URI, which the vendor_health loop queries in turn.
         */
        private val huaweiUris = listOf("content://com.huawei.health.provider/steps/today")
        private val honorUris = listOf("content://com.hihonor.health.provider/steps/today")
        private val samsungUris = listOf("content://com.sec.android.app.shealth/steps/today")
        private val xiaomiUris = listOf("content://com.mi.health.provider/steps/today")

        /**
         * Logs what the WeRun providers answer. WeRun steps reach the server through the WeRun
         * bind, not through this read.
         */
        private fun readWerunSteps(uris: List<String>, reader: StepSourceReader) {
            for (uri in uris) {
                Log.d(TAG, "provider diagnostics source=wechat_werun uri=$uri ${reader.describeProvider(uri)}")
            }
        }
    }
}
