/*
 * Waits the given milliseconds, clears local walking state as a date change, refreshes the page,
 * then schedules the next reset.
 */
package com.zq.zqbao.feature.walker

import kotlinx.coroutines.delay

class DailyRolloverTask(
    private val timestamp: Long,
    private val viewModel: WalkerViewModel,
) {
    suspend operator fun invoke() {
        delay(timestamp)
        viewModel.clearLocalWalkingState2(viewModel.currentStepAcquireType(), "daily_date_changed", true)
        viewModel.refreshPage()
        viewModel.scheduleDailyReset()
    }
}
