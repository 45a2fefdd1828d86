/*
 * Mirrors the daily task flow into three Compose states: the task itself, whether today's count
 * has reached its target, and whether it was rewarded. Null emissions leave all three unchanged.
 */
package com.zq.zqbao.feature.fuli

import androidx.compose.runtime.MutableState
import com.zq.zqbao.data.remote.model.FuliTaskItem

suspend fun FuliViewModel.TaskStateCollector(
    taskState: MutableState<FuliTaskItem?>,
    isTaskCompletedState: MutableState<Boolean>,
    isTaskRewardedState: MutableState<Boolean>
) {
    dailyTaskStore.dailyTaskFlow.collect { task ->
        if (task == null) return@collect
        taskState.value = task

        val completed = task.todayCount >= task.targetCount
        val rewarded = task.rewarded

        isTaskCompletedState.value = completed
        isTaskRewardedState.value = rewarded
    }
}
