package com.zq.zqbao.feature.fuli

import app.ads.AdType2
import report.ErrorReporter

/**
 * 翻牌奖励挂起函数
 *
 * 请求翻牌激励广告，返回请求结果。
 *
 * @param source 触发来源
 */
suspend fun FuliViewModel.flipCardReward(source: String) =
    adRequester.requestAd(
        adType = AdType2.REWARDED,
        source = source,
        silent = false,
        taskId = 108,
        taskKey = "fuli_flip_card",
        tips = ErrorReporter.describe(108)
    )
