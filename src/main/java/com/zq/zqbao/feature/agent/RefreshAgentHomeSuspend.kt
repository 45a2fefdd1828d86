package com.zq.zqbao.feature.agent

suspend fun RefreshAgentHomeSuspend(viewModel: CashWithdrawViewModel) {
    // Like the auth collector, but it collects the merchant-transfer results and passes 1.
    viewModel.wechatManager.transferFlowView.collect(WithdrawResultCollector(viewModel, 1));
}
