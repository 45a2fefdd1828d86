package com.zq.zqbao.feature.fuli

/**
 * Pairs a group key with its list of task items.
 */
data class TaskPanelGroup(
    val key: String,
    val tasks: List<FuliTaskItem>
)
