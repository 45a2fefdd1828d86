package com.zq.zqbao.feature.agent

suspend fun RefreshAgentHomeSuspend(viewModel: AgentViewModel) {
    // Like the eventFlow collector, but it collects resultFlow and passes 1 to the collector.
    viewModel.wechatManager.resultFlow.collect(WithdrawResultCollector(viewModel, 1));
}
