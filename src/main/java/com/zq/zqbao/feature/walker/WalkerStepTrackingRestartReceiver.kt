/*
 * Restarts step tracking after a boot broadcast or the custom restart action, but only when a step
 * acquire type is stored for today. If the stored type is unsupported, the daily start preferences
 * are cleared and tracking is not started. A failed start is retried through
 * AppUtils.scheduleRestart, with a shrinking attempt count read from the remaining_attempts extra.
 */
package com.zq.zqbao.feature.walker

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import utils.AppUtils

class WalkerStepTrackingRestartReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // A null action becomes an empty string, which matches none of the accepted actions, so
        // the receiver returns early.
        val intentAction = intent.action.orEmpty()
        val trackingAction = "com.zq.zqbao.walker.action.RESTART_STEP_TRACKING"
        val shouldRestart = intentAction == trackingAction ||
            intentAction == Intent.ACTION_BOOT_COMPLETED ||
            intentAction == "android.intent.action.QUICKBOOT_POWERON"
        if (!shouldRestart) return

        val type = DailyStartStore.getStepAcquireType(context)
        if (type == null) {
            log("restart ignored: no started walker tracking for today action=$intentAction")
            return
        }

        val alreadyTracking = WalkerStepTrackingService.isTracking
        if (!AppUtils.isStepAcquireType(type)) {
            log("restart ignored: unsupported type=$type action=$intentAction")
            // Every key of today's start record is removed from the walker_daily_start preferences
            // in one asynchronous apply.
            context.getSharedPreferences("walker_daily_start", Context.MODE_PRIVATE)
                .edit()
                .remove("start_date")
                .remove("step_acquire_type")
                .remove("start_baseline_ready")
                .remove("start_baseline_steps")
                .remove("relative_steps")
                .remove("start_source")
                .apply()
            return
        }

        // Without the extra, the count starts at 4. A failure passes 3 to scheduleRestart with a
        // 5-second delay, and a failure on a broadcast that arrives with 0 schedules nothing
        // further.
        var remaining = intent.getIntExtra("remaining_attempts", 4)
        runCatching {
            AppUtils.startStepTracking(context, type)
        }.onSuccess {
            log("restart service requested action=$intentAction type=$type")
        }.onFailure { error ->
            log("restart service failed action=$intentAction type=$type attempts=$remaining: ${error.message}")
            if (remaining > 0) {
                remaining -= 1
                AppUtils.scheduleRestart(5_000, remaining, context)
            }
        }
    }

    // Messages are built but not written anywhere.
    private fun log(message: String) {
    }
}
