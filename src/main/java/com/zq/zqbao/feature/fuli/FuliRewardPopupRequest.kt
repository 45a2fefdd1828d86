package com.zq.zqbao.feature.fuli

import android.os.SystemClock

/**
 * The default sequence comes from elapsedRealtimeNanos, which counts from boot and does not follow
 * wall-clock changes.
 */
data class FuliRewardPopupRequest(
    val kind: RewardType,
    val source: String,
    val message: String = "",
    val baoxiangType: Int = 0,
    val msgId: String,
    val extra: String,
    val sort: Int,
    val sequence: Long = SystemClock.elapsedRealtimeNanos(),
    // Starts out equal to the sequence taken at creation.
    val token: Long = sequence
)
