/*
 * Shows a task's interstitial ad and continues the task flow: it raises the view model's
 * ad-loading flag, builds a session id for the task, and awaits showTaskInterstitial. Only if the
 * result allows continuing is onComplete run on the main thread; the finally block clears the flag
 * on early return or exception.
 */
package com.zq.zqbao.feature.fuli

import android.app.Activity
import com.zq.zqbao.data.remote.model.FuliTaskItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TaskClaimAction(
    private val viewModel: FuliViewModel,
    private val task: FuliTaskItem,
    private val activity: Activity,
    private val onComplete: () -> Unit
) {
    suspend operator fun invoke() {
        viewModel.adLoadingFlag.value = true
        try {
            val taskId = FuliViewModel.newTaskSessionId(task)
            val result = viewModel.showTaskInterstitial(task, activity, taskId)
            if (!result.canContinue) return
            // The flag is cleared before the callback, so onComplete already sees loading
            // finished.
            viewModel.adLoadingFlag.value = false
            withContext(Dispatchers.Main) {
                onComplete()
            }
        } finally {
            if (viewModel.adLoadingFlag.value) {
                viewModel.adLoadingFlag.value = false
            }
        }
    }
}
