/*
 * Dispatches a tap on a welfare-page shortcut by its type. The class implements (FuliGuideItem) ->
 * Unit, so an instance can be passed directly as the click callback. Each tap reads the current
 * task list from taskListState. Depending on the type, it reports through FuliViewModel and queues
 * work on RewardQueueManager, writes the MutableStates the caller owns (selectedTask,
 * showReserveState, buttonLabel), or calls one of the supplied callbacks. Links of type 888 and
 * 999 are checked for blank values before anything else is done with them.
 */
package com.zq.zqbao.feature.fuli

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.zq.zqbao.data.remote.model.FuliGuideItem
import com.zq.zqbao.data.remote.model.FuliTaskItem

/**
 * 快捷功能点击处理器
 *
 * 负责处理福利页快捷功能入口的点击逻辑，按入口 type 分发：
 * - type=7: 红包
 * - type=21: 任务回调
 * - type=24: 预约
 * - type=42: 邀请
 * - type=888: 内嵌 WebView 页面
 * - type=999: 外部浏览器打开链接
 * - type=107: 幸运转盘
 * - type=108: 翻牌
 * - type=32: 问答
 * - type=33: 健走
 * - type=34: 睡眠
 * - type=35: 吃饭
 */
class QuickActionClickHandler(
    private val analytics: FuliViewModel,
    private val context: Context,
    private val taskTracker: RewardQueueManager,
    private val onTaskSelected: (FuliTaskItem?, String) -> Unit,
    private val onOpenWebView: (String, String) -> Unit,
    private val onWalkerClick: () -> Unit,
    private val onEatClick: () -> Unit,
    private val onSleepClick: () -> Unit,
    private val onQuestionClick: () -> Unit,
    private val onInviteClick: () -> Unit,
    private val taskListState: State<FuliUiState>,
    private val scoreState: State<Number>,
    private val ratioState: State<Number>,
    private val selectedTask: MutableState<FuliTaskItem?>,
    private val showReserveState: MutableState<Boolean>,
    private val buttonLabel: MutableState<String>,
) : (FuliGuideItem) -> Unit {
    /**
     * State values are read at click time, so every branch sees the task list as it is at the
     * moment of the tap.
     */
    override fun invoke(item: FuliGuideItem) {
        val rewardAmounts = REWARD_AMOUNTS
        val tasks = taskListState.value.tasks
        val selectedScore = scoreState.value.toDouble()
        val currentRatio = ratioState.value.toDouble()
        when (item.type) {
            // type=7: 红包
            7 -> {
                // With no matching task, redBagTask is null and the report still goes out with
                // null; the popup is queued either way.
                val redBagTask = tasks.firstOrNull { task -> isOpenRedbagTask(task) }
                analytics.reportRewardPopup("redbag", "entry_click", redBagTask, "quick_action", "")
                taskTracker.addRedBagAutoPopup("quick_action", 0)
            }
            // type=21: 将匹配的任务交给回调处理
            21 -> {
                // Passes null to onTaskSelected when no chest task exists, so the callback must
                // handle a missing task.
                val chestTask = tasks.firstOrNull { task -> FuliViewModel.isChestTask(task) }
                onTaskSelected(chestTask, "quick_action")
            }
            // type=24: 预约
            24 -> {
                analytics.reportAction("reserve")
                // The reserve task is stored before the dialog flag is cleared and the label is
                // set; if no task matches, null is stored.
                selectedTask.value = taskListState.value.tasks.firstOrNull { task -> FuliViewModel.isReserveTask(task) }
                showReserveState.value = false
                buttonLabel.value = "Reserve"
            }
            // type=42: 邀请
            42 -> {
                analytics.reportAction("invite")
                onInviteClick()
            }
            // type=888: 内嵌 WebView
            888 -> {
                val webUrlRaw = item.url.trim()
                if (webUrlRaw.isBlank()) {
                    Toast.makeText(context, "链接为空", Toast.LENGTH_SHORT).show()
                } else {
                    // A blank name falls back to the default title "福利任务".
                    val webTitleRaw = item.name.trim().ifBlank { "福利任务" }
                    // The token is added to the trimmed URL, and that same URL is both reported
                    // and opened.
                    val webUrl = analytics.appendToken(webUrlRaw)
                    analytics.reportAction("inner_webview")
                    // The report caps the title at 30 characters and the URL at 120, e.g. a
                    // 200-character URL is reported by its first 120 characters.
                    analytics.reportEvent(
                        10049,
                        "source=quick_action,type=888,title=" +
                            webTitleRaw.take(30) +
                            ",url=" +
                            webUrl.take(120)
                    )
                    onOpenWebView(webTitleRaw, webUrl)
                }
            }
            // type=999: 外部浏览器打开链接
            999 -> {
                val externalUrl = item.url.trim()
                if (externalUrl.isBlank()) {
                    Toast.makeText(context, "链接为空", Toast.LENGTH_SHORT).show()
                } else {
                    analytics.reportAction("external_browser")
                    analytics.reportEvent(
                        10049,
                        "source=quick_action,type=999,title=" +
                            item.name.take(30) +
                            ",url=" +
                            externalUrl.take(120)
                    )
                    // A false result from openUri shows a toast instead of failing silently.
                    val opened = openUri(context, externalUrl)
                    if (!opened) {
                        Toast.makeText(context, "无法打开链接", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            // type=107: 幸运转盘
            107 -> {
                analytics.reportAction("lucky_wheel")
                // Only reports the action and changes the label; no request is made here.
                buttonLabel.value = "LuckyWheel"
            }
            // type=108: 翻牌
            108 -> {
                val flipTask = tasks.firstOrNull { task -> isFlipCardTask(task) }
                // With no flip-card task, the event reports an empty taskKey and flowType 0.
                val flipTaskKey = flipTask?.taskKey.orEmpty()
                analytics.reportEvent(
                    10024,
                    "source=quick_action,taskKey=${flipTaskKey},flowType=${flipTask?.flowType ?: 0}"
                )
                taskTracker.addFlipCardReward(Int.MAX_VALUE, "quick_action", "", "")
            }
            // type=32: 问答
            32 -> {
                analytics.reportAction("question")
                onQuestionClick()
            }
            // type=33: 健走
            33 -> {
                analytics.reportAction("walker")
                onWalkerClick()
            }
            // type=34: 睡眠
            34 -> {
                analytics.reportAction("sleep")
                onSleepClick()
            }
            // type=35: 吃饭
            35 -> {
                analytics.reportAction("eat")
                onEatClick()
            }
            // 默认：记录未知类型动作
            else -> analytics.reportAction("unknown_${item.type}")
        }
    }
}

/** The flip-card task: flowType 108 (the quick action's type), or "flip" in its key or jump. */
private fun isFlipCardTask(item: FuliTaskItem): Boolean =
    item.flowType == 108 || item.taskKey.contains("flip", ignoreCase = true) || item.jumpValue.contains("flip", ignoreCase = true)
