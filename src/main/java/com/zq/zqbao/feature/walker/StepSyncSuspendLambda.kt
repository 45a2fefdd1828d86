/*
 * Builds the coroutine body that reads today's steps for the page's acquire type, turns them into
 * steps since the user's daily start, and uploads them through the repository. hasBackendStart
 * works as an in-progress flag. It is set just before the read and cleared on every exit after
 * that, failures included. When startPollingAfterSync is true, those exits also restart background
 * tracking. Claimed pages, days not yet started and the WeChat type return earlier without
 * reading.
 */
package com.zq.zqbao.feature.walker

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope

// Receives step-sync diagnostics; nothing is written anywhere.
private fun debugLog(message: String) = Unit

// Coroutine body that reads today's steps from the configured source and uploads them.
fun WalkerViewModel.syncConfiguredStepSourceBlock(
    startPollingAfterSync: Boolean
): suspend CoroutineScope.() -> Unit = block@{
    // While the flag is set, nothing is read. Tracking resumes only if polling was requested and
    // the preferences hold today's start_date for the same type.
    if (hasBackendStart) {
        if (startPollingAfterSync) {
            val stepType = WalkerViewModel.Companion.getStepAcquireType(activePageResponse)
            val prefs = appContext.getSharedPreferences("walker_daily_start", Context.MODE_PRIVATE)
            // The formatted date must match the stored start_date string exactly, and the stored
            // type must match too.
            val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
            val hasStartedToday = prefs.getString("start_date", null) == today &&
                    prefs.getString("step_acquire_type", null) == stepType
            if (hasStartedToday) {
                startBackgroundTracking(WalkerViewModel.Companion.getStepAcquireType(activePageResponse))
            }
        }
        return@block
    }
    val stepType = WalkerViewModel.Companion.getStepAcquireType(activePageResponse)
    val page = activePageResponse
    if (page != null && WalkerViewModel.Companion.isBackendClaimed(page)) {
        markClaimedAndClear(stepType, "syncConfiguredStepSource")
        debugLog("syncConfiguredStepSource() skipped: walker already claimed type=$stepType")
        return@block
    }
    val hasStartedToday = DailyStartStore.isStartedToday(appContext, stepType)
    debugLog(
        "[walker.steps] vm_sync_start type=$stepType, startPollingAfterSync=$startPollingAfterSync, hasStartedToday=$hasStartedToday, pageData=${
            activePageResponse?.let {
                WalkerViewModel.Companion.describePage(
                    it
                )
            }
        }"
    )
    // A start request that comes with polling, before today's start is stored, is handed to
    // beginWalkingWithCurrentBaseline instead of syncing.
    if (startPollingAfterSync && trackingStartRequested && !DailyStartStore.isStartedToday(
            appContext,
            stepType
        )
    ) {
        debugLog("syncConfiguredStepSource() redirect to beginWalkingWithCurrentBaseline after permission type=$stepType")
        beginWalkingWithCurrentBaseline(stepType)
        return@block
    }
    // For "wechat_werun" nothing is read here. Once today is started, requestWechatStepSync takes
    // over. Before that, the shown count is reset to 0.
    if (stepType == "wechat_werun") {
        if (!DailyStartStore.isStartedToday(appContext, stepType)) {
            realtimeSteps = 0L
            refreshPage()
            return@block
        }
        requestWechatStepSync()
        return@block
    }
    if (!DailyStartStore.isStartedToday(appContext, stepType)) {
        debugLog("syncConfiguredStepSource() skip sync before user starts walking today type=$stepType")
        realtimeSteps = 0L
        refreshPage()
        return@block
    }
    // Tracking starts before the read and is started again on each exit below when polling was
    // requested.
    if (startPollingAfterSync) {
        startBackgroundTracking(stepType)
    }
    // The flag is set only after all the early returns above, so none of them can leave it set.
    hasBackendStart = true
    try {
        val rawReading = stepSourceProvider.readTodaySteps(stepType)
        // A null reading means the source had nothing for today, so the page is refreshed and the
        // flag cleared.
        if (rawReading == null) {
            debugLog("[walker.steps] vm_sync_read_null type=$stepType, refresh page only")
            refreshPage()
            hasBackendStart = false
            if (startPollingAfterSync) {
                startBackgroundTracking(stepType)
            }
            return@block
        }
        // The raw count is kept before merging so a later check can tell a fresh zero from a
        // cached positive value.
        val rawTodaySteps = rawReading.todaySteps
        val reading = repository.mergeLocalSteps(stepType, rawReading)
        val todaySteps = reading.todaySteps
        debugLog(
            "[walker.steps] vm_sync_raw type=$stepType source=${rawReading.source}, rawTodaySteps=$rawTodaySteps, stableTodaySteps=$todaySteps, stepDate=${rawReading.stepDate}, rawValue=${rawReading.rawValue}, baseline=${rawReading.baseline}, bootIdHash=${rawReading.bootIdHash}"
        )
        val relativeSteps =
            DailyStartStore.recordSteps(appContext, stepType, reading.source, todaySteps)
        // Null means the daily start state was not found when the relative count was recorded.
        if (relativeSteps == null) {
            debugLog("syncConfiguredStepSource() skip sync, start state missing after reading type=$stepType")
            realtimeSteps = 0L
            refreshPage()
            hasBackendStart = false
            if (startPollingAfterSync) {
                startBackgroundTracking(stepType)
            }
            return@block
        }
        // Only todaySteps changes. Source, date and the other fields of the merged reading are
        // uploaded as they are.
        val relativeReading = reading.copy(todaySteps = relativeSteps)
        debugLog(
            "[walker.steps] vm_sync_relative type=$stepType, stableTodaySteps=$todaySteps, startBaseline=${
                DailyStartStore.getStartBaselineSteps(
                    appContext,
                    stepType
                )
            }, relativeSteps=$relativeSteps"
        )
        // The shown count is updated only for positive values, so zero never overwrites it.
        if (relativeSteps > 0L) {
            applyRealtimeSteps(relativeSteps, stepType)
        }
        // Zero relative steps are uploaded only when polling was requested.
        if (relativeSteps <= 0L && !startPollingAfterSync) {
            debugLog("syncConfiguredStepSource() skip upload zero relative steps type=$stepType, stableSteps=$todaySteps, refresh page only")
            refreshPage()
            hasBackendStart = false
            if (startPollingAfterSync) {
                startBackgroundTracking(stepType)
            }
            return@block
        }
        // A raw zero from the source also skips the upload, even when merging gave positive steps,
        // so the cached value stays on screen.
        if (rawTodaySteps <= 0L && !startPollingAfterSync) {
            debugLog("syncConfiguredStepSource() keep cached positive steps without upload type=$stepType, rawSteps=$rawTodaySteps, stableSteps=$todaySteps")
            refreshPage()
            hasBackendStart = false
            if (startPollingAfterSync) {
                startBackgroundTracking(stepType)
            }
            return@block
        }
        // Success and failure are only logged, and both fall through to the same refresh and
        // cleanup.
        val result = repository.syncSteps(relativeReading, startPollingAfterSync)
        result.onSuccess { data ->
            val responseSuccess = data.success
            val responseDuplicate = data.duplicate
            val relativeStepsLog = relativeReading.todaySteps
            val dailySelectedSteps = data.daily?.selectedSteps
            val dailySelectedSource = data.daily?.selectedSource
            val dailyRiskStatus = data.daily?.riskStatus
            val snapshotSteps = data.snapshot?.steps
            val snapshotStatus = data.snapshot?.status
            val snapshotRejectReason = data.snapshot?.rejectReason
            val responseMessage = data.message
            debugLog("syncConfiguredStepSource() sync success responseSuccess=$responseSuccess, duplicate=$responseDuplicate, relativeSteps=$relativeStepsLog, dailySelectedSteps=$dailySelectedSteps, dailySelectedSource=$dailySelectedSource, dailyRisk=$dailyRiskStatus, snapshotSteps=$snapshotSteps, snapshotStatus=$snapshotStatus, rejectReason=$snapshotRejectReason, message=$responseMessage")
        }.onFailure { exception ->
            debugLog("同步真实步数失败: ${exception.message}")
        }
        refreshPage()
        hasBackendStart = false
        if (startPollingAfterSync) {
            startBackgroundTracking(stepType)
        }
    } catch (throwable: Throwable) {
        // Any throwable, coroutine cancellation included, clears the flag and restarts tracking
        // before it is rethrown, so the flag check does not turn later syncs away.
        hasBackendStart = false
        if (startPollingAfterSync) {
            startBackgroundTracking(stepType)
        }
        throw throwable
    }
}
