/*
 * Handles a click on the sign-in popup, with clicked choosing the branch. Each branch reports an
 * extra event through the view model, clears the pending popup state and dismisses the queued
 * reward popup. Branch 0 then opens the sign task, while the other branch claims a copied sign
 * reward either through an ad job or directly.
 */
package com.zq.zqbao.feature.fuli

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.zq.zqbao.data.remote.model.FuliTaskItem
import kotlinx.coroutines.launch

internal class SignPopupAction(
    private val clicked: Int,
    private val viewModel: FuliViewModel,
    private val context: Context,
    private val signTaskItem: FuliTaskItem?,
    private val popupController: RewardQueueManager,
    private val pendingSk: MutableState<String>,
    private val pendingPopupEN: MutableState<Any?>,
    private val pendingap: MutableState<FuliRewardPopupRequest?>,
        ): () -> Unit{

    override fun invoke() {
        // 签到弹窗点击埋点/跳转
        when(clicked){
            0 ->{
                // Branch 0 does nothing, not even the report, when signTaskItem is null.
                val task = signTaskItem ?: return
                // Example: taskKey k, flowType 1, actionStatus 0 and pendingSk "x=y" give
                // "source=sign_popup,taskKey=k,flowType=1,actionStatus=0,x=y"; a blank pendingSk
                // adds nothing.
                viewModel.reportExtra(
                    10016,
                    buildString {
                        append("source=sign_popup,taskKey=")
                        append(task.taskKey)
                        append(",flowType=")
                        append(task.flowType)
                        append(",actionStatus=")
                        append(task.actionStatus)
                        if (pendingSk.value.isBlank().not()) { append(","); append(pendingSk.value) }
                    }
                )
                // The report above must run before this clearing, since it reads pendingSk.
                pendingPopupEN.value = null
                pendingSk.value = ""
                // dismissReward gets the request before pendingap is set to null.
                popupController.dismissReward(pendingap.value)
                pendingap.value = null
                // The cast yields null when context is not an Activity.
                viewModel.onTaskClicked(task ,context as? Activity)
            }
            else ->{
            // This report is sent even when no sign task is configured.
            viewModel.reportExtra(
                10017,
                buildString {
                    append("source=sign_popup")
                    if (pendingSk.value.isBlank().not()) { append(","); append(pendingSk.value) }
                }
            )
                if(signTaskItem==null){
                    pendingPopupEN.value = null
                    pendingSk.value = ""
                    popupController.dismissReward(pendingap.value)
                    pendingap.value = null
                    Toast.makeText(context, "签到任务未配置", Toast.LENGTH_SHORT).show()
                }
                else{
                    pendingPopupEN.value = null
                    pendingSk.value = ""
                    popupController.dismissReward(pendingap.value)
                    pendingap.value = null
                    // The copy keeps the task's other fields but fixes the key, name, reward
                    // amount of 66, trigger position and report source.
                    val cash = signTaskItem.copy(
                        taskKey = "sign_ad_reward",
                        taskName = "签到领金币",
                        rewardAmount = 66,
                        adTriggerPosition = "ad",
                        dialogReportSource = "sign_ad_reward"
                    )
                    if ( signTaskItem.interstitialEnabled){
                        val onAdRewallback = FuliTaskSheetAction(
                            viewModel = viewModel,
                            item = cash,
                            activity = context as? Activity,
                            rewardBack = 1
                        )
                        // While adLoadingFlag is true, the click starts no job and claims nothing.
                        if (!viewModel.adLoadingFlag.value) {
                            viewModel.viewModelScope.launch {
                                FuliTaskJob(
                                    viewModel = viewModel,
                                    item = cash,
                                    activity = context as? Activity,
                                    onAdRewallback = onAdRewallback
                                ).invoke()
                            }
                        }
                    }
                    else{
                        // Without the interstitial, the reward is claimed right away with
                        // fuliSafetyResolved set to false.
                        viewModel.claimTaskReward(
                            item = cash,
                            activity = context as? Activity,
                            fuliSafetyResolved = false
                        )
                    }

                }

        }

        }

    }
}
