package com.zq.zqbao.feature.caipumine

/**
 * The Mine tab's launch-task state; [version] is the refresh version it was emitted for.
 */
data class FuliTaskState(val version: Long = 0L)
