/*
 * Claims a welfare task and applies the result. invoke reads the current sign state, runs the
 * interstitial flow unless claimOnly is set, and stops if that flow says not to continue; it then
 * calls repository.claimTask. On success it patches the matching task in taskListState, forwards
 * the resolved jump to onTaskAction, and for sign tasks shows a toast, refreshes the wallet and
 * sends a user-refresh broadcast. On failure it shows the error and still runs the task's own
 * action.
 */
package com.zq.zqbao.feature.fuli

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.viewModelScope
import com.zq.zqbao.data.remote.model.FuliTaskItem
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class SignClaimAction(
    private val viewModel: FuliViewModel,
    private val source: String,
    private val claimOnly: Boolean,
    private val taskItem: FuliTaskItem,
    private val activity: Activity,
) {
    suspend fun invoke() {
        // Read before the claim, so a change from unsigned to signed can be detected afterwards.
        val previousSigned = viewModel.taskListState.value.signState.signedToday
        // A blank source is replaced by the id from createTaskId, and that value is used both as
        // the claim source and as the onTaskAction source.
        val action = source.ifBlank { viewModel.createTaskId(taskItem) }
        // claimOnly skips the interstitial but still reports shown = true, which reaches
        // onTaskAction as adShown.
        val interstitialResult = if (claimOnly) {
            TaskInterstitialResult(canContinue = true, shown = true)
        } else {
            viewModel.runInterstitialFlow(taskItem, activity, action)
        }
        if (!interstitialResult.canContinue) {
            return
        }

        viewModel.repository.claimTask(
            taskKey = taskItem.taskKey,
            source = action.takeIf { it.isNotBlank() },
        ).onSuccess { response ->
            viewModel.handleTaskHint(response.toast)
            val yuyuePage = response.yuyuePage
            // update changes the StateFlow atomically, and only the task whose taskKey equals the
            // claimed one is replaced.
            viewModel.taskListState.update { state ->
                val signState = response.signState ?: state.signState
                state.copy(
                    signState = signState,
                    taskList = state.taskList.map { task ->
                        if (task.taskKey == taskItem.taskKey) {
                            // A status in 0..2 replaces actionStatus and anything else keeps the
                            // old one; status 1 also sets buttonStyle 2, so nextActionStatus 5
                            // leaves both fields unchanged.
                            val updated = task.copy(
                                actionStatus = response.nextActionStatus.takeIf { it in 0..2 } ?: task.actionStatus,
                                buttonStyle = when (response.nextActionStatus) {
                                    1 -> 2
                                    else -> task.buttonStyle
                                },
                            )
                            // 预约任务：用接口返回的预约页数据覆盖任务上的预约信息。
                            if (taskItem.taskKey.equals("reserve", ignoreCase = true) && yuyuePage != null) {
                                // Only a stateCode of CLAIMED, compared after trimming and
                                // uppercasing, disables the reserve task and marks it claimed.
                                val claimable = !yuyuePage.stateCode.trim().uppercase().equals("CLAIMED")
                                // Blank or empty response fields keep the task's values and a
                                // reward of zero or less keeps the old reward, but buttonText and
                                // adRequired are taken as returned.
                                updated.copy(
                                    badgeText = updated.badgeText,
                                    buttonText = yuyuePage.buttonText.trim(),
                                    buttonEnabled = claimable,
                                    clickable = claimable,
                                    claimable = claimable,
                                    yuyueStateCode = yuyuePage.stateCode.ifBlank { task.yuyueStateCode },
                                    yuyueActionType = yuyuePage.actionType.ifBlank { task.yuyueActionType },
                                    yuyueMessage = task.yuyueMessage,
                                    yuyueButtonText = yuyuePage.buttonText.ifBlank { task.yuyueButtonText },
                                    yuyueRewardCoin = yuyuePage.rewardCoin.takeIf { it > 0 } ?: task.yuyueRewardCoin,
                                    yuyueClaimed = !claimable,
                                    yuyueAdRequired = yuyuePage.adRequired,
                                    yuyueRuleList = yuyuePage.ruleList.ifEmpty { task.yuyueRuleList },
                                    reserveDate = yuyuePage.reserveDate.ifBlank { task.reserveDate },
                                    claimDate = yuyuePage.claimDate.ifBlank { task.claimDate },
                                )
                            } else {
                                updated
                            }
                        } else {
                            task
                        }
                    },
                )
            }
            val taskJumpValue = taskItem.jumpValue.trim()
            // A task configured as url keeps its own link; otherwise the response's jump type and
            // value are used, each falling back to the task's own when blank.
            val (jumpType, jumpValue) = if (taskItem.jumpType.trim().lowercase() == "url") {
                "url" to taskJumpValue
            } else {
                response.jumpType.trim().ifBlank { taskItem.jumpType }.trim().lowercase() to
                    response.jumpValue.trim().ifBlank { taskJumpValue }
            }
            viewModel.onTaskAction(
                task = taskItem,
                jumpType = jumpType,
                jumpValue = jumpValue,
                source = action,
                adShown = interstitialResult.shown,
            )
            val toastMessage = response.toast.ifBlank { "签到成功，奖励已发放" }
            if (isSignTask(taskItem)) {
                // The toast is emitted in a separate coroutine on viewModelScope, so invoke does
                // not wait for it.
                viewModel.viewModelScope.launch {
                    viewModel.emitMessage(toastMessage)
                }
            }
            val signedNow = response.signState?.signedToday
            val gainCoin = response.gainCoin
            // For example, previousSigned false and signedToday true give justSigned; a missing
            // signState leaves signedNow null and justSigned false.
            val justSigned = !previousSigned && signedNow == true
            // The wallet refresh and the broadcast run only for sign tasks that gained coins or
            // have just become signed today.
            if (isSignTask(taskItem) && ((gainCoin ?: 0) > 0 || justSigned)) {
                viewModel.refreshWallet(force = true)
                // A failure to send the broadcast is only logged and does not change the claim's
                // outcome.
                runCatching {
                    viewModel.appContext.sendBroadcast(Intent("com.fendano.ysmfxs.action.USER_REFRESH"))
                }.onFailure { throwable ->
                    AppLogger.req { "签到后发送用户刷新广播失败: source=fuli_sign_success, message=${throwable.message}" }
                }
            }
        }.onFailure { throwable ->
            viewModel.emitMessage(throwable.message ?: "操作失败，请稍后重试")
            // The task's action runs even after a failed claim, and a join_group task is forced to
            // the wechat_group jump type.
            viewModel.onTaskAction(
                task = taskItem,
                jumpType = if (taskItem.taskKey.equals("join_group", ignoreCase = true)) {
                    "wechat_group"
                } else {
                    taskItem.jumpType
                },
                jumpValue = taskItem.jumpValue,
                source = action,
                adShown = interstitialResult.shown,
            )
        }
    }
}
