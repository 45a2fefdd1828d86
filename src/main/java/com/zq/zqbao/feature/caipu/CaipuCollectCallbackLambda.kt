package com.zq.zqbao.feature.caipu

import com.fendano.ysmfxs.feature.auth.AuthEventCollector
import kotlinx.coroutines.CoroutineScope

class CaipuCollectCallbackLambda(
    private val viewModel: CaipuDetailViewModel,
    private val block: () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends while navigationFlow is collected, passing each event to AuthEventCollector with block.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.navigationFlow.collect(AuthEventCollector(block, 3))
    }
}
