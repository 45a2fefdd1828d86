/*
 * Acts as a function object that turns a tap on a welfare task into the matching action. Each tap
 * is first logged as event 10006. The task is then tested against an ordered chain of kinds:
 * sign-in, more welfare, comment, open red bag, chest, coin video, url and web jumps, and finally
 * dispatchTaskClick. The first kind that matches handles the tap and returns. Any task that
 * matches none falls through to resolveTaskType, and the destination it returns decides which view
 * model calls and Compose state changes follow.
 */
package com.zq.zqbao.feature.fuli

import android.app.Activity
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import com.zq.zqbao.data.remote.model.FuliTaskItem
import config.DeviceConstants
import java.util.Locale
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class FuliTaskClickHandler(
    private val viewModel: FuliViewModel,
    private val context: android.content.Context,
    private val tracker: RewardQueueManager,
    private val onTaskAction: (FuliTaskItem, String) -> Unit,
    private val onVideoTask: () -> Unit,
    private val onOpenUrl: (String, String) -> Unit,
    private val onCheckIn: () -> Unit,
    private val onSignIn: () -> Unit,
    private val onRedbag: () -> Unit,
    private val onInvite: () -> Unit,
    private val onAdTask: () -> Unit,
    private val onCoinTask: () -> Unit,
    private val actionLabel: androidx.compose.runtime.MutableState<String?>,
    private val selectedTask: androidx.compose.runtime.MutableState<FuliTaskItem?>,
    private val dialogVisible: androidx.compose.runtime.MutableState<Boolean>
) : (FuliTaskItem) -> Unit {
    override fun invoke(task: FuliTaskItem) {
        viewModel.reportEvent(
            code = 10006,
            extra = viewModel.buildTaskLog(task, "task_panel")
        )
        val activity = context as? Activity
        // Trimming and lower-casing with Locale.ROOT makes the key and jump comparisons ignore
        // case and stray spaces, without locale-specific casing rules.
        val taskKey = task.taskKey.trim().lowercase(Locale.ROOT)
        val jumpValue = task.jumpValue.trim().lowercase(Locale.ROOT)
        val taskTitle = task.title.trim()
        val isMoreWelfareTask = taskKey == "more" || taskKey == "more_welfare" ||
            jumpValue == "/fuli/more" || jumpValue.contains("fuli/more") || taskTitle == "更多福利"
        // Sign-in is tested first, so it takes priority over every other kind. It only queues a
        // sign reward, passing Int.MAX_VALUE and a fixed message.
        if (com.zq.zqbao.feature.fuli.isSignInTask(task)) {
            tracker.addSignReward(Int.MAX_VALUE, "task_panel", "明日签到再得金币", "", "")
            return
        }
        if (isMoreWelfareTask) {
            viewModel.reportEvent(code = 10018, extra = "forceRefresh=false")
            // The panel is shown at once, before any fetch starts, so cached items appear
            // immediately.
            viewModel.adStatusState.update { state -> state.copy(visible = true) }
            val currentState = viewModel.adStatusState.value
            val hasCachedItems = currentState.items.isNotEmpty()
            // The cache stays fresh for 300000 ms. For example, if the last request was 200000 ms
            // ago it is reused, but at 300000 ms or more a new fetch starts.
            val withinCacheWindow =
                System.currentTimeMillis() - viewModel.lastRequestMillis < 5 * 60 * 1000L
            // A fetch runs if either there are no items or the cache is stale.
            if (!hasCachedItems || !withinCacheWindow) {
                viewModel.viewModelScope.launch {
                    viewModel.adStatusState.update { state -> state.copy(isLoading = true) }
                    val response = viewModel.repository.getMoreFuli()
                    response.onSuccess {
                        // Only a successful fetch updates the timestamp, so the next tap after a
                        // failure fetches again. Fetched items are stored sorted by their order
                        // field.
                        viewModel.lastRequestMillis = System.currentTimeMillis()
                        viewModel.adStatusState.update { state -> state.copy(isLoading = false, items = it.sortedBy { item -> item.order }) }
                    }.onFailure {
                        viewModel.adStatusState.update { state -> state.copy(isLoading = false) }
                        // A failure keeps any earlier items and shows the error message, or a
                        // default text if the error has none.
                        viewModel.toastFlow.value = it.message ?: "更多福利加载失败"
                    }
                }
            }
            return
        }
        if (DeviceConstants.isCommentTask(task)) {
            // When interstitials are enabled and the context is an Activity, the comment sheet
            // opens only from the startTaskReward callback.
            if (task.interstitialEnabled && activity != null) {
                viewModel.startTaskReward(task, activity) {
                    viewModel.openCommentSheet(task)
                }
            } else {
                viewModel.openCommentSheet(task)
            }
            return
        }
        if (isOpenRedbagTask(task)) {
            viewModel.reportRewardPopup("redbag", "entry_click", task, "task_panel", "")
            tracker.addRedBagAutoPopup(source = "task_panel", mask = 0)
            return
        }
        if (FuliViewModel.isChestTask(task)) {
            onTaskAction(task, "task_panel")
            return
        }
        if (isCoinWatchVideoTask(task)) {
            viewModel.reportEvent(
                code = 10058,
                extra = "action=watch_video_coin_claim_click,source=task_panel,taskKey=${task.taskKey},flowType=${task.flowType}"
            )
            viewModel.reportEvent(
                code = 10049,
                extra = "target=caipu_home,taskKey=${task.taskKey}"
            )
            onVideoTask()
            return
        }
        // A url jump uses the trimmed jumpValue, while a web jump passes it through appendToken
        // first. Both log at most the first 120 characters of the address and fall back to a
        // default title.
        if (task.jumpType.equals("url", ignoreCase = true)) {
            val url = task.jumpValue.trim()
            if (url.isBlank()) {
                Toast.makeText(context, "任务链接为空", Toast.LENGTH_SHORT).show()
            } else {
                val title = task.webTitle.trim().ifBlank { "福利任务" }
                viewModel.reportEvent(
                    code = 10049,
                    extra = "jumpType=url,taskKey=${task.taskKey},url=${url.take(120)}"
                )
                onOpenUrl(title, url)
            }
            return
        }
        if (task.jumpType.equals("web", ignoreCase = true)) {
            val normalizedUrl = viewModel.appendToken(task.jumpValue)
            if (normalizedUrl.isBlank()) {
                Toast.makeText(context, "任务链接为空", Toast.LENGTH_SHORT).show()
            } else {
                viewModel.reportEvent(
                    code = 10049,
                    extra = "jumpType=web,taskKey=${task.taskKey},url=${normalizedUrl.take(120)}"
                )
                onOpenUrl(task.title.ifBlank { "福利任务" }, normalizedUrl)
            }
            return
        }
        // If dispatchTaskClick returns true, the chain ends here.
        if (context.dispatchTaskClick(task, onCheckIn, onSignIn, onRedbag, onInvite, onAdTask, onCoinTask)) {
            return
        }
        // A red-bag rain task only sets the action label. Reserve selects the task and hides the
        // dialog. Url or ad jumps, and tasks with no resolved type, go straight to onTaskClick.
        // Every other type sets the label and then clicks, behind an interstitial reward when one
        // is enabled and an Activity exists.
        val taskType = resolveTaskType(task.flowType, task.taskKey, task.jumpValue, task.title, task.buttonText)
        if (taskType == FuliDestination.RedbagRain) {
            actionLabel.value = taskType.name
        } else if (taskType == FuliDestination.Reserve) {
            selectedTask.value = task
            dialogVisible.value = false
            actionLabel.value = taskType.name
        } else if (task.jumpType.equals("url", ignoreCase = true) || task.jumpType.equals("ad", ignoreCase = true) || taskType == null) {
            viewModel.onTaskClick(task, activity)
        } else if (task.interstitialEnabled && activity != null) {
            viewModel.startTaskReward(task, activity) {
                actionLabel.value = taskType.name
                viewModel.onTaskClick(task, activity)
            }
        } else {
            actionLabel.value = taskType.name
            viewModel.onTaskClick(task, activity)
        }
    }
}

// A red-bag task: its key or jump is open_redbag, or its title says 开红包 but not 红包雨; rain
// tasks never count.
internal fun isOpenRedbagTask(task: FuliTaskItem): Boolean {
    val taskKey = task.taskKey.trim().lowercase(Locale.ROOT)
    val jumpValue = task.jumpValue.trim().lowercase(Locale.ROOT)
    val title = task.title.trim()
    return !isRainTask(task) &&
        (taskKey == "open_redbag" || jumpValue == "open_redbag" || (title.contains("开红包") && !title.contains("红包雨")))
}
