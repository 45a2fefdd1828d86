package com.zq.zqbao.feature.fuli

import android.os.SystemClock
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads.RewardCache
import com.zq.zqbao.ad.AdRewardOverlayActivity
import com.zq.zqbao.data.remote.model.FuliHeader
import com.zq.zqbao.data.remote.model.FuliTaskItem
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.floor
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

private data class PendingStreakRewardContext(
    val dayKey: String,
    val streak: Int,
    val strictLine: Int,
    val looseLine: Int,
    val autoClosePopup: Boolean,
)

private data class PendingRewardEffectContext(
    val dayKey: String,
    val level: Int,
    val coin: Double,
    val cash: Double,
)

class FuliViewModel : ViewModel() {
    private val activeCallbacks = ConcurrentHashMap<String, CompletableDeferred<BaoxiangPrepareResult>>()
    private var activeCardIndex: Int? = null
    private val loadingTasks: ConcurrentHashMap<String, SessionSlot> = ConcurrentHashMap()
    private val requestMsgIds: ConcurrentHashMap<String, String> = ConcurrentHashMap()
    private val progressFlow2: ReadOnlyStateHolder<FuliFlipCardState> = readOnlyStateHolder(::newSessionState)
    private val isLoadingState2: ReadOnlyStateHolder<Boolean> = readOnlyStateHolder { false }
    private val claimedRewards: ConcurrentHashMap<String, Double> = ConcurrentHashMap()
    private val claimedSessions: MutableSet<String> = ConcurrentHashMap.newKeySet()
    private var lastDayString: String = ""
    private var lastActionTime: Long = 0L
    private val adStatusState = MutableStateFlow(FuliMoreWelfareSheetState())

    fun buildVipHeader(header: FuliHeader): FuliHeader {
        val profile = loadingState.value ?: return header
        // A negative vipLevel is treated as level 0.
        val level = profile.vipLevel.coerceAtLeast(0)
        // Among items at the user's level, those with status 1 are preferred, otherwise any; ties
        // go to the lowest featureId. With no match the name falls back to the default below.
        val currentVipItem = cardListState.value
            .filter { it.level == level }
            .takeIf { it.isNotEmpty() }
            ?.let { candidates -> candidates.filter { it.status == 1 }.ifEmpty { candidates } }
            ?.sortedBy { it.featureId }
            ?.firstOrNull()
        val currentVipName = currentVipItem
            ?.name
            ?.trim()
            ?.takeIf { it.isNotEmpty() }
            ?: if (level <= 0) "普通会员" else "V${level}会员"

        val currentVip = "V$level $currentVipName"
        // Rate is a fraction scaled to a percent; with no matching item it is 0.
        val currentRate = "分润比例${formatDecimal((currentVipItem?.rate ?: 0.0).coerceAtLeast(0.0) * 100.0)}%"
        val coin = profile.coin.coerceAtLeast(0.0)
        // Coins and cash are truncated, not rounded. With 12345.6 coins at 10000 per yuan, the
        // coin text is "12345" and cash is floor(123.456) / 100 = "1.23".
        val currentCoin = floor(coin).toLong().toString()
        // 未配置兑换比例时按 10000 金币兑换 1 元计算
        val coinsPerYuan = exchangeRate.value.takeIf { it > 0.0 } ?: 10000.0
        // The default locale may render the decimal separator as a comma.
        val currentCash = String.format(
            Locale.getDefault(),
            "%.2f",
            floor((coin / coinsPerYuan).coerceAtLeast(0.0) * 100.0) / 100.0,
        )
        val exchangeDesc = header.exchangeDesc.trim()
            .let { text -> if (text.isBlank()) "" else ExchangeDescFormatter.render(text) { exchangeRate.value } }

        return header.copy(
            currentVip = currentVip,
            currentRate = currentRate,
            currentCoin = currentCoin,
            currentCash = currentCash,
            exchangeDesc = exchangeDesc,
        )
    }

