package com.zq.zqbao.feature.fuli

import app.ads.AdType2
import app.ads.toFlowTypeName

/**
 * 翻牌奖励挂起函数
 *
 * 请求翻牌激励广告，返回请求结果。
 *
 * @param source 触发来源
 */
suspend fun FuliViewModel.flipCardReward(source: String) =
    // Scene, save flag, flow type, ad position, and the flow type's placement name.
    adRequester.requestAd(
        AdType2.REWARDED,
        source,
        false,
        108,
        "fuli_flip_card",
        108.toFlowTypeName()
    )
