/*
 * Immutable value holding an ad session id, flow type and scene together.
 */
package com.zq.zqbao.feature.fuli

data class PendingRewardEffectContext(
    val adSessionId: String,
    val flowType: Int,
    val scene: FuliScene,
)
