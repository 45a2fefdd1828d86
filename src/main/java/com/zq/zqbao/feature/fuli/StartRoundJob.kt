package com.zq.zqbao.feature.fuli

import kotlinx.coroutines.CoroutineScope

class StartRoundJob(val owner: WithdrawViewModel2) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends as long as the auth results are collected; each goes to WechatAuthCollector.
        owner.wechatManager.authFlowView.collect(
            WechatAuthCollector(owner, 0)
        )
    }
}
