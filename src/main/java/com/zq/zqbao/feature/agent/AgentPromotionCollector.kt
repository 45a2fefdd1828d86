/*
 * Suspends while forwarding each withdraw message from the view model to a ToastCollector built
 * with the application context and 1.
 */
package com.zq.zqbao.feature.agent

import android.content.Context
import com.fendano.ysmfxs.feature.teen.ToastCollector

internal class AgentPromotionCollector(
    private val viewModel: CashWithdrawViewModel,
    private val appContext: Context,
) {
    suspend fun collect() {
        viewModel.withdrawMessageFlow
            .collect(ToastCollector(appContext, 1))
    }
}
