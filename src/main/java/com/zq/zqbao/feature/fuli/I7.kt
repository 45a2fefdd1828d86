package com.zq.zqbao.feature.fuli

import adsession.AdSessionManager
import adsession.AdSessionTracker
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.zq.zqbao.ad.AdRewardOverlayActivity
import com.zq.zqbao.data.local.db.dao.UserDao
import com.zq.zqbao.data.remote.model.SpinPageResponse
import com.zq.zqbao.data.remote.websocket.SocketHelper
import com.zq.zqbao.data.remote.websocket.WsMessage
import config.DeviceConstants
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.floor
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import repository.UserRepository
import app.wechat.WechatManager

class FuliViewModel : ViewModel() {
    var job: h5.r0_2? = null
    var pendingTask: FuliPendingTask? = null
    var pendingDigit: Int? = null
    val fuliRepository: FuliRepository
    val userRepository: UserRepository
    val adSessionManager: AdSessionManager
    val socketHelper: SocketHelper
    val userDao: UserDao
    val wechatManager: WechatManager
    val appContext: Context
    val taskListState: MutableStateFlow<TaskListState>
    val toastFlow: MutableStateFlow<String?>
    val eventSource: k5.P_2<*>
    val eventFlow: k5.K_2<*>
    val messageListener: Channel<FuliPopShowEvent>
    val effectSource: k5.P_2<*>
    val effectFlow: k5.K_2<*>
    val screenState: MutableStateFlow<*>
    val headerState: MutableStateFlow<*>
    val headerStateFlow: k5.L_2<*>
    val listState: MutableStateFlow<*>
    val listStateFlow: k5.L_2<*>
    val dialogState: MutableStateFlow<*>
    val dialogStateFlow: k5.L_2<*>
    val adState: MutableStateFlow<SpinPageResponse?>
    val adStateFlow: k5.L_2<*>
    val combinedFlow: k5.L_2<*>
    val uiStateFlow: k5.L_2<*>
    val gson: Gson
    val dayState: MutableStateFlow<FlipCardState>
    val dayStateFlow: k5.L_2<*>
    /**
     * Keyed by ad session id and removed once the reward is handled or no popup is available.
     */
    val activeClaims: ConcurrentHashMap<String, StreakClaim>
    /**
     * Keyed by ad session id, and also removed on the spin path.
     */
    val chestStates: ConcurrentHashMap<String, ChestClaim>
    val pendingSessions: ConcurrentHashMap<String, *>
    val pendingKeys: ConcurrentHashMap.KeySetView<String, Boolean>
    /**
     * Maps a requestMsgId to a trace id. Each entry is read at most once by pop.show.
     */
    val requestMsgIds: ConcurrentHashMap<String, String>
    val sessionCache: ConcurrentHashMap<String, *>
    /**
     * Volatile, so a write on one thread is seen by reads on others.
     */
    @Volatile
    var activeSessionId: String? = null
    val messageHandler: FuliMessageHandler

