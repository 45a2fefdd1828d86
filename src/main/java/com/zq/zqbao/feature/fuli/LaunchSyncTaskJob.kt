/*
 * Shows each effectFlow value through a ToastDisplay; collectLatest cancels an unfinished display
 * when a newer effect arrives.
 */
package com.zq.zqbao.feature.fuli

import android.content.Context
import kotlinx.coroutines.flow.collectLatest

suspend fun launchSyncTaskJob(
    withdrawViewModel: WithdrawViewModel,
    context: Context,
) {
    withdrawViewModel.effectFlow.collectLatest { effect ->
        (ToastDisplay(context, null) as suspend (String) -> Unit).invoke(effect)
    }
}
