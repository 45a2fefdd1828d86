/*
 * Shows each toastEvents message through a ToastShower; collectLatest cancels an unfinished
 * display when a newer message arrives.
 */
package com.zq.zqbao.feature.fuli

import android.content.Context
import kotlinx.coroutines.flow.collectLatest

suspend fun launchCoinTaskJob(
    repository: WithdrawViewModel2,
    context: Context,
) {
    repository.toastEvents.collectLatest { message ->
        (ToastShower(context, null) as suspend (String) -> Unit).invoke(message)
    }
}
