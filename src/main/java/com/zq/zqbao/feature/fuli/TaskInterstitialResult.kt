/*
 * Carries the outcome of an interstitial ad step for a task.
 */
package com.zq.zqbao.feature.fuli

/**
 * 插页广告结果
 */
data class TaskInterstitialResult(
    val canContinue: Boolean,
    val shown: Boolean,
    val flowType: Int,
    val rewardTaskKey: String
) {
    /**
     * Sets flowType to 0 and rewardTaskKey to an empty string when only continue and shown are
     * given.
     */
    constructor(
        canContinue: Boolean,
        shown: Boolean
    ) : this(
        canContinue = canContinue,
        shown = shown,
        flowType = 0,
        rewardTaskKey = ""
    )
}
