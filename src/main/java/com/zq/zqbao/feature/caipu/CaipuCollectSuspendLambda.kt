package com.zq.zqbao.feature.caipu

import android.content.Context
import com.fendano.ysmfxs.feature.teen.ToastCollector
import kotlinx.coroutines.CoroutineScope

class CaipuCollectSuspendLambda(
    private val viewModel: CaipuDetailViewModel,
    private val context: Context,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends while messageFlow is collected, passing each event to ToastCollector.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.messageFlow.collect(ToastCollector(context, 3))
    }
}
