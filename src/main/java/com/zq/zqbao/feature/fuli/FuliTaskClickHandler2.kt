/*
 * Handles two kinds of task-page click, chosen by kind at construction. Kind 0 takes a task item
 * and a source string, reports a chest entry click and queues a chest reward popup. The popup uses
 * the first chest whose status isn't 1 and whose countdown has run out, or a plain chest request
 * with sort Int.MAX_VALUE when no chest qualifies. Any other kind stores the card position in the
 * task state and asks the view model to flip that card.
 */
package com.zq.zqbao.feature.fuli

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import com.zq.zqbao.data.remote.model.FuliTaskItem
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class FuliTaskClickHandler2(
    private val kind: Int,
    private val viewModel: FuliViewModel,
    private val target: Any?,
    private val taskState: State<*>
) : Function2<Any?, Any?, Unit> {
    override fun invoke(first: Any?, second: Any?) {
        when (kind) {
            0 -> {
                val index = first as FuliTaskItem?
                val source = second as String
                viewModel.reportRewardPopup("chest", "entry_click", index, source, "")
                // Only flowType 21 also starts the chest query. It is launched on the view model's
                // scope, so the popup is queued without waiting for it.
                if (index?.flowType == 21) {
                    viewModel.viewModelScope.launch {
                        viewModel.handleChestFlowEntry()
                    }
                }
                // First chest that is not yet opened and has no remaining countdown
                val requestedReward = (taskState.value as FuliUiState).countdownState.chestItems
                    .firstOrNull { it.status != 1 && it.remainingSeconds <= 0L }
                val queueManager = target as RewardQueueManager
                if (requestedReward != null) {
                    val parsedAmount = requestedReward.type
                    // Negative chest types become 0, so type -1 queues type 0 and type 3 queues 3.
                    val type = if (parsedAmount < 0) 0 else parsedAmount
                    queueManager.addChestRewardWithDefaults(source, type)
                } else {
                    queueManager.enqueueReward(
                        FuliRewardPopupRequest(
                            kind = RewardType.Chest,
                            source = source,
                            msgId = "",
                            extra = "",
                            sort = Int.MAX_VALUE
                        )
                    )
                }
            }

            else -> {
                val index = first as FuliTaskItem
                val pos = second as Int
                setIntState(taskState as MutableState<Int>, pos)
                val context = target as Context
                // A context that is not an Activity passes null to flipCard.
                val activity = context as? Activity
                viewModel.flipCard(index, pos, activity, "surprise_popup")
            }
        }
    }
}

// A chest task's entry asks the server for the chests' state (baoxiang_query); its answer updates
// the countdowns the chest popup shows.
internal suspend fun FuliViewModel.handleChestFlowEntry() = coroutineScope {
    FuliBaoxiangQuerySender(this@handleChestFlowEntry)(this)
}
