package com.zq.zqbao.feature.fuli

/**
 * Mode 1 handles state emissions; suspends for the flow's lifetime.
 */
private suspend fun AdPreloadManager.secondFlow() = wechatManager.stateFlow.collect(RefreshAction(this, 1))