    /** 根据 taskKey 取消福利任务。 */
    fun cancelTask(taskKey: String, autoClosePopup: Boolean) {
        val normalized = taskKey.trim()
        if (normalized.isBlank()) return

        val streakContext = activeClaims[normalized]
        val chestContext = chestStates[normalized]
        // When a rewarded ad can still be shown, cancellation waits for the user's choice. State
        // is cleared only on CANCEL. CONFIRM keeps the claim and chest state and plays the ad, and
        // any other action leaves everything as is.
        val shouldWaitForWatchAd = RewardCache.canShow(normalized)
        if (shouldWaitForWatchAd) {
            viewModelScope.launch {
                reportEvent(
                    10061,
                    "cancel=prompt_watch_ad,sceneId=$normalized,streak=${streakContext?.streak ?: 0},chestLevel=${chestContext?.level ?: 0}",
                )
                val action = showWatchAdExitPrompt(normalized)
                when (action) {
                    PopupMenuAction.CANCEL -> {
                        reportEvent(
                            10062,
                            "cancel=close_without_watch,sceneId=$normalized,canShowAfterCancel=${RewardCache.canShow(normalized)}",
                        )
                        activeClaims.remove(normalized)
                        chestStates.remove(normalized)
                        RewardCache.clearWatchState(normalized)
                        if (currentSceneId == normalized) {
                            currentSceneId = null
                        }
                    }

                    PopupMenuAction.CONFIRM -> {
                        reportEvent(
                            10063,
                            "cancel=watch_ad,sceneId=$normalized,canShowBeforeShow=${RewardCache.canShow(normalized)}",
                        )
                        showRewardAd(
                            adSessionId = normalized,
                            coinAmount = chestContext?.coin ?: 0.0,
                            cashAmount = chestContext?.cash ?: 0.0,
                            source = "cancel_watch_ad",
                            playCloseEffectAfterPopup = streakContext?.autoClosePopup ?: autoClosePopup,
                        )
                    }

                    else -> Unit
                }
            }
            // Returning keeps the synchronous cleanup below from running before the user answers.
            return
        }
        activeClaims.remove(normalized)
        chestStates.remove(normalized)
        RewardCache.clearWatchState(normalized)
        if (currentSceneId == normalized) {
            currentSceneId = null
        }
    }

    override fun onCleared() {
        socketHelper.removeMessageListener(messageListener)
        claimJob?.cancel()
        // Pending deferreds are completed with a failure so anything awaiting them gets a result
        // instead of waiting indefinitely.
        activeCallbacks.values.forEach { deferred ->
            if (!deferred.isCompleted) {
                deferred.complete(BaoxiangPrepareResult(success = false, onlyAvd = 0, message = "页面已关闭"))
            }
        }
        activeCallbacks.clear()
        super.onCleared()
    }

    fun maybeRefreshData() {
        val now = System.currentTimeMillis()
        // Skips while any loading task is active or within 5 s of the last check. A negative
        // difference, from the wall clock moving back, falls outside the range, so the refresh
        // proceeds.
        if (loadingTasks.isNotEmpty() || now - lastCheckTime in 0L until 5000L) return
        lastCheckTime = now
        viewModelScope.launch {
            clockQuery().onSuccess {
                processCountdown(it.remainingSeconds)
            }
        }
    }

    /** 检查日期变化，跨天时重置数据。 */
    fun refreshRewardState() {
        val today = todayDate()
        val state = dayState.value
        // No reset on the same day, and none when every slot is done, even across a day change.
        if (state.day == today || allSlotsDone(state)) return
        // 跨天重置
        claimedSessions.clear()
        completedSessions.clear()
        // Only "mission_" keys are per-day; other claimed task keys survive the reset.
        claimedTaskKeys.removeIf { it.startsWith("mission_") }
        val prefs = sharedPrefs()
        val consumedDay = prefs.getString("complete_reward_consumed_key", "") ?: ""
        // The consumed marker is dropped only when it names a different day; a blank today falls
        // back to todayDate().
        if (consumedDay.isNotBlank() && consumedDay != today.trim().ifBlank { todayDate() }) {
            prefs.edit().remove("complete_reward_consumed_key").apply()
        }
        val fresh = newSessionState(today)
        dayState.value = fresh
        saveState(fresh)
    }

    fun dismissCommentSheet() {
        cmButtonList.value?.let { sheet ->
            reportEvent(10052, "popup=comment_sheet,taskKey=${sheet.taskKey},status=${sheet.status}")
        }
        cmButtonList.value = null
    }

    /** 刷新所有状态（钱包、奖励进度、福利）。 */
    fun refreshAllState() {
        loadCachedVipList()
        refreshRewardState()
        advCoinState.value = adGate.getAdvCoin()
        exchangeRate.value = adGate.getRewardedEcpmYuan()
        floatingIconState.value = adGate.getAdvCash()
        resetFlipCards2()
        updateHeader()
    }

    fun dismissMoreWelfare() {
        // Reported only when the sheet was visible, so repeated dismissals do not log twice.
        if (adStatusState.value.visible) {
            reportEvent(10052, "popup=more_welfare")
        }
        adStatusState.update { it.copy(visible = false) }
    }

    /** 拉取任务列表。 */
    fun loadTasks() {
        viewModelScope.launch { loadAdCardList() }
    }

    // ── 宝箱 / 看广告 ───────────────────────────────────────────

    fun showRewardAd(
        adSessionId: String,
        coinAmount: Double,
        cashAmount: Double,
        source: String,
        playCloseEffectAfterPopup: Boolean,
    ): Boolean {
        reportEvent(
            10051,
            "source=$source,adSessionId=$adSessionId,coinAmount=$coinAmount,cashAmount=$cashAmount,playCloseEffectAfterPopup=$playCloseEffectAfterPopup",
        )
        val shown = AdRewardOverlayActivity.showRewardPopup(
            appContext,
            coinAmount,
            cashAmount,
            adSessionId,
            source,
            playCloseEffectAfterPopup,
            false,
        )
        // The wallet and tasks are refreshed only when the popup was actually shown.
        if (shown) {
            refreshWallet(force = true)
            loadTasks()
        }
        return shown
    }

