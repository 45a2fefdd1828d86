/*
 * Builds a summary of the action, index, taskKey and flowType, adds any extra parameters, and
 * reports it under an id chosen by the action.
 */
package com.zq.zqbao.feature.fuli

import androidx.compose.runtime.MutableState
import com.zq.zqbao.data.remote.model.FuliTaskItem

/**
 * 惊喜翻牌弹窗中任务按钮的点击上报。
 */
internal class FuliSurpriseFlipLambda(
    private val vm: FuliViewModel,
    private val extraParams: MutableState<String>
) : kotlin.jvm.functions.Function3<FuliTaskItem, String, Int, kotlin.Unit> {
    override fun invoke(task: FuliTaskItem, action: String, index: Int) {
        // Only the exact action watch_video maps to 10024; any other action maps to 10052.
        val taskId = if (action == "watch_video") 10024 else 10052
        val summary = buildString {
            append("source=surprise_flip_popup,action=$action,index=$index,taskKey=${task.taskKey},flowType=${task.flowType}")
            val firstIndexKey = extraParams.value
            // A blank extra value adds nothing, so the summary never ends with a stray comma.
            if (!firstIndexKey.isBlank()) {
                append(",").append(firstIndexKey)
            }
        }
        vm.reportEvent(taskId, summary)
    }
}
