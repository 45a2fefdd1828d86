/*
 * Immutable holder of two rates, an eCPM value, a review-mode flag, a name and an optional cached
 * FuliPageResponse.
 */
package com.zq.zqbao.feature.fuli

import com.zq.zqbao.data.remote.model.FuliPageResponse

internal data class FuliPageLoadSnapshot(
    val rate: Double,
    val dhRate: Double,
    val rewardedEcpmYuan: Double,
    val reviewMode: Boolean,
    val fuliName: String,
    val cachedPage: FuliPageResponse?
)
