package com.zq.zqbao.feature.fuli

import com.zq.zqbao.data.remote.model.FuliTaskItem

/**
 * 按 [kind] 分派的三参数回调：翻卡弹窗按钮埋点上报，以及协程取消时的回调。
 */
internal class FlipCardActionHandler(
    private val target: Any,
    private val kind: Int,
) : Function3<Any?, Any?, Any?, Any> {
    /**
     * kind decides how p1 to p3 are cast. Arguments of the wrong type throw ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any =
        when (kind) {
            KIND_FLIP_CARD_REPORT -> {
                val task = p1 as FuliTaskItem
                val action = p2 as String
                val position = p3 as Int
                // Only the "watch_video" action reports event 10024. Every other action reports
                // 10052.
                val eventId = if (action == "watch_video") 10024 else 10052
                (target as FuliViewModel).reportExtra(
                    eventId = eventId,
                    extra =
                        buildString {
                            // Example:
                            // "source=flip_card_popup,action=watch_video,index=2,taskKey=…,flowType=…".
                            append("source=flip_card_popup")
                            append(",action=").append(action)
                            append(",index=").append(position)
                            append(",taskKey=").append(task.taskKey)
                            append(",flowType=").append(task.flowType)
                        },
                )
                Unit
            }

            KIND_CANCELLATION_CALLBACK -> {
                val arg = p1 as Throwable
                (target as (Throwable) -> Unit).invoke(arg)
                Unit
            }

            // Unlike the other branches, this returns a CancellationCallback object rather than
            // Unit, and passes p2 through unchanged.
            KIND_UNLOCK_ON_CANCEL -> CancellationCallback(2, target as r5.f, p2)

            else -> {
                (target as r5.k).c()
                Unit
            }
        }

    private companion object {
        const val KIND_FLIP_CARD_REPORT = 0
        const val KIND_CANCELLATION_CALLBACK = 1
        const val KIND_UNLOCK_ON_CANCEL = 2
    }
}
