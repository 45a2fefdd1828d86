package com.zq.zqbao.feature.agent

suspend fun LoadAgentHomeSuspend(viewModel: CashWithdrawViewModel) {
    // collect suspends as long as the auth flow stays active, so run this in its own coroutine.
    viewModel.wechatManager.authFlowView.collect(WithdrawResultCollector(viewModel, 0));
}
