/*
 * Routes a welfare-task click event to its handler. emit drops tasks whose button is disabled and
 * sends url and web jumps to the in-app web page. Tasks of another feature go to their callbacks
 * through dispatchTaskClick, and sub-pages recognised by resolveTaskType are requested by writing
 * a FuliDestination name into pendingAction. Other jump types open deep links through openUri,
 * launch a WeChat mini program from a payload parsed by parseWechatMiniProgramPayload, join a
 * group, or start a reward ad.
 */
package com.zq.zqbao.feature.fuli

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.zq.zqbao.data.remote.model.FuliTaskItem
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

/**
 * Holds no state of its own: each event is handled wholly inside emit, and its outcome leaves
 * through the callbacks or the three MutableState fields.
 */
internal class JumpActionCollector(
    private val context: Context,
    private val viewModel: FuliViewModel,
    private val onWebJump: (title: String, url: String) -> Unit,
    private val onTaskFinished: () -> Unit,
    private val onRewardReceived: () -> Unit,
    private val onAdClosed: () -> Unit,
    private val onShareDone: () -> Unit,
    private val onOpenBrowser: () -> Unit,
    private val onRecharge: () -> Unit,
    private val onJoinGroup: () -> Unit,
    private val pendingAction: MutableState<String?>,
    private val reserveTaskState: MutableState<FuliTaskItem?>,
    private val reserveLoading: MutableState<Boolean>,
) : FlowCollector<FuliTaskJumpEvent> {
    override suspend fun emit(value: FuliTaskJumpEvent) {
        if (isOfflineBlocked(value.task)) {
            return
        }
        // Normalised so " URL " and "url" match the branches below; a null jumpType becomes empty,
        // so only the task-type and destination routing can act on it.
        val jumpType = value.jumpType.orEmpty().trim().lowercase()
        val taskKey = value.task.taskKey

        // Computed before the url check but used only after it, so a url or web task never
        // navigates to a sub-page even when its key names one.
        val directReward = resolveTaskType(
            type = value.task.flowType,
            taskKey = taskKey,
            jumpValue = value.jumpValue,
            title = value.task.title,
            buttonText = value.task.buttonText,
        )
        if (jumpType == "url" || jumpType == "web") {
            // Only web links go through appendToken; url links are used as given, only trimmed.
            val resolvedUrl = if (jumpType == "web") normalizeAdUrl(value.jumpValue) else value.jumpValue.trim()
            if (resolvedUrl.isBlank()) {
                Toast.makeText(context, "任务链接为空", Toast.LENGTH_SHORT).show()
                return
            }
            // url tasks title the page with webTitle and web tasks with the task title; either
            // falls back to 福利任务 when blank.
            val title = if (jumpType == "url") {
                value.task.webTitle.trim().ifBlank { "福利任务" }
            } else {
                value.task.title.ifBlank { "福利任务" }
            }
            // Event 10049 carries only the first 120 characters of the resolved url.
            viewModel.reportEvent(10049, "jumpType=$jumpType,taskKey=$taskKey,url=${resolvedUrl.take(120)}")
            onWebJump(title, resolvedUrl)
            return
        }

        // Category dispatch runs only when no sub-page matched; true means a callback handled the
        // click and nothing else runs, false lets the task continue to the checks below.
        if (directReward == null) {
            if (context.dispatchTaskClick(
                    task = value.task,
                    onTaskFinished = onTaskFinished,
                    onRewardReceived = onRewardReceived,
                    onAdClosed = onAdClosed,
                    onShareDone = onShareDone,
                    onOpenBrowser = onOpenBrowser,
                    onRecharge = onRecharge,
                )
            ) {
                return
            }
        }

        when {
            // 红包雨任务：走专用页面入口。
            directReward == FuliDestination.RedbagRain -> {
                // Sub-page navigation is requested only by writing the destination's enum name
                // into pendingAction; nothing is opened here.
                pendingAction.value = FuliDestination.RedbagRain.name
                return
            }

            // 预约任务：任务流里点击时只负责打开页面。
            directReward == FuliDestination.Reserve -> {
                // The task and the cleared loading flag are written before pendingAction, so both
                // are already set when pendingAction changes.
                reserveTaskState.value = value.task
                reserveLoading.value = false
                pendingAction.value = FuliDestination.Reserve.name
                return
            }

            // url/ad 继续走任务事件本身处理，不在这里提前导航。
            jumpType == "url" || jumpType == "ad" -> Unit
            // Any other destination is requested the same way without extra state; an ad task
            // whose key names a destination is caught by the branch above and starts its ad below
            // instead.
            directReward != null -> {
                pendingAction.value = directReward.name
                return
            }
        }

        // Reached when no destination applied or the task is an ad; api, none and unknown jump
        // types do nothing.
        when (jumpType) {
            "deeplink" -> {
                viewModel.reportEvent(10049, "jumpType=deeplink,taskKey=$taskKey,target=${value.jumpValue.take(120)}")
                // openUri returns false for a blank value or any failure of startActivity, and
                // each case shows the same toast.
                val success = openUri(
                    context = context,
                    target = value.jumpValue,
                )
                if (!success) {
                    Toast.makeText(context, "未找到可处理该任务的应用", Toast.LENGTH_SHORT).show()
                }
            }

            "wechat_mini_program", "mini_program" -> {
                viewModel.reportEvent(10049, "jumpType=$jumpType,taskKey=$taskKey,target=${value.jumpValue.take(120)}")
                // A payload without originalId or userName parses to null, which counts as failure
                // and shows the retry toast without calling the WeChat manager.
                val payload = parseWechatMiniProgramPayload(value.jumpValue)
                val success = payload?.let {
                    viewModel.wechatManager.launchMiniProgram(it.miniProgramType, it.originalId, it.path)
                } ?: false
                if (!success) {
                    Toast.makeText(context, "暂时无法拉起微信小程序，请稍后重试", Toast.LENGTH_SHORT).show()
                }
            }

            "wechat_group" -> {
                viewModel.reportAction("wechat_group")
                onJoinGroup()
            }

            "ad" -> viewModel.startRewardAd(value.task, context as? Activity, value.rewardPairId, false, false, 0, "")

            "api", "none" -> Unit
        }
    }

    // A task whose button is disabled is not acted on.
    private fun isOfflineBlocked(task: FuliTaskItem): Boolean = !isTaskButtonEnabled(task)

    // Web jumps carry the user's token like the task's own url actions.
    private fun normalizeAdUrl(raw: String): String = viewModel.appendToken(raw)
}

