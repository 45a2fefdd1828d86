/*
 * Turns a task jump into a FuliTaskJumpEvent and emits it on the view model's event flow when
 * invoked.
 */
package com.zq.zqbao.feature.fuli

import com.zq.zqbao.data.remote.model.FuliTaskItem

internal class TaskEventEmitter(
    private val viewModel: FuliViewModel,
    private val taskItem: FuliTaskItem,
    private val msg: String,
    private val source: String,
    private val detail: String,
    private val popInfo: Boolean
): suspend  () -> Unit{
    /**
     * skipInterstitial is the negation of popInfo, so popInfo true gives skipInterstitial false.
     */
    override suspend fun invoke() {
        viewModel._event.emit(
            FuliTaskJumpEvent(
                task = taskItem,
                jumpType = msg,
                jumpValue = source,
                rewardPairId = detail,
                skipInterstitial = !popInfo
            )
        )
    }

}
