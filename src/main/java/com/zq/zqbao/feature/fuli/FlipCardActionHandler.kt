/*
 * Packs several unrelated three-argument callbacks into one Function3, and kind decides how target
 * and the arguments are cast and used. Kind 0 reports a flip-card popup button tap through
 * FuliViewModel.reportEvent. Kind 1 forwards a Throwable to a target lambda, and kind 2 hands back
 * a cancellation lambda that unlocks a Mutex. Any other kind releases a Semaphore. Each cast
 * assumes the caller passes arguments of the types its kind expects.
 */
package com.zq.zqbao.feature.fuli

import com.zq.zqbao.data.remote.model.FuliTaskItem
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.Semaphore

/**
 * 按 [kind] 分派的三参数回调：翻卡弹窗按钮埋点上报，以及协程取消时的回调。
 */
internal class FlipCardActionHandler(
    private val target: Any,
    private val kind: Int,
) : Function3<Any?, Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any =
        when (kind) {
            KIND_FLIP_CARD_REPORT -> {
                val task = p1 as FuliTaskItem
                val action = p2 as String
                val position = p3 as Int
                // The action "watch_video" maps to event 10024, and every other action string, for
                // example "close", maps to 10052.
                val eventId = if (action == "watch_video") 10024 else 10052
                (target as FuliViewModel).reportEvent(
                    code = eventId,
                    extra =
                        buildString {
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

            // Unlike the other branches, this returns the mutex's unlock-on-cancel callback rather
            // than Unit, for the owner p2.
            KIND_UNLOCK_ON_CANCEL -> { _: Throwable -> (target as Mutex).unlock(p2) }

            else -> {
                (target as Semaphore).release()
                Unit
            }
        }

    private companion object {
        const val KIND_FLIP_CARD_REPORT = 0
        const val KIND_CANCELLATION_CALLBACK = 1
        const val KIND_UNLOCK_ON_CANCEL = 2
    }
}