/**
 * The welfare sub-page a task leads to, by the same keys the deep links use, the rain flow
 * type 25 and the reserve flow types 12 and 24; null when it leads to none.
 */
internal fun resolveTaskType(type: Int, taskKey: String, jumpValue: String, title: String, buttonText: String): FuliDestination? {
    // jumpValue is tried before taskKey, each trimmed, stripped of one leading slash, lowercased
    // and with hyphens turned into underscores; for example "/Fuli-Withdraw" becomes
    // "fuli_withdraw" and returns Withdraw.
    val keys = listOf(jumpValue, taskKey).map { it.trim().removePrefix("/").lowercase().replace("-", "_") }
    for (key in keys) {
        when (key) {
            "fuli_member_withdraw", "fuli_withdraw", "withdraw", "fuli/withdraw" -> return FuliDestination.Withdraw
            "fuli_non_member_withdraw", "non_member_withdraw", "fuli/non_member_withdraw" -> return FuliDestination.NonMemberWithdraw
            "fuli_level_desc", "level_desc", "fuli/level_desc" -> return FuliDestination.LevelDesc
            "fuli_account_detail", "account_detail", "fuli/account_detail" -> return FuliDestination.AccountDetail
            "fuli_reserve", "reserve", "fuli/reserve" -> return FuliDestination.Reserve
            "fuli_redbag_rain", "redbag_rain", "fuli/redbag_rain" -> return FuliDestination.RedbagRain
            "fuli_lucky_wheel", "lucky_wheel", "lottery", "fuli/lucky_wheel" -> return FuliDestination.LuckyWheel
            "fuli_lucky_prize", "lucky_prize", "fuli/lucky_prize" -> return FuliDestination.LuckyPrize
        }
    }
    // Flow type and title rules apply only when neither key matched; type 25 is checked first, and
    // a title or button text containing 预约 marks a reserve task whatever its type.
    return when {
        type == 25 -> FuliDestination.RedbagRain
        type == 12 || type == 24 || title.contains("预约") || buttonText.contains("预约") -> FuliDestination.Reserve
        else -> null
    }
}

