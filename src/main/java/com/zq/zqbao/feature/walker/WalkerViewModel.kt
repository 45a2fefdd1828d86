/*
 * Runs the walk-to-earn page. It loads the server's walk page, chooses one of three scenes (not
 * exchangeable, exchangeable, exchanged), and merges today's relative step count with live
 * readings into a WalkerUiState exposed as a StateFlow. The init block registers a socket
 * listener, starts the step, connection and WeChat-auth collectors, syncs the tracking service,
 * schedules the midnight reset and loads the page. loadPage stores activePageResponse before
 * applyPageData and syncTrackingServiceState run, because both read it back. Live readings go
 * through applyRealtimeSteps, which recomputes coins and texts against the last page. When the
 * server reports the day claimed, the local start record is wiped through clearLocalWalkingState2.
 * The companion holds the pure helpers: loose map parsing, status mapping, coin arithmetic and
 * text building.
 */
package com.zq.zqbao.feature.walker

import app.support.AppLog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads.AdFlowController
import app.ads.AdPlacementRepository
import app.ads.AdSdkState
import app.ads.GroMoreAdManager
import app.ads.RewardedAdPromptManager
import app.compose.dispatch.EventReporter
import app.wechat.WechatManager
import com.zq.zqbao.ad.AdRewardOverlayActivity
import com.zq.zqbao.data.remote.model.WalkerPageResponse
import com.zq.zqbao.data.remote.model.WalkerRecordData
import com.zq.zqbao.data.remote.websocket.SocketHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 走路赚钱页面ViewModel
 * 管理页面状态、兑换逻辑、计步数据等
 */