    private fun handleWsMessage(message: WsMessage) {
        // Non-map payloads are ignored. A missing event becomes empty, so no event name matches.
        val data = message.data as? Map<*, *> ?: return
        val event = data["event"]?.toString()?.trim() ?: ""
        val notificationType = message.type
        if (notificationType.equals("notification", ignoreCase = true)) {
            val coinFlowType = firstInt(data, "flowType", "flow_type", "coinFlowType", "coin_flow_type", "type")
            val popupType = getIntOf(data, "popupType", "popup_type")
            val isFlipCardEvent = event.equals("fuli.flip_card.open", ignoreCase = true) ||
                event.equals("pop.show.card", ignoreCase = true) ||
                event.equals("fuli_flip_card_result", ignoreCase = true) ||
                event.equals("fuli_flip_card_open", ignoreCase = true) ||
                event.equals("fuli_flip_card_ws_push", ignoreCase = true) ||
                coinFlowType == 108 ||
                coinFlowType == 667 ||
                popupType == 108 ||
                data.containsKey("flipCardState") ||
                data.containsKey("flipCardInfo") ||
                data.containsKey("cards") ||
                data.containsKey("currentCard") ||
                data.containsKey("duration")
            if (isFlipCardEvent) {
            }
        }
        val sessionId = getAdSessionId(data)
        val rewardPairId = firstString(data, "rewardPairId", "reward_pair_id", "pairId", "pair_id")
        // Both lookups use the same keys. The second is consulted only when the first yields null.
        val flowType = getIntOf(data, "flowType", "flow_type", "coinFlowType", "coin_flow_type", "rewardFlowType", "reward_flow_type")
            ?: firstInt(data, "flowType", "flow_type", "coinFlowType", "coin_flow_type", "rewardFlowType", "reward_flow_type")
        // Joining the four fields with "|" and lowercasing lets one substring check cover all of
        // them.
        val sceneText = listOf(
            firstString(data, "scene", "sceneId", "scene_id"),
            firstString(data, "taskKey", "task_key"),
            firstString(data, "coinTypeKey", "coin_type_key"),
            firstString(data, "adPosition", "ad_position")
        ).joinToString("|").lowercase()
        // Four signals mark a spin event: flow 107, a pair id containing "spin_watch_ad", a
        // session already in pendingSessions, or "spin" in any of the four joined scene fields.
        // Only ad_reward triggers a refresh here, and processing continues below.
        val isSpinWatchAdEvent = flowType == 107 ||
            rewardPairId.contains("spin_watch_ad", ignoreCase = true) ||
            pendingSessions.containsKey(sessionId) ||
            sceneText.contains("spin")
        if (isSpinWatchAdEvent) {
            if (event.equals("ad_reward", ignoreCase = true)) {
                refreshUserInfo()
            }
        }

        if (!event.equals("pop.show", ignoreCase = true)) {
            if (event.equals("pop.show.card", ignoreCase = true)) {
                // Only flow 667 updates flip-card state. Every other pop.show.card push returns
                // without further handling.
                if (getIntOf(data, "flowType", "flow_type", "type") == 667) {
                    val durationKeys = arrayOf("duration", "durationSeconds", "duration_seconds", "remainingSeconds", "remaining_seconds")
                    // The first duration key present in the payload wins.
                    val duration = durationKeys.firstOrNull { data.containsKey(it) }?.let { toLongValue(data[it]) } ?: 0L
                    // A missing or negative duration becomes 0.
                    val seconds = maxOf(0L, duration)
                    val hasDurationKey = data.keys.any { key ->
                        durationKeys.any { name -> (key as String).equals(name, ignoreCase = true) }
                    }
                    // Accepts a boolean or an int, where any non-zero int means true. If neither
                    // is present the value is null.
                    val showStatus = firstBoolean(data, "showStatus", "show_status")
                        ?: getIntOf(data, "showStatus", "show_status")?.let { it != 0 }
                    val openNextRound = showStatus == true
                    data["requestMsgId"]?.toString()?.trim()
                    val current = dayState.value
                    val completedCount = current.days.count { it.done }
                    // Acts only when showStatus is present and at least 6 days are done. With 5
                    // done the push changes nothing. The caller still returns afterwards.
                    if (showStatus != null && completedCount >= 6) {
                        // An open next round with no wait left resets the cards at once. Otherwise
                        // the round is marked completed. showStatus=true with duration 3600 keeps
                        // a 3600-second countdown, and showStatus=false stores 0 with
                        // noNextRoundToday set.
                        if (openNextRound && seconds <= 0L) {
                            resetFlipCards()
                        } else {
                            val next = current.copy(
                                day = null,
                                completed = true,
                                coinAmount = 0.0,
                                nextRoundRemainingSeconds = if (openNextRound) seconds else 0L,
                                noNextRoundToday = !openNextRound,
                                updatedAt = System.currentTimeMillis()
                            )
                            // State is published, then persisted, then drives the countdown, all
                            // from the same snapshot.
                            dayState.value = next
                            saveState(next)
                            updateCountdown(next)
                        }
                    }
                }
                return
            }
            // Defaults to 0, so a payload without a flow type never enters the 107 branch.
            val coinFlowType = getIntOf(data, "flowType", "flow_type", "coinFlowType", "coin_flow_type", "rewardFlowType", "reward_flow_type")
                ?: firstInt(data, "flowType", "flow_type", "coinFlowType", "coin_flow_type", "rewardFlowType", "reward_flow_type")
                ?: 0
            if (coinFlowType == 107) {
                val spinRefreshEvent = if (event.isBlank()) firstString(data, "event") else event
                var spinSessionId = getAdSessionId(data)
                val spinRewardPairId = firstString(data, "rewardPairId", "reward_pair_id", "pairId", "pair_id")
                val spinTitle = "您已成功获得一次抽奖机会，可跳过广告继续使用"
                val debugText = "scene=spin_watch_ad,adSessionId=$spinSessionId,flowType=$coinFlowType,event=$spinRefreshEvent,rewardPairId=$spinRewardPairId,msgId=${message.msgId}"
                reportEvent(10009, debugText)
                // Session id falls back to the pair id. The key then falls back to msgId, so the
                // overlay key always has text after "spin:".
                if (spinSessionId.isBlank()) {
                    spinSessionId = spinRewardPairId
                }
                val spinOverlayKey = "spin:${spinSessionId.ifBlank { message.msgId }}"
                showRewardOverlay(spinOverlayKey, spinTitle)
                val spinCurrent = adState.value
                val dailyTimesValue = firstInt(data, "dailyTimes", "daily_times")
                val totalTimesValue = firstInt(data, "totalTimes", "total_times")
                val adGainCountValue = firstInt(data, "adGainCount", "ad_gain_count")
                val usedCountValue = firstInt(data, "usedCount", "used_count")
                val remainingCountValue = firstInt(data, "remainingCount", "remaining_count")
                val hasCounts = listOf(
                    dailyTimesValue,
                    totalTimesValue,
                    adGainCountValue,
                    usedCountValue,
                    remainingCountValue
                ).any { it != null }
                // Spin counts are written only when a page is already loaded or the payload
                // carries at least one count. Each count takes the payload value, then the cached
                // page, then 0. canDraw falls back to remainingCount > 0, so 2 remaining with no
                // cache gives true.
                if (spinCurrent != null || hasCounts) {
                    val remainingCount = remainingCountValue ?: spinCurrent?.remainingCount ?: 0
                    val dailyTimes = dailyTimesValue ?: spinCurrent?.dailyTimes ?: 0
                    val totalTimes = totalTimesValue ?: spinCurrent?.totalTimes ?: 0
                    val adGainCount = adGainCountValue ?: spinCurrent?.adGainCount ?: 0
                    val usedCount = usedCountValue ?: spinCurrent?.usedCount ?: 0
                    val canDraw = getBooleanOf(data, "canDraw", "can_draw") ?: spinCurrent?.canDraw ?: (remainingCount > 0)
                    updateSpinPage(
                        dailyTimes = dailyTimes,
                        totalTimes = totalTimes,
                        canDraw = canDraw,
                        adGainCount = adGainCount,
                        usedCount = usedCount,
                        remainingCount = remainingCount
                    )
                }
                // User info is refreshed for every flow-107 push, whether or not counts were
                // present.
                refreshUserInfo()
                return
            }
            if (event.equals("withdraw_wait_user_confirm", ignoreCase = true)) {
                // A blank confirm state only shows a toast and skips the wallet refresh.
                val wechatState = data["wechatConfirmQuery"]?.toString()?.trim().orEmpty()
                val recordId = data["recordId"]?.toString()?.trim().orEmpty()
                if (wechatState.isBlank()) {
                    toastFlow.value = "微信提现待确认，请到提现记录中重试"
                    return
                }
                // A non-numeric recordId stores null.
                pendingDigit = recordId.toIntOrNull()
                refreshWallet(refreshWithdrawRecords = true)
                toastFlow.value = wechatManager.sceneFromState(wechatState).message
                return
            }
            if (event.equals("withdraw_status_changed", ignoreCase = true)) {
                data["recordId"]?.toString()?.trim()
                val statusCode = data["processStatus"]?.toString()?.trim()?.toIntOrNull()
                val successValue = data["success"]
                // Accepts a Boolean or the text "true" in any case. A missing value counts as
                // false.
                val success = when (successValue) {
                    is Boolean -> successValue
                    null -> false
                    else -> successValue.toString().trim().equals("true", ignoreCase = true)
                }
                val msg = data["message"]?.toString()?.trim().orEmpty()
                // A non-blank server message wins over the status-code texts.
                val text = if (msg.isNotBlank()) msg else when {
                    statusCode == 1 || success -> "提现成功，金额已到账"
                    statusCode == 2 -> "提现失败，金额已退回账户"
                    statusCode == 4 -> "提现已结束，金币已退回账户"
                    else -> "提现状态已更新"
                }
                refreshWallet(refreshWithdrawRecords = true)
                loadTasks()
                toastFlow.value = text
                return
            }
            if (event.equals("reserve_reward", ignoreCase = true)) {
                val amount = toDoubleValue(data["coinAmount"])
                // Positive amounts toast, refresh and return. Others fall through and end with no
                // action. floor turns 12.7 into 12.
                if (!(amount <= 0.0)) {
                    toastFlow.value = "预约奖励到账：${floor(amount.coerceAtLeast(0.0)).toLong()}金币"
                    refreshWallet(refreshWithdrawRecords = true)
                    loadTasks()
                    return
                }
            } else if (event.equals("join_group_reward", ignoreCase = true)) {
                val amount = toDoubleValue(data["coinAmount"])
                if (!(amount <= 0.0)) {
                    toastFlow.value = "加群成功，奖励${floor(amount.coerceAtLeast(0.0)).toLong()}金币已到账"
                    refreshWallet(refreshWithdrawRecords = true)
                    loadTasks()
                    return
                }
            } else if (event.equals("desktop_widget_config_changed", ignoreCase = true)) {
                val companyId = toInteger(data["companyId"])
                val appIdValue = data["appId"]?.toString().orEmpty()
                val channelValue = data["channel"]?.toString().orEmpty()
                data["widgetLayoutType"]?.toString()
                // Each of companyId, appId and channel must be either absent or blank, or match. A
                // companyId of 0 or below counts as absent.
                val needsRefresh = (companyId == null || companyId <= 0 || companyId.toString() == "20") &&
                    (appIdValue.isBlank() || appIdValue == "13") &&
                    (channelValue.isBlank() || channelValue == DeviceConstants.channel)
                if (needsRefresh) {
                    // The refresh completes before tasks reload, inside the coroutine. The method
                    // returns without waiting for it.
                    viewModelScope.launch {
                        fuliRepository.refreshWidgetConfig()
                        loadTasks()
                    }
                    return
                }
            } else if (event.equals("baoxiang_state", ignoreCase = true)) {
                // An empty item list leaves all state alone. A non-empty one always clears
                // pendingKeys.
                val items = parseTaskClaims(data["items"])
                if (items.isNotEmpty()) {
                    pendingKeys.clear()
                    val visibleItems = items.filter { it.status != 1 }
                    // Items with status 1 are left out of the countdown. Values are clamped to
                    // zero first, so a negative counts as ready. If any remaining item is at 0 the
                    // result is 0, otherwise the smallest positive value is used, and no items
                    // gives 0. For example, [45, 30] gives 30 and [0, 30] gives 0.
                    val baoxiangRemainingSeconds = visibleItems.map {
                        maxOf(0L, it.remainingSeconds)
                    }.let { remainingSeconds ->
                        if (remainingSeconds.isEmpty() || remainingSeconds.none { it == 0L }) {
                            remainingSeconds.filter { it > 0L }.minOrNull() ?: 0L
                        } else {
                            0L
                        }
                    }
                    // The preloaded ad and the recomputed tasks are set in one update, keeping the
                    // previous ad type.
                    taskListState.update {
                        val preloadedTaskAd = PreloadedTaskAd(
                            type = it.preloadedTaskAd.type,
                            items = items,
                            remainingSeconds = baoxiangRemainingSeconds,
                            receivedAt = System.currentTimeMillis()
                        )
                        it.copy(
                            tasks = applyCountdownDelta(it.tasks, preloadedTaskAd),
                            preloadedTaskAd = preloadedTaskAd
                        )
                    }
                }
            } else if (!consumeEvent(data)) {
                if (!event.equals("ad_reward", ignoreCase = true)) {
                    val flipFlowType = firstInt(data, "flowType", "flow_type", "coinFlowType", "coin_flow_type")
                    // Flip-card pushes other than ad_reward stop here.
                    if (flipFlowType == 108) {
                        val flipCardText = "翻卡激励视频完成后WebSocket推送: type=${message.type}, msgId=${message.msgId}, data=${gson.toJson(data)}"
                        return
                    }
                }
                if (event.equals("ad_reward", ignoreCase = true)) {
                    val adSessionId = getAdSessionId(data)
                    // An ad_reward without a session id is not handled.
                    if (!adSessionId.isBlank()) {
                        val claim = activeClaims[adSessionId]
                        val pendingChest = chestStates[adSessionId]
                        val streakMap = data["streak"] as? Map<*, *>
                        // Flow type is taken from the top-level fields, then streak.flowType, then
                        // the fallback lookup. After that it falls back to the stored claim, then
                        // the chest, then 0.
                        val eventFlowType = getIntOf(data, "flowType", "flow_type", "coinFlowType", "coin_flow_type", "rewardFlowType", "reward_flow_type")
                            ?: toInteger(streakMap?.get("flowType"))
                            ?: firstInt(data, "flowType", "flow_type", "coinFlowType", "coin_flow_type", "rewardFlowType", "reward_flow_type")
                        val resolvedFlowType = eventFlowType ?: claim?.flowType ?: pendingChest?.flowType ?: 0
                        // Only sessions known to the tracker, to activeClaims, to chestStates or
                        // to pendingSessions are handled. Any other ad_reward is ignored.
                        val isClaimMatched = AdSessionTracker.isTracked(adSessionId) ||
                            claim != null ||
                            pendingChest != null ||
                            pendingSessions.containsKey(adSessionId)
                        if (isClaimMatched) {
                            // The spin path drops the chest entry but leaves activeClaims
                            // untouched.
                            if (resolvedFlowType == 107 || pendingSessions.containsKey(adSessionId)) {
                                chestStates.remove(adSessionId)
                                reportEvent(10009, "scene=spin_watch_ad,adSessionId=$adSessionId,flowType=$resolvedFlowType")
                                val overlayKey = "spin:$adSessionId"
                                showRewardOverlay(overlayKey, "您已成功获得一次抽奖机会，可跳过广告继续使用")
                                return
                            } else {
                                val coinAmount = findDouble(
                                    data,
                                    "coinAmount",
                                    "coin_amount",
                                    "coins",
                                    "coin",
                                    "rewardCoin",
                                    "reward_coin",
                                    "amount"
                                ) ?: 0.0
                                val cashAmount = findDouble(
                                    data,
                                    "cashAmount",
                                    "cash_amount",
                                    "money",
                                    "cash"
                                ) ?: 0.0
                                val rewardPopupAvailable = AdSessionTracker.isRewardPopupAvailable(adSessionId)
                                reportEvent(
                                    10009,
                                    "adSessionId=$adSessionId,flowType=$resolvedFlowType,coinAmount=$coinAmount,cashAmount=$cashAmount,rewardPopupAvailable=$rewardPopupAvailable"
                                )
                                if (isVideoFlow(resolvedFlowType)) {
                                    // Target is the streak target, then the claim target, then the
                                    // grid size, never below 1.
                                    val target = toInteger(streakMap?.get("target")) ?: claim?.target ?: gridSizeFor(resolvedFlowType)
                                    val normalizedTarget = maxOf(1, target)
                                    val completed = parseBooleanValue(streakMap?.get("completed")) ?: claim?.completed ?: false
                                    // rewardIssued from the streak map wins. Without it, the card
                                    // is final only when the stored claim is completed and coins
                                    // are positive.
                                    val isFinalCard = parseBooleanValue(streakMap?.get("rewardIssued"))
                                        ?: ((claim?.completed == true) && coinAmount > 0.0)
                                    // Streak count comes from the streak map ("count", then
                                    // "streakCount"). Failing that, an unfinished claim's count is
                                    // clamped into 1..target, so a claim count of 5 with target 3
                                    // gives 3. Anything else gives 0.
                                    val streakCount = toInteger(streakMap?.get("count")) ?: toInteger(streakMap?.get("streakCount")) ?: if (isVideoFlow(resolvedFlowType)) {
                                        if (claim != null && !claim.completed) {
                                            val target2 = if (normalizedTarget < 1) 1 else normalizedTarget
                                            claim.count.coerceIn(1, target2)
                                        } else {
                                            0
                                        }
                                    } else {
                                        0
                                    }
                                    if (streakCount > 0) {
                                        recordStep(resolvedFlowType, normalizedTarget, streakCount)
                                        loadTasks()
                                    }
                                    // Only flow 14 gets an overlay for intermediate steps. With
                                    // target 3, counts 1 and 2 show it and 3 does not. The key
                                    // includes the count, so each step has its own key.
                                    if (resolvedFlowType == 14 && streakCount in 1..<normalizedTarget && !completed) {
                                        showRewardOverlay("streak:$adSessionId:$streakCount", "三连红包已成功解锁，可跳过广告继续使用")
                                    }
                                    // Without a reward popup the claim is dropped and nothing is
                                    // shown.
                                    if (!rewardPopupAvailable) {
                                        activeClaims.remove(adSessionId)
                                        return
                                    } else {
                                        // Needs a final card, a completed streak and positive
                                        // coins. If the eligibility check fails, the claim stays
                                        // in activeClaims.
                                        if (isFinalCard && completed && !(coinAmount <= 0.0)) {
                                            val overlayReason = claim?.overlayReason
                                            if (checkRewardEligibility(adSessionId, resolvedFlowType, normalizedTarget, coinAmount, cashAmount, "ws", overlayReason ?: "", isFinalCard = resolvedFlowType == 14)) {
                                                if (resolvedFlowType == 14) {
                                                    val shown = AdRewardOverlayActivity.showReward(
                                                        appContext,
                                                        coinAmount,
                                                        cashAmount,
                                                        adSessionId,
                                                        "streak_ws_complete",
                                                        true,
                                                        false
                                                    )
                                                    // When the reward overlay cannot be shown, the
                                                    // pending overlay is shown instead.
                                                    if (!shown) {
                                                        AdRewardOverlayActivity.showPending(appContext, adSessionId)
                                                    }
                                                }
                                                activeClaims.remove(adSessionId)
                                                return
                                            }
                                        }
                                    }
                                } else {
                                    // The reward is tracked only when coins or cash are positive.
                                    if ((coinAmount > 0.0 || cashAmount > 0.0) && (!(coinAmount <= 0.0) || !(cashAmount <= 0.0))) {
                                        AdFlowController.trackReward(appContext, resolvedFlowType, adSessionId, "ws")
                                    }
                                    if (rewardPopupAvailable) {
                                        // The last argument is true for chest-backed sessions and
                                        // for flows 7 and 21. The chest entry is kept when
                                        // showRewardAd returns false.
                                        if ((!(coinAmount <= 0.0) || !(cashAmount <= 0.0)) &&
                                            showRewardAd(
                                                adSessionId,
                                                coinAmount,
                                                cashAmount,
                                                "ws",
                                                chestStates[adSessionId] != null || resolvedFlowType == 7 || resolvedFlowType == 21
                                            )
                                        ) {
                                            chestStates.remove(adSessionId)
                                            return
                                        }
                                    } else {
                                        chestStates.remove(adSessionId)
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Only pop.show pushes with flow type 666 are acted on.
            if (getIntOf(data, "flowType", "flow_type", "type") == 666) {
                val popupType = getIntOf(data, "popupType", "popup_type") ?: 0
                // A missing tab is -1 and, like any negative tab, is sent as 0.
                val tab = getIntOf(data, "tab") ?: -1
                val configId = getIntOf(data, "configId", "config_id") ?: 0
                // A missing sort becomes Int.MAX_VALUE, above any value a payload gives.
                val sort = getIntOf(data, "sort", "order", "priority", "popupSort", "popup_sort") ?: Int.MAX_VALUE
                val requestMsgId = data["requestMsgId"]?.toString()?.trim().orEmpty()
                // The trace id mapping is removed once read, but only for a non-blank
                // requestMsgId.
                val traceId = requestMsgIds[requestMsgId].orEmpty()
                if (!requestMsgId.isBlank()) {
                    requestMsgIds.remove(requestMsgId)
                }
                // Only popup types 6, 7, 21 and 108 are forwarded. trySend does not suspend, so a
                // full or closed channel drops the event.
                if (setOf(6, 7, 21, 108).contains(popupType)) {
                    val sendFailed = messageListener.trySend(
                        FuliPopShowEvent(
                            popupType = popupType,
                            tab = if (tab < 0) 0 else tab,
                            configId = configId,
                            msgId = message.msgId,
                            requestMsgId = requestMsgId,
                            traceId = traceId,
                            sort = sort
                        )
                    ).isFailure
                    return
                }
            }
        }
    }
}
