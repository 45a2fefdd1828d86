package com.zq.zqbao.feature.fuli

/**
 * Mode 1 handles the merchant-transfer results; suspends for the flow's lifetime.
 */
internal suspend fun WithdrawViewModel2.secondFlow(): Nothing = wechatManager.transferFlowView.collect(WechatAuthCollector(this, 1))
