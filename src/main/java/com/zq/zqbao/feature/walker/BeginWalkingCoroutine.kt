/*
 * Starts a walking session for one step-acquire type. It raises the view model's startingWalk and
 * loading flags, then checks shared preferences to see whether today's start is already recorded
 * for this type. If it is not, it reads a fresh step count. The larger of that reading and the
 * repository's cached count is saved as the daily baseline through DailyStartStore, the relative
 * steps go to the UI state, and work passes to background tracking and a local-start restore. Any
 * failure other than cancellation clears local walking state and shows an error, and the finally
 * block always resets startingWalk.
 */
package com.zq.zqbao.feature.walker

import android.content.Context
import kotlinx.coroutines.flow.update
import utils.AppUtils

class BeginWalkingCoroutine(private val manager: WalkerViewModel,
                            private val stepAcquireType: String) {
     /**
      * Both flags are set before the first suspending call, so startingWalk and loading stay true
      * for the whole attempt.
      */
     suspend fun  run() {
        manager.startingWalk = true
        manager.uiStateFlow.update { it.copy(loading = true) }
        try {
            val context = manager.appContext

            //判断是否改变了AcquireType
            val stored = context.getSharedPreferences(
                "walker_daily_start",Context.MODE_PRIVATE
            )
            val storedDate = stored.getString("start_date", null)
            val currentDate = java.text.SimpleDateFormat(
                "yyyy-MM-dd", java.util.Locale.US
            ).format(java.util.Date())
            // This is true only when the stored date matches today's local date as yyyy-MM-dd and
            // the stored type equals stepAcquireType. A date from yesterday or a different type
            // makes it false and forces a new reading.
            val changeChecked = storedDate == currentDate && stored.getString(
                "step_acquire_type", null) == stepAcquireType

            // A fresh reading is only needed when today's start is not yet recorded for this type
            var newSteps: WalkerStepReading? = null
            if (! changeChecked){
                newSteps = manager.stepSourceProvider.readTodaySteps(
                    stepAcquireType
                )
            }
            // This is reached only when a reading was needed but none came back. Types accepted by
            // AppUtils.isStepAcquireType carry on with a zero reading and fall back on the cached
            // count. Every other type resets the tracking fields and reports an error.
            if (!changeChecked && newSteps == null){
                val backgroundServiceRunning = WalkerStepTrackingService.isTracking
                if (!AppUtils.isStepAcquireType(stepAcquireType) ) {
                    manager.trackingStartRequested = false
                    manager.serviceTrackingActive = false
                    manager.realtimeSteps = 0L
                    manager.uiStateFlow.update {
                        it.copy(
                            hasStartedWalking = false,

                            loading = false,

                            errorMessage = "\u6682\u672a\u8bfb\u53d6\u5230\u6b65\u6570\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5"
                        )
                    }
                    "beginWalkingWithCurrentBaseline() no baseline reading for non-background type=" + stepAcquireType
                    // Returning inside try still runs the finally block, so startingWalk is
                    // cleared here too.
                    return
                }
            }

            val cachedSteps = manager.repository.getLocalSteps(stepAcquireType)
            // A missing or negative reading counts as 0, so the baseline is never negative. For
            // example, a reading of 1200 against a cached 1500 gives a baseline of 1500.
            val steps = newSteps?.todaySteps?.coerceAtLeast(0L) ?: 0L
            val cached = (cachedSteps ?: 0L).coerceAtLeast(0L)
            val baseline = kotlin.math.max(steps, cached)
            // When today's start is already recorded for this type, null is passed as the
            // baseline, so the new maximum is not offered for storage.
            DailyStartStore.saveDailyStart(
                context = context,
                stepAcquireType = stepAcquireType,
                baselineSteps = if (changeChecked) null else baseline,
                source = newSteps?.source)
            manager.trackingStartRequested = false
            manager.serviceTrackingActive = true
            // This is read after the save, so it reflects the start just written. A null result is
            // shown as 0.
            val relative = DailyStartStore.getRelativeSteps(context, stepAcquireType) ?: 0L
            manager.realtimeSteps = relative
            manager.uiStateFlow.update {
                it.copy(
                    todayStepsText = WalkerViewModel.formatSteps(manager.realtimeSteps ?: 0L),

                    totalStepsText = WalkerViewModel.formatSteps(
                        manager.realtimeSteps ?: 0L
                    ),

                    hasStartedWalking = true,
                    loading = false,
                    errorMessage = null
                )
            }
            "beginWalkingWithCurrentBaseline() started type=" + stepAcquireType + ", alreadyStarted=" + changeChecked + ", baselineSteps=" + baseline + ", cachedSteps=" + (cachedSteps ?: 0L) + ", source=" + newSteps?.source + ", startPollingAfterSync=true"

            // Background tracking starts only after the UI state already reports the walk as
            // started.
            manager.run {
                manager.startBackgroundTracking(stepAcquireType)
                manager.restoreLocalStart(refresh = true)
            }
        } catch (ex: Exception) {
            // Cancellation is rethrown so it reaches the caller instead of being shown as an
            // error.
            if (ex is kotlinx.coroutines.CancellationException) throw ex
            // This clears the local state for this type, tagged with a trigger label for this
            // failure, and does not refresh.
            manager.clearLocalWalkingState2(
                stepSourceType = stepAcquireType,
                trigger = "beginWalkingWithCurrentBaseline_failed",
                refresh = false,
            )

            // A fixed message is used when the exception carries none.
            manager.uiStateFlow.update {
                it.copy(
                    hasStartedWalking = false,
                    loading = false,
                    errorMessage = ex.message ?: "\u5f00\u59cb\u8ba1\u6b65\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5"
                )
            }
            "beginWalkingWithCurrentBaseline() failed type=" + stepAcquireType + ": " + ex.message

        } finally {
            manager.startingWalk = false
        }
    }



}
