package com.zq.zqbao.feature.agent

suspend fun LoadAgentHomeSuspend(viewModel: AgentViewModel) {
    // collect suspends as long as eventFlow stays active, so run this in its own coroutine.
    viewModel.wechatManager.eventFlow.collect(WithdrawResultCollector(viewModel, 0));
}
