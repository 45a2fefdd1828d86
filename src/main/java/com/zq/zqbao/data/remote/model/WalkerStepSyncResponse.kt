/*
 * Reply to a step sync: success and duplicate flags default to false, and snapshot, daily record
 * and message may be null.
 */
package com.zq.zqbao.data.remote.model

data class WalkerStepSyncResponse(
    val success: Boolean = false,
    val duplicate: Boolean = false,
    val snapshot: WalkerStepSnapshotData? = null,
    val daily: WalkerStepDailyData? = null,
    val message: String? = null
)