class WalkerViewModel(
    internal val repository: WalkerRepository,
    internal val eventTracker: EventReporter,
    internal val stepSourceProvider: StepSourceReader,
    internal val wechatManager: WechatManager,
    internal val advRequest: AdPlacementRepository,
    internal val advHelper: GroMoreAdManager,
    internal val fuliRewardAdChainManager: AdFlowController,
    internal val rewardedAdPromptCenter: RewardedAdPromptManager,
    internal val socketHelper: SocketHelper,
    internal val appContext: Context
) : ViewModel() {

    // 页面状态
    internal val uiStateFlow = MutableStateFlow(WalkerUiState(loading = true))
    /**
     * Read-only view for the UI; all writes go through uiStateFlow. It starts with loading = true
     * until the first page is applied.
     */
    val uiState = uiStateFlow.asStateFlow()

    // 当前页面数据
    internal var activePageResponse: WalkerPageResponse? = null

    // 领取方式
    internal var claimMode = RewardMode.ClaimBase
    /**
     * Reset to the base claim mode and no source at the start of every applyPageData.
     */
    internal var claimSource: String? = null

    // WebSocket消息监听器
    internal val socketMessageListener = WalkerSocketListener(this)

    // 走路双倍广告会话标识
    internal var fuliSessionId: String? = null

    // The double-reward key of the exchange in progress ("walker_bonus_exchange_<millis>").
    internal var lastRequestedDate: String? = null

    // 状态标志位
    internal var exchangeRecordId: Long = 0L
    // The record id of the last rewarded double video; an exchange reuses it (FeedbackLambda kind 11).
    internal var exchangeRecordIdOverride: Long = 0L
    /**
     * Set the first time a bound wechat_werun page shows zero steps. Nothing here resets it, so
     * requestWechatStepSync fires at most once per ViewModel from applyPageData.
     */
    internal var wechatSyncRequested = false
    // Set when this page sends a WeChat login request; WalkerStateCollector binds only such results.
    internal var wechatRequested = false
    // True while syncConfiguredStepSourceBlock reads and uploads, so a second sync does not overlap.
    internal var hasBackendStart = false
    /**
     * Follows what the backend reports (counting and permission granted), not whether the service
     * process runs. Set in applyPageData and syncTrackingServiceState, and cleared by
     * clearLocalWalkingState2. It gates the WeChat bind dialog and the WeChat step sync.
     */
    internal var serviceTrackingActive = false
    /**
     * Raised when the motion permission dialog is shown, and lowered when the local walking state
     * is cleared.
     */
    internal var trackingStartRequested = false
    /**
     * Checked on entry to beginWalkingWithCurrentBaseline, so a second start request while one is
     * in progress returns early.
     */
    internal var startingWalk = false
    /**
     * One-shot per applied page. applyRealtimeSteps sets it when the local count first crosses the
     * exchange threshold, and applyPageData clears it after the reload.
     */
    internal var exchangeBoundaryRefreshTriggered = false
    /**
     * Steps counted since today's baseline, not the raw sensor total. Set to 0 when the day has
     * not started locally or the backend has not started.
     */
    internal var realtimeSteps: Long? = null
    /**
     * Record id of the double-reward video whose socket callback is awaited; cleared by
     * cancelRewardVideoWait.
     */
    internal var pendingRewardRecordId: Long? = null

    // 任务引用
    internal var dailyResetJob: Job? = null
    /**
     * Cancelled on every page apply, and re-armed only while the page waits for the exchange time.
     */
    internal var exchangeTimeRefreshJob: Job? = null
    /**
     * Guards refreshRewardOverlay, so only one reload-and-popup runs at a time.
     */
    internal var rewardRefreshJob: Job? = null
    /**
     * The job started by scheduleRewardCallbackFallback. All four jobs are cancelled in onCleared.
     */
    internal var rewardVideoWaitJob: Job? = null

    /**
     * The order matters. The listener and collectors are in place before the first load, so no
     * socket or step event is missed while refreshPage fetches asynchronously.
     */
    init {
        logSocketState("进入走路赚钱页面")
        eventTracker.showErrorMessage("进入走路赚钱页面")
        socketHelper.addMessageListener(socketMessageListener)
        viewModelScope.launch { WalkerStepsObserver(this@WalkerViewModel).observe() }
        viewModelScope.launch { WalkerConnectionObserver(this@WalkerViewModel).observe() }
        viewModelScope.launch {
            // A walker WeChat auth result binds the account, then the page reloads.
            wechatManager.authFlowView.collect(WalkerStateCollector(this@WalkerViewModel, 2))
        }
        // activePageResponse is still null here, so this only reads the service's running state
        // and sets serviceTrackingActive to false. Real syncing happens after loadPage.
        syncTrackingServiceState()
        scheduleDailyReset()
        refreshPage()
    }

    companion object {
        /**
         * Matches 翻, an optional space, a number (optionally decimal) or the letter N, an optional
         * space, then 倍. applyPageData uses it to collapse a server text such as "看视频翻 2 倍" to the
         * bare "翻倍" form.
         */
        internal val MULTIPLIER_PATTERN = Regex("翻\\s*(?:\\d+(?:\\.\\d+)?|N)\\s*倍")

        /**
         * 按顺序读取第一个非空的布尔值
         */
        fun readBoolean(map: Map<String, *>, vararg keys: String): Boolean? {
            // The first key whose value is non-null decides the result. If that value cannot be
            // read as a boolean, the result is null and later keys are not tried: for {"a":
            // "maybe", "b": true} read with keys a, b, the result is null.
            for (key in keys) {
                val value = map[key] ?: continue
                // Numbers are truncated before the zero test, so 0.5 becomes 0 and yields false,
                // while 2 yields true. Strings are trimmed and compared case-insensitively.
                return when (value) {
                    is Boolean -> value
                    is Number -> value.toInt() != 0
                    is String -> when (value.trim().lowercase(Locale.ROOT)) {
                        "1", "y", "yes", "true" -> true
                        "0", "n", "no", "false" -> false
                        else -> null
                    }
                    else -> null
                }
            }
            return null
        }

        /**
         * 按顺序读取第一个非空的数值
         */
        fun readDouble(map: Map<String, *>, vararg keys: String): Double? {
            // As with readBoolean, the first non-null value decides. With keys a, b, a value "abc"
            // under a returns null even when b holds a valid number.
            for (key in keys) {
                val value = map[key] ?: continue
                return when (value) {
                    is Number -> value.toDouble()
                    is String -> value.toDoubleOrNull()
                    else -> null
                }
            }
            return null
        }

        /**
         * 按顺序读取第一个有效的字符串，均无效时返回空串
         */
        fun readString(map: Map<String, *>, vararg keys: String): String {
            // Unlike the boolean and number readers, this one skips blank values and the literal
            // text "null" and keeps searching. It returns "" when no key yields text.
            for (key in keys) {
                val value = map[key] ?: continue
                val text = value.toString().trim()
                if (text.isNotBlank() && !text.equals("null", ignoreCase = true)) {
                    return text
                }
            }
            return ""
        }

        /** 统一的走路状态：优先取 walkStatus，否则按 walkStatusCode 映射 */
        internal fun getWalkStatusKey(response: WalkerPageResponse): String {
            // " Counting " becomes "counting". With no walkStatus, code 1 maps to "counting". An
            // unknown code gives "", which isUnifiedWalkStatus rejects, so callers fall back to
            // the legacy pageState and exchange flags.
            val walkStatus = response.walkStatus?.trim()?.lowercase(Locale.ROOT).orEmpty()
            if (walkStatus.isNotBlank()) return walkStatus
            return when (response.walkStatusCode) {
                0 -> "not_started"
                1 -> "counting"
                2 -> "claimed"
                else -> ""
            }
        }

        /** 只保留数字后解析为步数 */
        internal fun parseDigits(text: String): Long? {
            // Drops every non-digit, so the display text "12,345" parses as 12345. An empty
            // result, or a digit run too long for a Long, returns null.
            return text.filter { it.isDigit() }.toLongOrNull()
        }

        /** 提示文本 */
        internal fun buildHintText(response: WalkerPageResponse, pageState: WalkerPageState, steps: Long): String {
            // The counting scene shows the steps passed in. The exchanged scene prefers the
            // server's text and otherwise shows the server's display steps.
            return when (pageState) {
                WalkerNotExchangeableScene -> response.texts?.notExchangeableHintText ?: ""
                WalkerCountingScene -> "今日步数共计" + formatSteps(steps)
                WalkerExchangedScene -> response.texts?.exchangedHintText
                    ?: ("今日步数共计" + formatSteps(resolveDisplaySteps(response)))
            }
        }

        /** 兑换按钮文本 */
        internal fun buildButtonText(
            response: WalkerPageResponse,
            pageState: WalkerPageState,
            steps: Long,
            backendStarted: Boolean,
            walkStatus: String
        ): String {
            // In the not-exchangeable scene, the "steps not enough" text is used only once the
            // backend has started and the exchange time is reached, while steps are below the
            // minimum or earn no coins. Every other case shows the configured or default
            // "available from hour:minute" text.
            return when (pageState) {
                WalkerNotExchangeableScene -> {
                    // A missing minimum, or one below 1, becomes 1, so zero steps never count as
                    // enough.
                    val minExchangeSteps = response.setting?.minExchangeSteps?.takeIf { it >= 1L } ?: 1L
                    val stepsNotEnough = !(steps >= minExchangeSteps && calcRewardCoin(steps, response) > 0L)
                    val exchangeTimeReached =
                        response.canExchange || response.canExchangeTime || isPastExchangeTime(response)
                    if (backendStarted && exchangeTimeReached && stepsNotEnough) {
                        "步数不足，暂不可兑换"
                    } else if (walkStatus == "counting" && !response.canExchange) {
                        getNotExchangeableText(response)
                    } else {
                        getNotExchangeableText(response)
                    }
                }
                // Uses the same coin formula as the UI state. For 10,000 steps at a rate of 0.01,
                // the text reads "可兑换100金币".
                WalkerCountingScene -> "可兑换${calcRewardCoin(steps, response)}金币"
                WalkerExchangedScene -> response.texts?.exchangedText
                    ?: response.setting?.exchangedText
                    ?: "已兑换，明日再来"
            }
        }

        /** 解析显示的步数 */
        internal fun resolveDisplaySteps(response: WalkerPageResponse): Long {
            // Priority order: selected steps, then display steps, then raw steps. With selected 0,
            // display 0 and steps 500, the result is 500.
            val selectedSteps = response.selectedSteps
            if (selectedSteps > 0L) return selectedSteps
            val displaySteps = response.displaySteps
            return if (displaySteps > 0L) displaySteps else response.steps
        }

        /** 是否使用客户端本地步数 */
        internal fun usesClientSteps(stepSourceType: String): Boolean {
            // wechat_werun and unknown types are excluded, so applyPageData gives those sources no
            // client-side step count.
            return stepSourceType == "health_connect" || stepSourceType == "vendor_health" ||
                stepSourceType == "sensor" || stepSourceType == "today_step_counter" ||
                stepSourceType == "google_fit" || stepSourceType == "dylan_step_count"
        }

        /** 计算奖励金币（本地计算） */
        internal fun calcRewardCoin(step: Long, response: WalkerPageResponse?): Long {
            // Coins for a step count. With no setting, the server's exchangeGold is used, clamped
            // at 0. Otherwise steps are capped at dailyStepLimit, multiplied by stepCoinRate,
            // capped at dailyCoinLimit and truncated. Example: 12,000 steps, limit 10,000 and rate
            // 0.01 give 100.0; a coin limit of 80 makes it 80. A product of 99.9 would truncate to
            // 99.
            if (response == null || step <= 0L) return 0L
            val setting = response.setting
            if (setting == null) {
                val gainCoins = response.exchangeGold
                return if (gainCoins >= 0L) gainCoins else 0L
            }
            val safeSteps = step.coerceAtLeast(0L)
            // A negative daily step limit becomes 0, which makes the reward 0 for any step count.
            val dailyLimit = setting.dailyStepLimit.coerceAtLeast(0L)
            val minSteps = minOf(safeSteps, dailyLimit).toDouble()
            val stepCoinRate = setting.stepCoinRate
            val rateSetup = if (stepCoinRate < 0.0) 0.0 else stepCoinRate
            val baseRaw = minSteps * rateSetup
            val dailyCoinLimitRaw = setting.dailyCoinLimit
            val dailyCoinLimit = if (dailyCoinLimitRaw < 0.0) 0.0 else dailyCoinLimitRaw
            val result = minOf(baseRaw, dailyCoinLimit).toLong()
            return if (result >= 0L) result else 0L
        }

        /** 配置的步数来源，未知类型按 sensor 处理 */
        internal fun getStepAcquireType(response: WalkerPageResponse?): String {
            // A missing page, setting or type, or any unrecognised value, maps to "sensor". A
            // recognised value is returned trimmed.
            val type = response?.setting?.stepAcquireType?.trim() ?: return "sensor"
            return when (type) {
                "dylan_step_count", "google_fit", "sensor", "wechat_werun", "vendor_health",
                "health_connect", "today_step_counter" -> type
                else -> "sensor"
            }
        }

        /** 页面数据摘要，用于日志 */
        internal fun describePage(response: WalkerPageResponse): String {
            // One-line dump of the status fields, used only in log messages.
            return "date=${response.date}, steps=${response.steps}, displaySteps=${response.displaySteps}" +
                ", selectedSteps=${response.selectedSteps}, exchangeGold=${response.exchangeGold}" +
                ", walkStatus=${response.walkStatus}, walkStatusCode=${response.walkStatusCode}" +
                ", walkStatusText=${response.walkStatusText}, pageState=${response.pageState}" +
                ", canExchange=${response.canExchange}, canExchangeTime=${response.canExchangeTime}" +
                ", exchanged=${response.exchanged}, exchangeRecord=${response.exchangeRecord}"
        }

        /** Returns configured exchange time today */
        internal fun getTodayExchangeTime(response: WalkerPageResponse): Calendar {
            // Builds today's calendar at the configured start time, 19:00 by default, in the
            // device time zone. Out-of-range values are clamped, so an hour of 25 becomes 23 and a
            // minute of -5 becomes 0.
            val setting = response.setting
            val hour = (setting?.exchangeStartHour ?: 19).coerceIn(0, 23)
            val minute = (response.setting?.exchangeStartMinute ?: 0).coerceIn(0, 59)
            return Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, hour)
                set(Calendar.MINUTE, minute)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
        }

        /** 获取未达到兑换时间的文本 */
        internal fun getNotExchangeableText(response: WalkerPageResponse): String {
            // 优先从 texts 获取
            response.texts?.notExchangeableText?.let { return it }

            // 从 setting 获取
            response.setting?.notExchangeableText?.let { return it }

            // 默认文本
            val hour = response.setting?.exchangeStartHour ?: 19
            // This fallback text uses the raw configured values without clamping. Minute 0 gives
            // "晚上19:00后可兑换" and minute 5 gives "晚上19:05后可兑换".
            val minute = response.setting?.exchangeStartMinute ?: 0
            return if (minute == 0) {
                "晚上${hour}:00后可兑换"
            } else {
                "晚上$hour:${minute.toString().padStart(2, '0')}后可兑换"
            }
        }

        /** 每三位插入逗号 */
        internal fun formatSteps(steps: Long): String {
            // Walks the digits from the right and puts a comma before every third one. For
            // example, 1234567 becomes "1,234,567" and 999 stays "999".
            val digits = steps.toString()
            val builder = StringBuilder()
            var count = 0
            for (index in digits.lastIndex downTo 0) {
                if (count > 0 && count % 3 == 0) {
                    builder.insert(0, ',')
                }
                builder.insert(0, digits[index])
                count++
            }
            return builder.toString()
        }

        /** 后端是否处于计步中 */
        internal fun isBackendCounting(response: WalkerPageResponse): Boolean {
            // A unified status decides on its own. Without one, a claimed page is not counting.
            // Any other page counts as counting unless all of these hold: it cannot exchange, it
            // shows no steps, it has no lastSyncAt, and its pageState is not walking, started or
            // exchangeable.
            val walkStatus = getWalkStatusKey(response)
            if (isUnifiedWalkStatus(walkStatus)) {
                return walkStatus == "counting"
            }
            if (isBackendClaimed(response)) return false
            val pageState = response.pageState?.trim()?.lowercase(Locale.ROOT).orEmpty()
            if (!response.canExchange && resolveDisplaySteps(response) <= 0L) {
                val lastSyncAt = response.lastSyncAt
                if (lastSyncAt.isNullOrBlank() && pageState != "walking" && pageState != "started" &&
                    pageState != "exchangeable"
                ) {
                    return false
                }
            }
            return true
        }

        /** 后端是否已领取 */
        internal fun isBackendClaimed(response: WalkerPageResponse): Boolean {
            // Without a unified status, any of these means claimed: the exchanged flag, pageState
            // "exchanged" or "claimable", or a non-null exchange record.
            val walkStatus = getWalkStatusKey(response)
            if (isUnifiedWalkStatus(walkStatus)) {
                return walkStatus == "claimed"
            }
            val pageState = response.pageState?.trim()?.lowercase(Locale.ROOT).orEmpty()
            return response.exchanged || pageState == "exchanged" || pageState == "claimable" ||
                response.exchangeRecord != null
        }

        /** Returns true if current time is past configured exchange time */
        internal fun isPastExchangeTime(response: WalkerPageResponse): Boolean {
            val now = Calendar.getInstance()
            val exchangeTime = getTodayExchangeTime(response)
            // Inclusive comparison, so exactly 19:00:00.000 already counts as past for the default
            // time.
            return now.timeInMillis >= exchangeTime.timeInMillis
        }

        internal fun isUnifiedWalkStatus(walkStatus: String): Boolean {
            return walkStatus == "not_started" || walkStatus == "counting" || walkStatus == "claimed"
        }
    }

    // ==================== 对外方法 ====================

    /**
     * 应用实时步数
     */
    fun applyRealtimeSteps(baseSteps: Long, stepSourceType: String) {
        // The input is already relative to today's baseline. The steps run in this order: a
        // claimed day wipes local state; a day not started locally is ignored; otherwise the
        // stored count is raised to the larger value, and the scene, coins and texts are
        // recomputed from the last page.
        val currentPageState = uiStateFlow.value.pageState
        val backendClaimed = activePageResponse?.let { isBackendClaimed(it) }
        val startedToday = DailyStartStore.isStartedToday(appContext, stepSourceType)
        val storedRelative = DailyStartStore.getRelativeSteps(appContext, stepSourceType)
        AppLog.d(
            "[walker.steps] vm_apply_realtime_start type=$stepSourceType, inputSteps=$baseSteps, alreadyRelative=true, pageState=$currentPageState, backendClaimed=$backendClaimed, hasStartedToday=$startedToday, storedRelative=$storedRelative, localRealtimeSteps=$realtimeSteps"
        )

        // 已领取：删除本地启动信息
        val claimedPage = activePageResponse
        // Either the UI already shows the exchanged scene or the server says claimed. The start
        // record is wiped and any running service stopped, so later readings are not applied.
        if (uiStateFlow.value.pageState == WalkerExchangedScene || (claimedPage != null && isBackendClaimed(claimedPage))) {
            markClaimedAndClear(stepSourceType, "applyRealtimeSteps_claimed")
            AppLog.d("[walker.steps] vm_apply_realtime_ignored_claimed type=$stepSourceType, steps=$baseSteps")
            return
        }

        // 今日未开始：忽略
        if (!DailyStartStore.isStartedToday(appContext, stepSourceType)) {
            // A reading that arrives before today's start record exists is dropped, and the
            // in-memory count is zeroed.
            realtimeSteps = 0L
            AppLog.d("[walker.steps] vm_apply_realtime_ignored_not_started_today type=$stepSourceType, steps=$baseSteps")
            return
        }

        // 只保留当日最大的相对步数
        var updatedRelative: Long? = null
        // The stored relative count only rises during the day. With 800 stored, an input of 600
        // keeps 800 and an input of 900 writes 900. This is the same preferences file that
        // clearLocalWalkingState2 wipes.
        if (DailyStartStore.isStartedToday(appContext, stepSourceType)) {
            val prefs = appContext.getSharedPreferences("walker_daily_start", Context.MODE_PRIVATE)
            val storedSteps = prefs.getLong("relative_steps", 0L)
            val maxValue = maxOf(storedSteps.coerceAtLeast(0L), baseSteps.coerceAtLeast(0L))
            prefs.edit().putLong("relative_steps", maxValue).apply()
            updatedRelative = maxValue
        }
        // Falls back to the clamped input only if the stored-maximum step did not run.
        val normalizedSteps = (updatedRelative ?: baseSteps.coerceAtLeast(0L)).coerceAtLeast(0L)
        realtimeSteps = normalizedSteps

        val baseFormatted = formatSteps(normalizedSteps)

        // 更新UI状态
        uiStateFlow.update { current ->
            if (current.pageState == WalkerExchangedScene) {
                // Once exchanged, the UI state is frozen against further step updates.
                current
            } else {
                val loadedPage = activePageResponse
                val coins = calcRewardCoin(normalizedSteps, loadedPage)
                // Without a page, the current scene is kept. A counting backend becomes
                // exchangeable only when the minimum steps are met, coins are positive and the
                // exchange time is reached. Example: minimum 1,000, 1,200 steps, 12 coins, at
                // 20:00 with a 19:00 start: exchangeable. At 18:00 with no server flag: not
                // exchangeable.
                val newState = when {
                    loadedPage == null -> current.pageState
                    isBackendClaimed(loadedPage) -> WalkerExchangedScene
                    isBackendCounting(loadedPage) -> {
                        val baseLimitSteps = loadedPage.setting?.minExchangeSteps?.takeIf { it >= 1L } ?: 1L
                        val exchangeTimeReached = loadedPage.canExchange || loadedPage.canExchangeTime ||
                            isPastExchangeTime(loadedPage)
                        if (normalizedSteps >= baseLimitSteps && coins > 0L && exchangeTimeReached) {
                            WalkerCountingScene
                        } else {
                            WalkerNotExchangeableScene
                        }
                    }
                    else -> current.pageState
                }
                val backendStarted = if (loadedPage != null) isBackendCounting(loadedPage) else current.hasStartedWalking
                val dialogState = current.dialogState.let {
                    // An open exchange confirmation is rebuilt with the new coin amount, so it
                    // never shows a stale figure.
                    if (it is ExchangeConfirmDialog) ExchangeConfirmDialog(coins) else it
                }
                val buttonText = if (loadedPage != null) {
                    buildButtonText(loadedPage, newState, normalizedSteps, backendStarted, getWalkStatusKey(loadedPage))
                } else {
                    current.actionText
                }
                val hintText = if (loadedPage != null) {
                    buildHintText(loadedPage, newState, normalizedSteps)
                } else {
                    current.actionHintText
                }
                // hasStartedWalking is forced true because a reading only reaches this point after
                // today's start was recorded.
                current.copy(
                    pageState = newState,
                    todayStepsText = baseFormatted,
                    totalStepsText = baseFormatted,
                    exchangeableCoins = coins,
                    actionText = buttonText,
                    actionHintText = hintText,
                    dialogState = dialogState,
                    hasStartedWalking = true
                )
            }
        }

        AppLog.d(
            "[walker.steps] vm_apply_realtime_ui type=$stepSourceType, alreadyRelative=true, inputSteps=$baseSteps, normalized=$normalizedSteps, formattedSteps=$baseFormatted, storedRelative=${DailyStartStore.getRelativeSteps(appContext, stepSourceType)}"
        )

        // 本地步数达到兑换门槛时刷新一次页面
        val loadedPage = activePageResponse
        // Reloads the page once when the configured source's local count first reaches the minimum
        // after exchange time, so the scene follows fresh server flags. The flag stops repeat
        // reloads until the next applyPageData.
        if (loadedPage != null && !exchangeBoundaryRefreshTriggered && !isBackendClaimed(loadedPage) &&
            uiStateFlow.value.pageState == WalkerNotExchangeableScene &&
            getStepAcquireType(loadedPage) == stepSourceType && isPastExchangeTime(loadedPage)
        ) {
            val minExchangeSteps = loadedPage.setting?.minExchangeSteps?.takeIf { it >= 1L } ?: 1L
            if (normalizedSteps >= minExchangeSteps) {
                exchangeBoundaryRefreshTriggered = true
                AppLog.d(
                    "refreshAfterRealtimeStepsIfExchangeable() local steps reached exchange boundary type=$stepSourceType, steps=$normalizedSteps, minExchangeSteps=$minExchangeSteps"
                )
                refreshPage()
            }
        }
    }

    /**
     * 开始走路（记录当前基线）
     */
    fun beginWalkingWithCurrentBaseline(stepSourceType: String) {
        // Blocks a second start while one is still being set up.
        if (startingWalk) {
            AppLog.d("beginWalkingWithCurrentBaseline() skipped: already starting type=$stepSourceType")
            return
        }
        val currentPage = activePageResponse
        // A claimed day cannot be started again. Local state is wiped and the page switches
        // straight to the exchanged scene with an error message.
        if (currentPage != null && isBackendClaimed(currentPage)) {
            markClaimedAndClear(stepSourceType, "beginWalkingWithCurrentBaseline_claimed")
            uiStateFlow.update {
                it.copy(
                    pageState = WalkerExchangedScene,
                    exchangeableCoins = 0L,
                    isExchanged = true,
                    loading = false,
                    errorMessage = "今日已兑换，明日再来"
                )
            }
            return
        }

        viewModelScope.launch {
            // The server has started the day (startWalking); this records today's baseline from a
            // fresh reading, starts the service and reloads the page.
            BeginWalkingCoroutine(this@WalkerViewModel, stepSourceType).run()
        }
    }

    /**
     * 取消奖励视频等待
     */
    fun cancelRewardVideoWait(trigger: String) {
        // Logs only when something was actually pending. The id and job are cleared either way.
        if (pendingRewardRecordId != null || rewardVideoWaitJob?.isActive == true) {
            AppLog.d("清理走路双倍广告WebSocket等待状态 reason=$trigger, pendingRecordId=$pendingRewardRecordId")
        }
        pendingRewardRecordId = null
        rewardVideoWaitJob?.cancel()
        rewardVideoWaitJob = null
    }

    /**
     * 等待走路双倍广告的WebSocket回调
     */
    fun scheduleRewardCallbackFallback(recordId: Long, reason: String, replaceExisting: Boolean = false) {
        // The pending id is overwritten even when a duplicate request is then ignored, so the
        // running job compares against the newest id.
        pendingRewardRecordId = recordId
        if (rewardVideoWaitJob?.isActive == true) {
            if (!replaceExisting) {
                AppLog.d("走路双倍广告已在等待WebSocket回调，忽略重复兜底 reason=$reason, recordId=$recordId")
                return
            }
            rewardVideoWaitJob?.cancel()
        }
        // The job checks the id at once and then hands off to refreshRewardOverlay, which itself
        // ignores calls while a refresh is running.
        rewardVideoWaitJob = viewModelScope.launch {
            // This no longer matches if cancelRewardVideoWait or a newer schedule changed the
            // pending id before the job ran.
            if (pendingRewardRecordId == recordId) {
                refreshRewardOverlay(recordId, reason)
            }
        }
    }

    /**
     * 获取当前步数
     */
    fun getCurrentSteps(): Long {
        // Reads the count back from the formatted UI text: "1,234" gives 1234. It then tries the
        // today text, then the in-memory count, and finally returns 0.
        parseDigits(uiStateFlow.value.totalStepsText)?.let { return it }
        parseDigits(uiStateFlow.value.todayStepsText)?.let { return it }
        return realtimeSteps?.coerceAtLeast(0L) ?: 0L
    }

    /**
     * 可兑换金币：有步数时按本地步数计算，否则取当前展示值
     */
    fun calcExchangeableCoins(response: WalkerPageResponse?): Long {
        val steps = getCurrentSteps()
        // Recomputes from live steps when possible. Otherwise it returns the coins last shown,
        // never negative.
        if (response != null && steps > 0L) {
            return calcRewardCoin(steps, response)
        }
        return uiStateFlow.value.exchangeableCoins.coerceAtLeast(0L)
    }

    /**
     * 获取兑换记录 ID，从当前记录或页面记录获取
     */
    fun getExchangeRecordId(): Long {
        // A positive local id wins. Otherwise the page's record id is used when positive, and 0
        // means no record.
        exchangeRecordId.takeIf { it > 0L }?.let { return it }
        return activePageResponse?.exchangeRecord?.id?.takeIf { it > 0L } ?: 0L
    }

    /**
     * 启动后台步数追踪
     */
    fun startBackgroundTracking(stepSourceType: String): Boolean {
        // Only service-backed types run in the background. The return value is whether the service
        // reports running for this type afterwards, not whether the start call succeeded.
        if (!WalkerStepTrackingService.isServiceBackedType(stepSourceType)) return false

        val loaded = activePageResponse
        if (loaded != null && isBackendClaimed(loaded)) {
            markClaimedAndClear(stepSourceType, "startBackgroundStepTrackingIfNeeded_claimed")
            return false
        }

        if (!canStartForType(stepSourceType)) {
            AppLog.d("startBackgroundStepTrackingIfNeeded() permission missing type=$stepSourceType")
            return false
        }

        // The start may throw. On failure the flag is lowered and a retry message is shown instead
        // of crashing.
        runCatching { WalkerStepTrackingService.start(appContext, stepSourceType) }
            .onSuccess {
                serviceTrackingActive = true
                AppLog.d("startBackgroundStepTrackingIfNeeded() requested service start type=$stepSourceType")
            }
            .onFailure { error ->
                serviceTrackingActive = false
                uiStateFlow.update { it.copy(errorMessage = "启动计步服务失败，请稍后重试") }
                AppLog.d("startBackgroundStepTrackingIfNeeded() failed type=$stepSourceType: ${error.message}")
            }

        return WalkerStepTrackingService.isRunningFor(stepSourceType)
    }

    /**
     * 兑换前置条件校验
     */
    fun validateExchangePreconditions(): Boolean {
        // Returns true only for a counting backend whose steps reach the minimum and whose shown
        // coins and recomputed coins are both positive. Every other path sets an error message and
        // returns false.
        val loadedPage = activePageResponse

        if (loadedPage != null && isBackendClaimed(loadedPage)) {
            // 已领取：删除本地启动信息
            markClaimedAndClear(getStepAcquireType(loadedPage), "validateExchangePreconditions_claimed")
            uiStateFlow.update {
                it.copy(
                    pageState = WalkerExchangedScene,
                    exchangeableCoins = 0L,
                    isExchanged = true,
                    errorMessage = "今日已兑换，明日再来"
                )
            }
        } else if (loadedPage != null && isBackendCounting(loadedPage)) {
            // Taken from the displayed step text, so it matches what the user sees.
            val steps = getCurrentSteps()
            val requiredSteps = loadedPage.setting?.minExchangeSteps?.takeIf { it >= 1L } ?: 1L

            if (steps < requiredSteps) {
                // 开始走路后尚无步数
                uiStateFlow.update { it.copy(errorMessage = "开始走路后产生步数才可兑换") }
            } else {
                // Both the coins on screen and a fresh computation must be positive. If either is
                // zero, the page drops back to the not-exchangeable scene and the dialog closes.
                if (uiStateFlow.value.exchangeableCoins > 0L && calcExchangeableCoins(loadedPage) > 0L) {
                    return true
                }
                // 可兑换金币为0：提示步数不足
                uiStateFlow.update {
                    it.copy(
                        pageState = WalkerNotExchangeableScene,
                        exchangeableCoins = 0L,
                        actionText = "步数不足，暂不可兑换",
                        dialogState = null,
                        loading = false,
                        errorMessage = "步数不足，暂不可兑换"
                    )
                }
            }
        } else {
            // 未开始：提示开始走路
            uiStateFlow.update { it.copy(errorMessage = "请先点击开始走路") }
        }

        return false
    }

    /**
     * 获取活动识别权限，不需要时返回 null
     */
    fun getActivityPermission(): String? {
        // Same mapping as hasRequiredRuntimePermission. Activity recognition has been a runtime
        // permission since Android 10 (API 29); before that, and for other sources, there is
        // nothing to request.
        return when (currentStepAcquireType()) {
            "today_step_counter", "sensor", "dylan_step_count" -> {
                // Android 10+ 需要活动识别权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    "android.permission.ACTIVITY_RECOGNITION"
                } else null
            }
            else -> null
        }
    }

    /**
     * 显示奖励弹窗
     */
    fun showRewardOverlay(coinAmount: Double, adSessionId: String, source: String) {
        val trimmed = adSessionId.trim()
        // The popup appears only for a non-blank session id and a positive coin amount.
        if (trimmed.isNotBlank() && !(coinAmount <= 0.0)) {
            val shown = AdRewardOverlayActivity.showRewardPopup(appContext, coinAmount, 0.0, trimmed, source, true, false)
            AppLog.d("走路双倍奖励图片弹层: source=$source, shown=$shown, adSessionId=$trimmed, coinAmount=$coinAmount")

            // 清理会话标识
            if (fuliSessionId == trimmed) {
                fuliSessionId = null
            }
            return
        }
        AppLog.d("走路双倍奖励弹层跳过: source=$source, adSessionId=$trimmed, coinAmount=$coinAmount")
    }

    /**
     * 处理微信绑定对话框
     */
    fun handleWechatBindDialog() {
        // Skipping the bind has two outcomes. For wechat_werun, local state is wiped and a hint to
        // authorise WeChat is shown. For any other source, the motion permission dialog opens
        // instead.
        logWalkEvent("wechat_bind_dialog_dismiss", "")

        val stepSource = currentStepAcquireType()
        AppLog.d("dismissWechatBindDialogAndFallback() user skipped WeChat bind, configured type=$stepSource")

        // 微信步数源：清理本地启动信息并提示绑定
        if (stepSource == "wechat_werun") {
            clearLocalWalkingState2(stepSource, "wechat_bind_dialog_dismiss", refresh = true)
            uiStateFlow.update {
                it.copy(
                    hasStartedWalking = false,
                    shouldShowWechatBindDialog = false,
                    loading = false,
                    errorMessage = "授权微信后，将同步微信运动步数用于兑换金币"
                )
            }
            return
        }

        // 其他步数源：显示权限请求
        showPermissionRequest()
    }

    /**
     * 权限对话框被关闭
     */
    fun showPermissionDismiss() {
        // Declining the permission wipes today's local start, stops tracking and closes the
        // dialog.
        val stepSource = currentStepAcquireType()
        logWalkEvent("permission_dismiss", "type=$stepSource")

        clearLocalWalkingState2(stepSource, "motion_permission_dismiss", refresh = true)

        // 更新对话框状态
        uiStateFlow.update { current ->
            current.copy(hasStartedWalking = false, shouldShowMotionPermissionDialog = false)
        }
    }

    /** Handles a reward ad callback by refreshing the page */
    fun refreshRewardOverlay(recordId: Long, reason: String) {
        // Ignores overlapping triggers. It reloads the page first, then shows the popup only if
        // both an exchange record and a double-reward session exist, using the record's coin
        // amount.
        if (rewardRefreshJob?.isActive == true) {
            AppLog.d("走路双倍广告回调刷新已在进行，忽略重复触发 reason=$reason, recordId=$recordId")
            return
        }
        rewardRefreshJob = viewModelScope.launch {
            loadPage()
            val record = activePageResponse?.exchangeRecord ?: return@launch
            val sessionId = fuliSessionId ?: return@launch
            showRewardOverlay(resolveRecordCoin(record), sessionId, reason)
        }
    }

    // ==================== 私有方法 ====================

    /**
     * 应用页面数据
     */
    internal fun applyPageData(response: WalkerPageResponse) {
        // Order of work: reset the claim mode; derive the status flags; normalise the date; wipe
        // local state for a claimed, not-started or different-day page; restore a missing local
        // start while the server counts; resolve client steps; choose the scene; replace the UI
        // state; arm the exchange-time reload and the WeChat sync.
        claimMode = RewardMode.ClaimBase
        claimSource = null
        val stepSourceType = getStepAcquireType(response)
        val walkStatus = getWalkStatusKey(response)
        val hasUnifiedWalkStatus = isUnifiedWalkStatus(walkStatus)
        val notStarted = hasUnifiedWalkStatus && walkStatus == "not_started"
        val counting = hasUnifiedWalkStatus && walkStatus == "counting"
        val backendClaimed = isBackendClaimed(response)
        val backendCounting = isBackendCounting(response)
        // A claimed day also counts as started, so claimed pages take the started branches where
        // those are not excluded separately.
        val backendStarted = backendCounting || backendClaimed
        val serviceBackedType = WalkerStepTrackingService.isServiceBackedType(stepSourceType)
        val serverDisplaySteps = resolveDisplaySteps(response)

        // 后端日期兼容 yyyy-MM-dd 与 yyyyMMdd
        val rawDate = response.date?.trim().orEmpty()
        // Accepts the forms yyyy-MM-dd (the first 10 characters) and yyyyMMdd (rewritten as
        // yyyy-MM-dd). Anything else becomes null.
        val walkerDate: String? = when {
            rawDate.isBlank() -> null
            rawDate.length >= 10 && rawDate[4] == '-' && rawDate[7] == '-' -> rawDate.take(10)
            rawDate.length >= 8 && rawDate.take(8).all { it.isDigit() } ->
                rawDate.substring(0, 4) + "-" + rawDate.substring(4, 6) + "-" + rawDate.substring(6, 8)
            else -> null
        }
        // A missing or unreadable date counts as today. Otherwise it must equal the device's local
        // date.
        val sameWalkerDate = walkerDate == null ||
            walkerDate == SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        val localStartedToday = DailyStartStore.isStartedToday(appContext, stepSourceType)
        AppLog.d(
            "[walker.steps] vm_apply_page_start type=$stepSourceType, walkStatus=$walkStatus, backendCounting=$backendCounting, backendClaimed=$backendClaimed, backendStarted=$backendStarted, sameWalkerDate=$sameWalkerDate, localStartedToday=$localStartedToday, localRealtimeSteps=$realtimeSteps, serverDisplaySteps=$serverDisplaySteps, rawPage=${describePage(response)}"
        )

        // Wiped without touching the UI text, because the whole UI state is replaced further down.
        if (backendClaimed) {
            clearLocalWalkingState2(stepSourceType, "applyPageData_claimed", refresh = false)
        } else if (notStarted || !sameWalkerDate) {
            clearLocalWalkingState2(
                stepSourceType,
                "applyPageData_" + (if (notStarted) "not_started" else "date_changed"),
                refresh = false
            )
        }

        // 后端计步中但本地未记录开始：恢复本地开始信息
        if (!localStartedToday && !backendClaimed && backendCounting && sameWalkerDate && usesClientSteps(stepSourceType)) {
            if (!canStartForType(stepSourceType)) {
                AppLog.d(
                    "[walker.steps] vm_restore_local_start_skip_permission type=$stepSourceType, backendCounting=$backendCounting, sameWalkerDate=$sameWalkerDate"
                )
            } else {
                val cachedSteps = repository.getLocalSteps(stepSourceType) ?: 0L
                val baselineSteps = maxOf(serverDisplaySteps.coerceAtLeast(0L), cachedSteps.coerceAtLeast(0L))
                DailyStartStore.saveDailyStart(appContext, stepSourceType, baselineSteps, "backend_counting_restore")
                val restoredRelative = DailyStartStore.getRelativeSteps(appContext, stepSourceType) ?: 0L
                realtimeSteps = restoredRelative
                serviceTrackingActive = true
                AppLog.d(
                    "[walker.steps] vm_restore_local_start type=$stepSourceType, backendCounting=$backendCounting, serverDisplaySteps=$serverDisplaySteps, cachedSteps=$cachedSteps, baselineSteps=$baselineSteps, restoredRelative=$restoredRelative"
                )
                // Service-backed types restart the service. Other client types take one reading
                // through restoreLocalStart without reloading.
                if (WalkerStepTrackingService.isServiceBackedType(stepSourceType)) {
                    startBackgroundTracking(stepSourceType)
                } else {
                    restoreLocalStart(false)
                }
            }
        }

        // Used only in the logs below.
        val startedAfterRestore = DailyStartStore.isStartedToday(appContext, stepSourceType)
        val clientSteps: Long
        // Client steps are used only for a started, unclaimed, same-day page on a client source,
        // as the larger of memory and stored. Memory 1,500 and stored 1,400 give 1,500.
        if (!backendClaimed && backendStarted && sameWalkerDate && usesClientSteps(stepSourceType)) {
            if (DailyStartStore.isStartedToday(appContext, stepSourceType)) {
                val memorySteps = realtimeSteps ?: 0L
                val storedSteps = DailyStartStore.getRelativeSteps(appContext, stepSourceType) ?: 0L
                clientSteps = maxOf(realtimeSteps ?: 0L, storedSteps).coerceAtLeast(0L)
                AppLog.d(
                    "[walker.steps] vm_resolve_client_steps type=$stepSourceType, memorySteps=$memorySteps, storedSteps=$storedSteps, resolvedSteps=$clientSteps"
                )
            } else {
                AppLog.d("[walker.steps] vm_resolve_client_steps_zero type=$stepSourceType, reason=not_started_today")
                clientSteps = 0L
            }
        } else {
            val shouldUseClient = usesClientSteps(stepSourceType)
            AppLog.d(
                "[walker.steps] vm_resolve_client_steps_zero type=$stepSourceType, reason=guard, backendClaimed=$backendClaimed, backendStarted=$backendStarted, sameWalkerDate=$sameWalkerDate, shouldUseClient=$shouldUseClient"
            )
            clientSteps = 0L
        }

        val hasPermission = canStartForType(stepSourceType)
        // This may start the service. The flag it returns feeds only the log.
        val serviceActive = if (backendCounting && hasPermission && serviceBackedType) {
            startTrackingServiceIfNeeded(stepSourceType)
        } else {
            false
        }
        // Follows the backend and the permission, not whether the service is really running.
        serviceTrackingActive = backendCounting && hasPermission
        if (!backendStarted) {
            serviceTrackingActive = false
            realtimeSteps = 0L
        } else {
            realtimeSteps = clientSteps.coerceAtLeast(0L)
        }
        // Displayed steps come only from the client count. A wechat_werun page therefore shows 0
        // here, which is what the WeChat sync check at the end reacts to.
        val resolvedDisplaySteps = if (backendStarted) clientSteps.coerceAtLeast(0L) else 0L
        val exchangeableCoins = if (!backendClaimed && resolvedDisplaySteps > 0L) {
            calcRewardCoin(resolvedDisplaySteps, response)
        } else {
            0L
        }

        if (resolvedDisplaySteps <= 0L) {
            AppLog.d(
                "applyPageData resolvedDisplaySteps=0: walkStatus=$walkStatus, hasUnifiedWalkStatus=$hasUnifiedWalkStatus, backendStarted=$backendStarted, sameWalkerDate=$sameWalkerDate, localStartedToday=$startedAfterRestore, serverDisplaySteps=$serverDisplaySteps, cachedLocalSteps=$clientSteps, raw steps=${response.steps}, displaySteps=${response.displaySteps}, selectedSteps=${response.selectedSteps}, selectedSource=${response.selectedSource}, riskStatus=${response.riskStatus}, riskReason=${response.riskReason}, sourceSteps=${response.sourceSteps}, lastSyncAt=${response.lastSyncAt}"
            )
        }
        AppLog.d(
            "applyPageData raw steps=${response.steps}, displaySteps=${response.displaySteps}, selectedSteps=${response.selectedSteps}, serverDisplaySteps=$serverDisplaySteps, cachedLocalSteps=$clientSteps, walkStatus=$walkStatus, walkStatusCode=${response.walkStatusCode}, walkStatusText=${response.walkStatusText}, backendStarted=$backendStarted, sameWalkerDate=$sameWalkerDate, localStartedToday=$startedAfterRestore, serviceBackedType=$serviceBackedType, serviceActive=$serviceActive, resolvedDisplaySteps=$resolvedDisplaySteps, sourceSteps=${response.sourceSteps}, selectedSource=${response.selectedSource}, exchangeGold=${response.exchangeGold}, pageState=${response.pageState}, canExchange=${response.canExchange}, canExchangeTime=${response.canExchangeTime}, exchanged=${response.exchanged}"
        )

        val todayStepsText = formatSteps(resolvedDisplaySteps)
        val totalStepsText = formatSteps(resolvedDisplaySteps)
        val minExchangeSteps = response.setting?.minExchangeSteps?.takeIf { it >= 1L } ?: 1L
        val hasEnoughSteps = resolvedDisplaySteps >= minExchangeSteps
        val hasCoins = exchangeableCoins > 0L
        val exchangeTimeReached = response.canExchangeTime || isPastExchangeTime(response)
        val exchangeableFlag = response.canExchange || response.pageState == "exchangeable"
        // The first matching rule wins. Claimed means exchanged. A unified not_started is not
        // exchangeable, and unified counting needs steps, coins and time. Legacy pages map
        // claimable or exchanged to exchanged. Otherwise a legacy page with enough steps and coins
        // becomes exchangeable once canExchange, pageState "exchangeable" or the time allows it.
        val pageState: WalkerPageState = when {
            backendClaimed -> WalkerExchangedScene
            notStarted -> WalkerNotExchangeableScene
            counting && hasEnoughSteps && hasCoins && exchangeTimeReached -> WalkerCountingScene
            counting -> WalkerNotExchangeableScene
            !hasUnifiedWalkStatus && response.pageState == "claimable" ||
                !hasUnifiedWalkStatus && (response.exchanged || response.pageState == "exchanged") ->
                WalkerExchangedScene
            !backendStarted || !hasEnoughSteps || !hasCoins || !exchangeableFlag && !exchangeTimeReached ->
                WalkerNotExchangeableScene
            else -> WalkerCountingScene
        }

        val hasStartedWalking = backendCounting && hasPermission
        // Only while tracking is active, the source is wechat_werun and the server asks for a
        // bind.
        val showWechatBindDialog = serviceTrackingActive &&
            getStepAcquireType(response) == "wechat_werun" && response.needWechatBind
        val buttonText = buildButtonText(response, pageState, resolvedDisplaySteps, backendStarted, walkStatus)
        val hintText = buildHintText(response, pageState, resolvedDisplaySteps)
        // A blank or missing server text falls back to the default label.
        val rewardVideoButtonText = response.texts?.rewardVideoButtonText?.takeIf { !it.isBlank() }
            ?: "看视频翻倍领金币"
        val ruleConfirmText = response.texts?.ruleConfirmText ?: "好的"
        // The whole state is replaced. Any field not passed here returns to its constructor
        // default, so transient values such as an open dialog or an error message do not survive a
        // page apply.
        uiStateFlow.value = WalkerUiState(
            pageState = pageState,
            todayStepsText = todayStepsText,
            totalStepsText = totalStepsText,
            exchangeableCoins = exchangeableCoins,
            isExchanged = backendClaimed,
            actionText = buttonText,
            actionHintText = hintText,
            rewardVideoButtonText = MULTIPLIER_PATTERN.replace(rewardVideoButtonText, "翻倍"),
            ruleConfirmText = ruleConfirmText,
            hasStartedWalking = hasStartedWalking,
            wechatBound = response.wechatBound,
            shouldShowWechatBindDialog = showWechatBindDialog,
            loading = false
        )
        AppLog.d(
            "[walker.steps] vm_apply_page_ui type=$stepSourceType, pageState=$pageState, displaySteps=$resolvedDisplaySteps, todayStepsText=$todayStepsText, totalStepsText=$totalStepsText, exchangeableCoins=$exchangeableCoins, hasStartedWalking=${backendCounting && hasPermission}"
        )

        // Re-arms the one-shot threshold reload for the page just applied.
        exchangeBoundaryRefreshTriggered = false
        exchangeTimeRefreshJob?.cancel()
        // 未到兑换时间：到点后刷新页面
        if (!response.exchanged && pageState == WalkerNotExchangeableScene) {
            val now = Calendar.getInstance()
            val target = getTodayExchangeTime(response)
            val delayMs = target.timeInMillis - now.timeInMillis
            if (delayMs > 0L) {
                AppLog.d("scheduleExchangeTimeRefreshIfNeeded() target=${target.time}, delayMs=$delayMs")
                exchangeTimeRefreshJob = viewModelScope.launch {
                    delay(delayMs)
                    refreshPage()
                }
            }
        }

        // A bound wechat_werun page with no steps asks for one sync and reload. The flag stops
        // this from looping on later applies.
        if (serviceTrackingActive && stepSourceType == "wechat_werun" && response.wechatBound &&
            resolvedDisplaySteps <= 0L && !wechatSyncRequested
        ) {
            wechatSyncRequested = true
            requestWechatStepSync()
        }
    }

    /**
     * 非微信步数源时请求运动权限
     */
    internal fun requestStepPermissionUnlessWechat() {
        // WeChat steps need a bind, not a motion permission, so the dialog is not shown for that
        // source.
        if (currentStepAcquireType() == "wechat_werun") return
        showPermissionRequest()
    }

    /**
     * 兑换记录的金币数：依次取总金币、奖励金币、基础金币
     */
    internal fun resolveRecordCoin(record: WalkerRecordData): Double {
        // The first positive of total, bonus and base. A record with total 0 and bonus 20 yields
        // 20.
        record.totalCoin.takeIf { it > 0.0 }?.let { return it }
        record.bonusCoin.takeIf { it > 0.0 }?.let { return it }
        record.baseCoin.takeIf { it > 0.0 }?.let { return it }
        return 0.0
    }

    /**
     * 播放奖励广告前先同步一次步数
     */
    suspend fun preSyncStepsBeforeRewardAd() {
        // Runs only for an unclaimed page whose local start record is for today and matches the
        // configured source. Without both, nothing is read or uploaded.
        val page = activePageResponse ?: return
        if (isBackendClaimed(page)) return
        val stepSourceType = getStepAcquireType(page)
        val prefs = appContext.getSharedPreferences("walker_daily_start", Context.MODE_PRIVATE)
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        if (prefs.getString("start_date", null) != today ||
            prefs.getString("step_acquire_type", null) != stepSourceType
        ) {
            return
        }
        val snapshot = stepSourceProvider.readTodaySteps(stepSourceType)
        // A fresh reading is merged with the repository's cache and recorded. If recording yields
        // no relative value, the steps on screen are used.
        val resolved = if (snapshot != null) {
            val normalized = repository.mergeLocalSteps(stepSourceType, snapshot)
            val relativeSteps = DailyStartStore.recordSteps(
                appContext, stepSourceType, normalized.source, normalized.todaySteps
            ) ?: getCurrentSteps()
            normalized.copy(todaySteps = relativeSteps.coerceAtLeast(0L))
        } else {
            // With no reading, the type is mapped to its source name (dylan_step_count becomes
            // dylan_step_counter, unknown types become sensor_step_counter) and the displayed
            // steps are uploaded instead.
            val source = when (stepSourceType) {
                "dylan_step_count" -> "dylan_step_counter"
                "google_fit" -> "google_fit"
                "wechat_werun" -> "wechat_werun"
                "vendor_health" -> "vendor_health"
                "health_connect" -> "health_connect"
                "today_step_counter" -> "today_step_counter"
                else -> "sensor_step_counter"
            }
            val currentSteps = getCurrentSteps()
            WalkerStepReading(source, currentSteps, SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date()))
        }
        val steps = resolved.todaySteps.coerceAtLeast(0L)
        // Zero steps are neither applied nor uploaded.
        if (steps <= 0L) return
        // The UI is updated before the upload. An upload failure is only logged and does not block
        // the ad.
        applyRealtimeSteps(steps, stepSourceType)
        repository.syncSteps(resolved.copy(todaySteps = steps), false)
            .onSuccess { response ->
                AppLog.d(
                    "[walker.steps] reward_ad_pre_sync_success type=$stepSourceType, steps=$steps, dailySteps=${response.daily?.selectedSteps}, snapshotSteps=${response.snapshot?.steps}, message=${response.message}"
                )
            }
            .onFailure { error ->
                AppLog.d("[walker.steps] reward_ad_pre_sync_failed type=$stepSourceType, steps=$steps: ${error.message}")
            }
    }

    /**
     * 最多等待 5 秒广告 SDK 就绪
     */
    suspend fun waitForAdSdkReady(): Boolean {
        // Polls every 100 ms for up to 5 s, which is about 50 checks. It returns the final state,
        // so becoming ready on the last poll still returns true.
        val deadline = System.currentTimeMillis() + 5000L
        while (!AdSdkState.isReady() && System.currentTimeMillis() < deadline) {
            delay(100L)
        }
        return AdSdkState.isReady()
    }

    internal fun currentStepAcquireType(): String = getStepAcquireType(activePageResponse)

    /**
     * 显示权限请求对话框
     */
    internal fun showPermissionRequest() {
        // Closes any bind dialog and opens the motion permission dialog in a single state update.
        logWalkEvent("permission_request_show", "type=${currentStepAcquireType()}")

        trackingStartRequested = true

        // 更新对话框状态
        uiStateFlow.update { current ->
            current.copy(shouldShowWechatBindDialog = false, shouldShowMotionPermissionDialog = true, loading = false)
        }
    }

    /**
     * 启动后台追踪（如果今日已开始）
     */
    internal fun startTrackingServiceIfNeeded(stepSourceType: String): Boolean {
        // Returns true at once if the service already runs for this type. Otherwise it restarts
        // the service only when today's start record matches this type and the runtime permission
        // is granted.
        if (!WalkerStepTrackingService.isServiceBackedType(stepSourceType)) return false

        // 已领取：删除本地启动信息
        val loadedPage = activePageResponse
        if (loadedPage != null && isBackendClaimed(loadedPage)) {
            markClaimedAndClear(stepSourceType, "ensureBackgroundTrackingForToday_claimed")
            return false
        }

        // 服务已运行：直接返回
        if (WalkerStepTrackingService.isRunningFor(stepSourceType)) return true

        val prefs = appContext.getSharedPreferences("walker_daily_start", Context.MODE_PRIVATE)
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        if (prefs.getString("start_date", null) == today &&
            prefs.getString("step_acquire_type", null) == stepSourceType
        ) {
            // 权限不足：无法启动
            if (!hasRequiredRuntimePermission(stepSourceType)) {
                AppLog.d("ensureBackgroundTrackingForToday() permission missing type=$stepSourceType")
                return false
            }
            AppLog.d("ensureBackgroundTrackingForToday() restart service for today's start type=$stepSourceType")
            return startBackgroundTracking(stepSourceType)
        }
        return false
    }

    /**
     * 检查必需的运行时权限
     */
    internal fun hasRequiredRuntimePermission(stepSourceType: String): Boolean {
        // Only the sensor-family types need a permission, and only on API 29 and above. Every
        // other case passes.
        val permission = when (stepSourceType) {
            "today_step_counter", "sensor", "dylan_step_count" -> {
                // Android 10+ 需要活动识别权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    "android.permission.ACTIVITY_RECOGNITION"
                } else null
            }
            else -> null
        }

        // 无需权限：直接通过
        if (permission == null) return true

        // 检查权限
        val granted = ContextCompat.checkSelfPermission(
            appContext,
            permission
        ) == PackageManager.PERMISSION_GRANTED

        AppLog.d("hasConfiguredRuntimePermission type=$stepSourceType, permission=$permission, granted=$granted")
        return granted
    }

    /**
     * 检查是否可以开始
     */
    internal fun canStartForType(stepSourceType: String): Boolean {
        // google_fit uses the provider's own permission check. The sensor family needs activity
        // recognition. Every other source, including wechat_werun and health_connect, passes here.
        return when (stepSourceType) {
            "google_fit" -> stepSourceProvider.googleFitStepProvider.hasFitPermission()
            "sensor", "dylan_step_count", "today_step_counter" -> hasRequiredRuntimePermission(stepSourceType)
            else -> true
        }
    }

    /**
     * 清除本地走路状态
     */
    internal fun clearLocalWalkingState2(
        stepSourceType: String,
        trigger: String,
        refresh: Boolean
    ) {
        // The service is stopped when it runs for the given type or for the type in today's start
        // record, so changing the configured source still stops the old counter.
        val startedType = DailyStartStore.getStepAcquireType(appContext)
        val selectedServiceRunning = WalkerStepTrackingService.isRunningFor(stepSourceType)
        val startedServiceRunning = startedType != null && WalkerStepTrackingService.isRunningFor(startedType)

        AppLog.d(
            "clearLocalWalkingState() reason=$trigger, type=$stepSourceType, startedType=$startedType, stopService=true, serviceRunningForType=$selectedServiceRunning, serviceRunningForStartedType=$startedServiceRunning"
        )

        if (selectedServiceRunning || startedServiceRunning) {
            // A stop failure is logged, and the clearing goes on regardless.
            runCatching { WalkerStepTrackingService.stop(appContext) }.onFailure {
                AppLog.d("clearLocalWalkingState() stop service failed: ${it.message}")
            }
        }

        // 清理步数数据
        appContext.getSharedPreferences("walker_daily_start", Context.MODE_PRIVATE).edit()
            .remove("start_date")
            .remove("step_acquire_type")
            .remove("start_baseline_ready")
            .remove("start_baseline_steps")
            .remove("relative_steps")
            .remove("start_source")
            .apply()
        // Also drops the repository's cached realtime steps, tagged with the reason.
        repository.clearRealtimeCache(trigger)

        // 重置状态标志位
        trackingStartRequested = false
        serviceTrackingActive = false
        realtimeSteps = 0L

        // Resets the visible counts to "0" only when asked. applyPageData passes false because it
        // rebuilds the whole state.
        if (refresh) {
            uiStateFlow.update {
                it.copy(
                    todayStepsText = "0",
                    totalStepsText = "0",
                    hasStartedWalking = false
                )
            }
        }
    }

    /**
     * 标记已领取并清除数据
     */
    internal fun markClaimedAndClear(stepSourceType: String, trigger: String) {
        // Prefixes the reason with "claimed_" so the logs tell claim wipes apart.
        clearLocalWalkingState2(stepSourceType, "claimed_$trigger", refresh = true)
    }

    /**
     * 恢复本地启动
     */
    internal fun restoreLocalStart(refresh: Boolean) {
        // Reads the source once, records the reading against today's baseline and applies the
        // relative count. With refresh true, the page reloads afterwards in the same coroutine, so
        // the reload sees the new count.
        viewModelScope.launch {
            val stepSourceType = currentStepAcquireType()
            val snapshot = stepSourceProvider.readTodaySteps(stepSourceType)
            if (snapshot != null) {
                val relativeSteps = DailyStartStore.recordSteps(
                    appContext, stepSourceType, snapshot.source, snapshot.todaySteps
                )
                if (relativeSteps != null) {
                    applyRealtimeSteps(relativeSteps, stepSourceType)
                }
            }
            if (refresh) {
                loadPage()
            }
        }
    }

    /**
     * 同步微信运动步数
     */
    internal fun requestWechatStepSync() {
        // The sync completes before the page reloads, because both run in sequence in one
        // coroutine.
        viewModelScope.launch {
            startWechatWerunSync()
            loadPage()
        }
    }

    /**
     * 同步追踪服务状态
     */
    internal fun syncTrackingServiceState() {
        // A claimed day wipes local tracking. Otherwise a counting backend on a service-backed
        // type may restart the service. The rest only feeds the log.
        val stepSourceType = currentStepAcquireType()
        val loadedPage = activePageResponse

        // 已领取：删除本地启动信息
        if (loadedPage != null && isBackendClaimed(loadedPage)) {
            markClaimedAndClear(stepSourceType, "syncTrackingServiceState")
            AppLog.i("syncTrackingServiceState() type=$stepSourceType, backend claimed, stopped local tracking")
            return
        }

        val serviceActiveForBackend = loadedPage != null && isBackendCounting(loadedPage)
        val serviceActive = if (serviceActiveForBackend) {
            if (WalkerStepTrackingService.isServiceBackedType(stepSourceType)) {
                startTrackingServiceIfNeeded(stepSourceType)
            } else {
                WalkerStepTrackingService.isRunningFor(stepSourceType)
            }
        } else {
            WalkerStepTrackingService.isRunningFor(stepSourceType)
        }

        // Set from the backend's counting state, whatever the service reported.
        serviceTrackingActive = serviceActiveForBackend

        val prefs = appContext.getSharedPreferences("walker_daily_start", Context.MODE_PRIVATE)
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        val startedToday = prefs.getString("start_date", null) == today &&
            prefs.getString("step_acquire_type", null) == stepSourceType
        val running = WalkerStepTrackingService.isRunningFor(stepSourceType)

        AppLog.d(
            "syncTrackingServiceState() type=$stepSourceType, backendStarted=$serviceActiveForBackend, localStartedToday=$startedToday, serviceActive=$serviceActive, serviceRunning=$running"
        )
    }

    /** Sets up the daily step count reset timer */
    internal fun scheduleDailyReset() {
        // Aims at 00:00:01 tomorrow with at least a 1 s delay. At 23:59:59.5 the delay is 1,500
        // ms. When it fires, it wipes the day's local state, reloads the page and schedules the
        // next midnight.
        dailyResetJob?.cancel()
        val now = Calendar.getInstance()
        val next = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 1)
            set(Calendar.MILLISECOND, 0)
        }
        var delay = next.timeInMillis - now.timeInMillis
        if (delay < 1000L) delay = 1000L
        AppLog.d("scheduleDailyLocalStepReset() next=${next.time}, delayMs=$delay")
        dailyResetJob = viewModelScope.launch {
            delay(delay)
            clearLocalWalkingState2(currentStepAcquireType(), "daily_reset", refresh = true)
            refreshPage()
            scheduleDailyReset()
        }
    }

    /** 上报页面行为事件 */
    // ==================== 页面回调 ====================

    /** Back from the Health Connect settings: the local steps are read again and the page reloaded. */
    internal fun onHealthConnectSettingsReturned() = restoreLocalStart(true)

    /**
     * The page is visible again: the tracking service is brought in line with today's start, and
     * the configured source is read and uploaded once.
     */
    internal fun onScreenStarted() {
        // Syncs the service first, then launches a read-and-upload of the configured source.
        syncTrackingServiceState()
        viewModelScope.launch(block = syncConfiguredStepSourceBlock(false))
    }

    /** The page is hidden; steps keep counting in the tracking service. */
    internal fun onScreenStopped() = logSocketState("走路赚钱页面不可见")

    /**
     * The Health Connect permission set for this app context.
     */
    internal fun healthConnectPermissionSet(): Set<String> = HealthConnectPermissions(appContext).permissions

    /** Asks the system to stop optimising the app's battery use, so background counting survives. */
    internal fun requestIgnoreBatteryOptimizations(activity: Activity) {
        // Wrapped because the settings activity may be missing on some devices; a failure is only
        // logged.
        runCatching {
            activity.startActivity(
                Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:" + activity.packageName)),
            )
        }.onFailure { AppLog.d("requestIgnoreBatteryOptimizations() failed: ${it.message}") }
    }

    /** The fallback request of this id has been launched; its type is cleared. */
    internal fun consumeFallbackPermissionType(requestId: Long) {
        // Clears the type only if the id still matches, so a newer request's type survives.
        uiStateFlow.update { if (it.fallbackRequestId == requestId) it.copy(fallbackPermissionType = 0) else it }
    }

    internal fun dismissMotionPermissionRequest() = showPermissionDismiss()

    /** After a WeChat bind, successful or not: the bind dialog closes and the page reloads. */
    internal fun refreshWechatAfterBind() {
        uiStateFlow.update { it.copy(shouldShowWechatBindDialog = false, loading = false) }
        refreshPage()
    }

    /** Closes whatever dialog is over the page. */
    internal fun dismissOverlay() = uiStateFlow.update { it.copy(dialogState = null) }

    /** Plays the double-reward video; the server confirms the reward over the socket. */
    internal fun onRewardVideoClick(activity: Activity?) {
        // Ignores a missing activity and repeated taps while a video is loading. The loading flag
        // is set before the flow starts.
        if (activity == null || uiStateFlow.value.rewardVideoLoading) return
        uiStateFlow.update { it.copy(rewardVideoLoading = true) }
        viewModelScope.launch { ClaimRewardFlow(this@WalkerViewModel, activity)() }
    }

    /** The income records sheet: loads the records, then opens it. */
    internal suspend fun loadRecords() = LoadRecordsCoroutine(this).run()

    /** Exchanges today's steps for coins without the double reward. */
    internal suspend fun exchangeCoins() = walkerExchangeCoroutine2(this)

    internal fun logWalkEvent(action: String, extra: String) {
        // Builds "action=refresh", or "action=permission_dismiss,type=sensor" when there is extra
        // text.
        val payload = buildString {
            append("action=").append(action)
            if (extra.isNotBlank()) {
                append(",").append(extra)
            }
        }
        eventTracker.showToast(10056, "${com.bumptech.glide.c_2.h(10056)}: $payload")
    }

    /** 刷新页面数据 */
    internal fun refreshPage() {
        // Logs, then loads asynchronously. Callers get no result and cannot await it.
        logWalkEvent("refresh", "")
        viewModelScope.launch {
            loadPage()
        }
    }

    /**
     * The page is stored before applyPageData, because that method and syncTrackingServiceState
     * read activePageResponse. On failure the previous page is kept and only the loading flag and
     * error message change.
     */
    internal suspend fun loadPage() {
        repository.fetchWalkPage()
            .onSuccess { page ->
                activePageResponse = page
                applyPageData(page)
                syncTrackingServiceState()
            }
            .onFailure { error ->
                uiStateFlow.update { it.copy(loading = false, errorMessage = error.message) }
            }
    }

    /**
     * Removes the listener so the socket stops calling into a cleared ViewModel, and cancels the
     * stored jobs.
     */
    override fun onCleared() {
        val urlInfo = socketHelper.currentWebSocketUrlForDebug()
        AppLog.w(
            "走路赚钱页面WebSocket监听移除: state=${socketHelper.connectionState.value}, " +
                "connected=${socketHelper.isConnected()}, url=$urlInfo"
        )
        socketHelper.removeMessageListener(socketMessageListener)
        dailyResetJob?.cancel()
        exchangeTimeRefreshJob?.cancel()
        rewardRefreshJob?.cancel()
        rewardVideoWaitJob?.cancel()
        super.onCleared()
    }

    /**
     * Logs the socket's state, connection flag and debug URL with the given reason.
     */
    internal fun logSocketState(reason: String) {
        val state = socketHelper.connectionState.value
        val connected = socketHelper.isConnected()
        val url = socketHelper.currentWebSocketUrlForDebug()
        AppLog.d("$reason WebSocket: state=$state, connected=$connected, url=$url")
    }
}
