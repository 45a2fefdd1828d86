/*
 * Suspends while passing each auth message from the view model to a ToastCollector built with the
 * application context and 2.
 */
package com.zq.zqbao.feature.agent

import android.content.Context
import com.fendano.ysmfxs.feature.teen.ToastCollector

internal class AgentRewardCollector(
    private val viewModel: CashWithdrawViewModel,
    private val appContext: Context,
) {
    suspend fun collect() {
        viewModel.authMessageFlow.collect(ToastCollector(appContext, 2))
    }
}
