/*
 * Takes one popup request per call from a RewardQueueManager and turns it into Compose state. The
 * head request's type chooses which group of MutableState fields is filled and which show event is
 * reported through FuliViewModel. After that, the lowest-priority queued request replaces the
 * head. Chest, ChestReward and RedBag share currentReward, sourceTag and rewardType, while Dialog
 * and SignInSuccess each write their own fields. A chest or red-bag request whose task is missing
 * once the gate has loaded stays at the head untouched.
 */
package com.zq.zqbao.feature.fuli

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import com.zq.zqbao.data.remote.model.FuliTaskItem
import kotlinx.coroutines.launch

/**
 * Handles the current reward popup request: fills the state of the matching popup,
 * reports its show event, then moves the next queued request to the head.
 */
internal class RewardActionCollector(
    private val stateHolder: RewardQueueManager,
    private val enabled: Boolean,
    private val viewModel: FuliViewModel,
    private val taskList: State<List<FuliTaskItem>>,
    private val selectedTask: MutableState<FuliTaskItem?>,
    private val gateState: State<FuliUiState>,
    private val currentReward: MutableState<FuliRewardPopupRequest?>,
    private val sourceTag: MutableState<String?>,
    private val rewardType: MutableState<String?>,
    private val chestProgress: MutableIntState,
    private val dialogReward: MutableState<FuliRewardPopupRequest?>,
    private val dialogState: MutableState<CardState?>,
    private val dialogVisible: MutableState<Boolean>,
    private val dialogSelection: MutableState<Int?>,
    private val dialogSource: MutableState<String?>,
    private val dialogShown: MutableState<Boolean>,
    private val signInReward: MutableState<FuliRewardPopupRequest?>,
    private val signInSource: MutableState<String?>,
    private val signInMessage: MutableState<String?>
) {
    /**
     * Does nothing when there is no head request or when enabled is false.
     */
    fun collect() {
        val currentRewardHead = stateHolder.getCurrentReward()
        if (currentRewardHead != null && enabled) {
            val reward = currentRewardHead
            val type = reward.type
            val source = reward.source
            val amount = reward.amount
            when (type) {
                FuliRewardType.ChestReward -> {
                    // The first matching task is stored even when it is null, so a selection left
                    // from an earlier request is cleared.
                    selectedTask.value = taskList.value.firstOrNull { task: FuliTaskItem ->
                        com.zq.zqbao.feature.fuli.isChestTask(task)
                    }
                    // Only a loaded gate with no matching task stops here; with isLoaded false or
                    // null the popup is still shown with a null task. Returning also skips the
                    // queue advance at the end, so the same request stays at the head.
                    if (selectedTask.value == null && gateState.value.isLoaded == true) {
                        return
                    }
                    currentReward.value = reward
                    val progress = reward.progress
                    // Negative progress is clamped to zero, so -1 becomes 0 while 40 stays 40.
                    chestProgress.intValue = if (progress >= 0) progress else 0
                    sourceTag.value = amount
                    // sourceTag was just set to the request's amount, so the report carries that
                    // amount as its last argument.
                    viewModel.reportKindClick(
                        "chest",
                        selectedTask.value,
                        source,
                        sourceTag.value
                    )
                    rewardType.value = "ChestReward"
                }
                FuliRewardType.Chest -> {
                    selectedTask.value = taskList.value.firstOrNull { task: FuliTaskItem ->
                        com.zq.zqbao.feature.fuli.isChestTask(task)
                    }
                    if (selectedTask.value == null && gateState.value.isLoaded == true) {
                        return
                    }
                    currentReward.value = reward
                    // 宝箱倒计时始终从 0 起步。
                    chestProgress.intValue = 0
                    sourceTag.value = amount
                    viewModel.reportKindClick(
                        "chest",
                        selectedTask.value,
                        source,
                        sourceTag.value
                    )
                    // flowType=21 tasks start an extra chest query
                    if ((selectedTask.value?.flowType) == 21) {
                        // The query is launched in viewModelScope and not awaited, so collect
                        // carries on without waiting for it.
                        viewModel.viewModelScope.launch { FuliBaoxiangQuerySender(viewModel) }
                    }
                    rewardType.value = "Chest"
                }
                FuliRewardType.RedBag -> {
                    selectedTask.value = taskList.value.firstOrNull { task: FuliTaskItem ->
                        com.zq.zqbao.feature.fuli.isOpenRedbagTask(task)
                    }
                    if (selectedTask.value == null && gateState.value.isLoaded == true) {
                        return
                    }
                    currentReward.value = reward
                    sourceTag.value = amount
                    viewModel.reportKindClick(
                        "redbag",
                        selectedTask.value,
                        source,
                        sourceTag.value
                    )
                    rewardType.value = "RedBag"
                }
                FuliRewardType.Dialog -> {
                    dialogReward.value = reward
                    // Each Dialog request starts from a fresh card state with selection -1 and
                    // dialogVisible false. dialogShown is set only after the show event is
                    // reported.
                    dialogState.value = CardStateOption1Burst()
                    dialogVisible.value = false
                    dialogSelection.value = -1
                    dialogSource.value = amount
                    val str3 = dialogSource.value
                    // The event text is the source plus the amount when the amount is not blank.
                    // For example, source "task" with amount "50" gives "source=task,50", and a
                    // null or blank amount gives "source=task".
                    StringBuilder().run {
                        append("source=")
                        append(source)
                        if (!str3.isNullOrBlank()) {
                            append(",")
                            append(str3)
                        }
                        viewModel.reportEvent(
                            10059,
                            toString()
                        )
                        Unit
                    }
                    dialogShown.value = true
                }
                FuliRewardType.SignInSuccess -> {
                    signInReward.value = reward
                    signInSource.value = amount
                    val str4 = signInSource.value
                    // Built the same way as the Dialog event text, but reported under a different
                    // event id.
                    StringBuilder().run {
                        append("source=")
                        append(source)
                        if (!str4.isNullOrBlank()) {
                            append(",")
                            append(str4)
                        }
                        viewModel.reportEvent(
                            10015,
                            toString()
                        )
                        Unit
                    }
                    // A null, empty or whitespace-only message is replaced by the default text, so
                    // signInMessage is never blank after this.
                    signInMessage.value = reward.message.let { str ->
                        if (str != null && !str.isBlank()) str else "明日签到再得金币"
                    }
                }
            }
            // The head is read again, and the queue only advances if the head still holds this
            // request's token. If another request replaced the head meanwhile, that request is
            // kept and this one is not marked as shown.
            val currentRewardHeadAfter = stateHolder.getCurrentReward()
            if (currentRewardHeadAfter != null && currentRewardHeadAfter.token == reward.token) {
                stateHolder.shownRewards.add(reward)
                val stateList2 = stateHolder.rewardQueue
                // The first queued request in sort order becomes the head and leaves the queue.
                val headOnlyList = stateList2.sortedBy { it.priority }.firstOrNull()
                stateHolder.currentRewardState.value = headOnlyList
                val nextAfterPoll = stateHolder.getCurrentReward()
                if (nextAfterPoll != null) {
                    // Removal is by identity, so every occurrence of that exact instance leaves
                    // the queue, while an equal but distinct request stays.
                    stateList2.removeAll { it === nextAfterPoll }
                }
            }
        }
    }
}
