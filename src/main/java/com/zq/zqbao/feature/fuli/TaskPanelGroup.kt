/*
 * Pairs a string key with the FuliTaskItem list grouped under it.
 */
package com.zq.zqbao.feature.fuli

import com.zq.zqbao.data.remote.model.FuliTaskItem

data class TaskPanelGroup(
    val key: String,
    val tasks: List<FuliTaskItem>
)