    // ── 广告分页 ─────────────────────────────────────────────────

    fun refreshAdPage() {
        val current = adConfigState.value
        // Ignored while a refresh is in flight. Paging flags are reset before page 1 reloads,
        // replacing the list.
        if (current.isRefreshing) return
        reportEvent(10032, "action=refresh,page=${current.currentPage}")
        adConfigState.value = current.copy(
            isRefreshing = true,
            isLoadingMore = false,
            hasMore = false,
            isEmpty = false,
        )
        viewModelScope.launch {
            loadAdCardList(page = 1, replace = true)
        }
    }

    // ── 钱包刷新 ─────────────────────────────────────────────────

    fun refreshWallet(force: Boolean) {
        val now = System.currentTimeMillis()
        // The window is 0..15000 ms inclusive, and a clock moved backwards is never throttled.
        // Non-forced calls inside the window only re-read cached values from adGate and make no
        // remote fetch.
        val inThrottle = now - lastActionTime in 0..15000L
        if (!force && inThrottle) {
            advCoinState.value = adGate.getAdvCoin()
            exchangeRate.value = adGate.getRewardedEcpmYuan()
            floatingIconState.value = adGate.getAdvCash()
            resetFlipCards2()
            return
        }
        if (hasPendingAction) return
        // Set before launching so a second call made while the fetch is pending returns early
        // instead of starting another.
        hasPendingAction = true
        viewModelScope.launch {
            refreshFuliUserInfo()
        }
    }

    // ── 工具提示 ─────────────────────────────────────────────────

    fun reportDeferredContextHint(rawMessage: String) {
        val message = rawMessage.trim()
        if (message.isBlank()) return
        val normalized = message.trim()
        val deferredMessages = listOf(
            "任务已开始",
            "任务已领取",
            "该任务已领取",
            "任务暂不可点击",
            "请按任务指引完成",
        )
        // Messages starting with these prefixes produce no toast.
        if (deferredMessages.any { normalized.startsWith(it) }) return
        toastMessage.value = message
    }

    // ── 内部刷新 ─────────────────────────────────────────────────

    fun updateHeader() {
        taskListState.update { state ->
            state.copy(
                header = buildVipHeader(
                    if (headerState.value != FuliHeader()) headerState.value else state.header,
                ),
            )
        }
    }

    fun onTaskAction(task: FuliTaskItem, actionType: String, params: String, gameName: String, suppressToast: Boolean) {
        // Locale.ROOT keeps lowercasing independent of the device language, for example Turkish
        // dotted I.
        val actionTypeValue = actionType.trim().lowercase(Locale.ROOT)
        if (actionTypeValue.isBlank() || actionTypeValue == "none") return
        if (actionTypeValue == "url") {
            // A blank task key is reported as "unknown", and title and URL are capped at 30 and
            // 120 characters.
            val taskKey = task.taskKey.trim().ifBlank { "unknown" }
            val title = task.webTitle.trim().ifBlank { task.title.trim() }
            val url = params.trim()
            val msg = StringBuilder()
                .append("taskKey=").append(taskKey)
            if (title.isNotBlank()) msg.append(",title=").append(title.take(30))
            if (url.isNotBlank()) msg.append(",url=").append(url.take(120))
            val dbText = "${com.bumptech.glide.c_2.h(2016)}: $msg"
            eventReporter.report(2016, dbText)
        }
        // Only "url" actions get the token appended; other params are just trimmed.
        val rawUrl = if (actionTypeValue == "url") appendToken(params) else params.trim()
        viewModelScope.launch {
            TaskEventEmitter(
                task = task,
                actionType = actionTypeValue,
                rawUrl = rawUrl,
                gameName = gameName,
                suppressToast = suppressToast,
            )
        }
    }

    fun refreshTasks(reason: String, forceFetch: Boolean) {
        val now = SystemClock.elapsedRealtime()
        // Uses elapsedRealtime, so wall-clock changes do not affect this 5 s throttle.
        if (!forceFetch && now - lastRefreshElapsed < 5000L) return
        lastRefreshElapsed = now
        viewModelScope.launch { ShowCardSenderJob() }
    }

    fun selectTab(slotIndex: Int, tabName: String) {
        // Negative slot indexes are clamped to 0.
        val normalizedIndex = slotIndex.coerceAtLeast(0)
        val normalizedSource = tabName.trim()
        activeCardIndex = normalizedIndex
        lastDayString = normalizedSource
        viewModelScope.launch {
            PopShowAction(normalizedIndex, normalizedSource)
        }
    }

}
