/*
 * Re-reads steps every 30 seconds while the scope is active, but only for the three step types
 * that realtime registration handles.
 */
package com.zq.zqbao.feature.walker

import app.support.AppLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal class WatchdogSuspend(
    private val scope: CoroutineScope,
    private val service: WalkerStepTrackingService,
) {

    suspend fun watch() {
        while (scope.isActive) {
            // The delay comes first, so the first watchdog read happens 30 seconds after start.
            // Cancelling the scope ends the loop because delay throws.
            delay(30_000)

            val shouldRead = service.stepType == "sensor" ||
                service.stepType == "today_step_counter" ||
                service.stepType == "dylan_step_count"
            AppLog.message("WalkerStepTrackingService watchdog tick type=${service.stepType}, shouldRead=$shouldRead"
            )
            if (shouldRead) {
                WalkerStepTrackingService.readSteps(service, "watchdog")
            }
        }
    }
}
