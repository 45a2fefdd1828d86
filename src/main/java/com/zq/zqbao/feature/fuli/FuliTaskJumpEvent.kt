/*
 * Carries one task jump request: the task, its jump type and value, a reward pair id, and whether
 * to skip the interstitial.
 */
package com.zq.zqbao.feature.fuli

import com.zq.zqbao.data.remote.model.FuliTaskItem

internal data class FuliTaskJumpEvent(
    val task: FuliTaskItem,
    val jumpType: String?,
    val jumpValue: String,
    val rewardPairId: String,
    val skipInterstitial: Boolean
)
