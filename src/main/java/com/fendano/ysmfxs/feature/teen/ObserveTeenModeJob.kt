/*
 * Collects every event from the view model's event flow into a ToastCollector bound to this
 * context, suspending run while collection lasts.
 */
package com.fendano.ysmfxs.feature.teen

import android.content.Context

internal class ObserveTeenModeJob(
    private val viewModel: TeenModeViewModel,
    private val context: Context
) {
    suspend fun run() {
                        viewModel.eventFlow.collect(ToastCollector(this@ObserveTeenModeJob.context, 0))
    }
}