// Tasks of another feature open its page: one callback per FuliTaskCategory, in the enum's order
// (walking, meals, sleep, quiz, invitation, desktop widget), as the quick entries take them.
internal fun Context.dispatchTaskClick(
    task: FuliTaskItem,
    onTaskFinished: () -> Unit,
    onRewardReceived: () -> Unit,
    onAdClosed: () -> Unit,
    onShareDone: () -> Unit,
    onOpenBrowser: () -> Unit,
    onRecharge: () -> Unit,
): Boolean {
    // A task with no category returns false at once, so the caller falls through to its own
    // handling.
    when (getTaskCategory(task) ?: return false) {
        FuliTaskCategory.Walker -> onTaskFinished()
        FuliTaskCategory.Eat -> onRewardReceived()
        FuliTaskCategory.Sleep -> onAdClosed()
        FuliTaskCategory.Question -> onShareDone()
        FuliTaskCategory.AgentInvitation -> onOpenBrowser()
        // The desktop-widget task asks the launcher to pin the widget; where it cannot, the task's own jump runs.
        FuliTaskCategory.DesktopWidget -> if (requestPinWidget(this)) onRecharge() else return false
    }
    // True for every handled category, including a widget pin request that succeeded.
    return true
}

/** Opens a link or deep link with whatever app handles it; false when none does. */
internal fun openUri(context: Context, target: String): Boolean {
    val text = target.trim()
    if (text.isBlank()) return false
    // ActivityNotFoundException and any other failure of startActivity become false instead of
    // propagating.
    return runCatching {
        val intent = android.content.Intent(android.content.Intent.ACTION_VIEW, Uri.parse(text))
        // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity; an Activity
        // starts it in its own task.
        if (context !is Activity) intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }.isSuccess
}

// 解析小程序跳转参数：支持 JSON 或 key=value&key=value 两种格式，解析失败返回 null。
private fun parseWechatMiniProgramPayload(raw: String): WechatMiniProgramPayload? {
    val text = raw.trim()
    if (text.isBlank()) {
        return null
    }
    // JSON parse errors and any other exception are swallowed and yield null.
    return runCatching {
        if (text.startsWith("{")) {
            val json = JSONObject(text)
            // originalId takes precedence over userName; optString gives an empty string for a
            // missing key, and a missing miniProgramType defaults to 0.
            val originalId = json.optString("originalId").ifBlank { json.optString("userName") }.trim()
            if (originalId.isBlank()) {
                null
            } else {
                WechatMiniProgramPayload(
                    originalId,
                    json.optString("path").trim(),
                    json.optInt("miniProgramType", 0),
                )
            }
        } else {
            // For example "userName=abc&path=pages%2Fhome" maps userName to abc and path to
            // pages/home after Uri.decode; a part with no "=" or with "=" first is dropped, and a
            // repeated key keeps its last value.
            val params = text.split('&').mapNotNull { part ->
                val index = part.indexOf('=')
                if (index > 0) {
                    val key = part.substring(0, index).trim()
                    if (key.isBlank()) null else key to Uri.decode(part.substring(index + 1))
                } else {
                    null
                }
            }.toMap()
            // Same precedence as the JSON form; a missing or non-numeric miniProgramType falls
            // back to 0.
            val originalId = (params["originalId"] ?: params["userName"] ?: "").trim()
            if (originalId.isBlank()) {
                null
            } else {
                WechatMiniProgramPayload(
                    originalId,
                    (params["path"] ?: "").trim(),
                    params["miniProgramType"]?.toIntOrNull() ?: 0,
                )
            }
        }
    }.getOrNull()
}
