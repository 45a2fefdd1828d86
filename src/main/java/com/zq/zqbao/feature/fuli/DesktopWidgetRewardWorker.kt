/*
 * Reports a home-screen widget reward through DesktopWidgetService as a Hilt-injected background
 * job. Nothing is sent unless the device is activated and appRate is set. The Result from
 * reportReward decides the job's outcome, and a failure is retried until the attempt limit is
 * reached.
 */
package com.zq.zqbao.feature.fuli

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.UUID
import app.settings.AppPreferences

@HiltWorker
class DesktopWidgetRewardWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val repository: DesktopWidgetService,
    private val prefs: AppPreferences
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        // Returning success rather than failure means WorkManager does not reschedule a job that
        // has nothing to report.
        if (!prefs.isDeviceActivated()) return Result.success()
        val packageId = prefs.appRate
        if (packageId.isNullOrBlank()) return Result.success()
        val appWidgetId = inputData.getInt("appWidgetId", 0)
        val incomingRequestId = inputData.getString("requestId").orEmpty()
        // A missing or blank requestId is replaced by a random UUID, so each run of such a job,
        // retries included, sends a different id.
        val requestId = incomingRequestId.ifBlank { UUID.randomUUID().toString() }
        return repository.reportReward(appWidgetId, requestId)
            .fold(
                onSuccess = {
                    Result.success()
                },
                onFailure = {
                    if (runAttemptCount < 4) {
                        Result.retry()
                    } else {
                        Result.failure()
                    }
                }
            )
    }
}
