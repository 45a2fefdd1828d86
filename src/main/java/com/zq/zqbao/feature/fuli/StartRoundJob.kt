package com.zq.zqbao.feature.fuli

import kotlinx.coroutines.CoroutineScope

class StartRoundJob(val owner: WithdrawViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends as long as loginState is collected; each state goes to StringUtils.
        owner.wechatManager.loginState.collect(
            StringUtils(owner, 1)
        )
    }
}
