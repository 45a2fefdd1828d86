package com.zq.zqbao.feature.fuli

import android.app.Activity
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zq.zqbao.data.remote.model.FuliTaskItem
import com.zq.zqbao.data.remote.model.SpinPageResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class FuliViewModel : ViewModel() {
    // region State streams
    private val _taskListState = MutableStateFlow(FuliUiState(loading = true))
    private val _isLoggedIn = MutableStateFlow(false)
    private val _adState = MutableStateFlow<SpinPageResponse?>(null)
    private val _toastFlow = MutableStateFlow<String?>(null)
    private val _adLoadingState = MutableStateFlow(false)
    private val _flipCardState = MutableStateFlow(FuliFlipCardState())
    private var countdownJob: Job? = null
    private var activeCardIndex: Int? = null
    // endregion

    fun applyFlipCardState(action: String, list: List<FuliTaskItem>) {
        // 找第一个 flowType=108 或名称命中翻卡关键词的任务条目
        val task = list.firstOrNull { item ->
            item.flowType == 108 ||
                listOf(item.taskKey, item.name, item.title, item.subTitle, item.content, item.jumpValue)
                    .any { raw ->
                        val value = raw.trim().lowercase()
                        // A task qualifies through flowType 108 or through a keyword in any of its
                        // text fields, checked after trimming and lowercasing. The first matching
                        // item in list order wins. With no match, nothing changes.
                        value.contains("flip") ||
                            value.contains("turn_card") ||
                            value.contains("turncard") ||
                            value.contains("fan_card") ||
                            value.contains("fanka") ||
                            value.contains("翻卡") ||
                            value.contains("99万")
                    }
        } ?: return

        val flipCardState = task.flipCardState
        val flipInfo = flipCardState?.flipCardInfo
        val taskFlip = task.flipCardInfo
        val info = taskFlip ?: flipInfo
        // Day fallback order: the state's day, then the nested info day, then the task or info
        // day, then todayDate(). Blank strings count as missing.
        val day = flipCardState?.day
            ?.takeIf { it.isNotBlank() }
            ?: flipInfo?.day?.takeIf { it.isNotBlank() }
            ?: info?.day?.takeIf { it.isNotBlank() }
            ?: todayDate()

        // 展示的 6 格翻卡牌数据，做互镜映射
        val currentCards = flipCardState?.cards.orEmpty().mapNotNull { card ->
            if (card.position !in 0..5) return@mapNotNull null
            // A card counts as opened if either the flag is set or the status string is "opened",
            // in any case.
            val opened = card.opened || card.status.equals("opened", ignoreCase = true)
            // Only positions 0..5 get here, so mirrorPosition always sees a valid slot.
            val mappedPosition = mirrorPosition(card.position)
            // The digit is clamped to 0..9 and a null digit becomes "". For example, 12 becomes
            // "9" and -3 becomes "0".
            FuliFlipCardOpenCard(
                index = mappedPosition,
                digit = card.digit?.coerceIn(0, 9)?.toString().orEmpty(),
                opened = opened
            )
        }

        val baseCards = currentCards

        // 收集其余各数据源的翻卡牌列表
        val clientCards = toFlipCardSlots(flipCardState?.clientCards.orEmpty())
        val infoCards = toFlipCardSlots(flipInfo?.cards.orEmpty())
        val taskCards = toFlipCardSlots(taskFlip?.cards.orEmpty())
        val currentCard = toFlipCardSlots(listOfNotNull(
            flipCardState?.currentCard,
            flipInfo?.currentCard,
            taskFlip?.currentCard
        ))

        // 合并各数据源，只保留 0..5 范围内的格子
        val mergedCards = listOf(baseCards, clientCards, infoCards, taskCards, currentCard)
            .flatten()
            .filter { it.index in 0..5 }
        // 每格取最后一条已翻开的数据（没有则取最后一条），数字为空时用最后一个非空数字补全
        val canonicalCards = if (mergedCards.isNotEmpty()) {
            RatioOptionFactory.createRatioOptions().map { seed ->
                val values = mergedCards.filter { it.index == seed.index }
                // For example, say slot 2 has base (opened, "3") and task (unopened, ""). The last
                // opened entry wins, so the slot is (opened, "3"). If no entry is opened, the last
                // entry wins and its blank digit is filled from the last non-blank digit.
                if (values.isEmpty()) return@map seed
                val bestDigit = values.lastOrNull { it.digit.isNotBlank() }?.digit.orEmpty()
                values.lastOrNull { it.opened }?.let { return@map it.copy(digit = it.digit.ifBlank { bestDigit }) }
                values.last().copy(digit = values.last().digit.ifBlank { bestDigit })
            }
        } else emptyList()

        // 组装本次服务端数据对应的目标状态，再与当前展示态对比，决定是否真正落地
        val allOpened = canonicalCards.all { it.opened }
        // allOpened is true for an empty list. That case never lands, because serverState is null
        // when canonicalCards is empty.
        val completed = flipCardState?.completed == true || flipInfo?.completed == true || taskFlip?.completed == true || allOpened
        val coinRaw = listOf(flipCardState?.rewardCoin, flipInfo?.rewardCoin, info?.rewardCoin)
        // Only a positive reward counts. Otherwise the coin amount already shown is kept, so a
        // missing reward never resets it to zero.
        val coinAmount = coinRaw.firstNotNullOfOrNull { it?.takeIf { it > 0.0 } } ?: _flipCardState.value.coinAmount
        // The first positive explicit field wins. Otherwise the configValues keys are tried in the
        // listed order. If none gives a positive value, the result is 0.
        val nextRoundRemainingSeconds = listOf(
            flipCardState?.nextRoundRemainingSeconds,
            taskFlip?.nextRoundRemainingSeconds,
            flipCardState?.flipCardInfo?.nextRoundRemainingSeconds
        ).firstNotNullOfOrNull { it?.takeIf { it > 0L } } ?: task.configValues.let { values ->
            listOf(
                "nextRoundRemainingSeconds",
                "next_round_remaining_seconds",
                "nextRoundRemainSeconds",
                "next_round_remain_seconds",
                "remainingSeconds",
                "remaining_seconds",
                "remainSeconds",
                "remain_seconds",
                "countdownSeconds",
                "countdown_seconds",
                "resetRemainingSeconds",
                "reset_remaining_seconds",
                "nextRoundCountdown",
                "next_round_countdown"
            ).firstNotNullOfOrNull { key ->
                if (values.containsKey(key)) toLong(values[key]).takeIf { it > 0L } else null
            }
        } ?: 0L
        // A showStatus of false from any source is treated the same as noNextRoundToday.
        val noNextRoundToday = flipCardState?.noNextRoundToday == true ||
            flipInfo?.noNextRoundToday == true ||
            taskFlip?.noNextRoundToday == true ||
            flipCardState?.showStatus == false ||
            flipInfo?.showStatus == false ||
            taskFlip?.showStatus == false

        // 按 6 个格子补齐，完成态时再带上金币
        val slotCards = RatioOptionFactory.createRatioOptions().map { seed ->
            canonicalCards.firstOrNull { it.index == seed.index } ?: seed
        }
        val stateCards = if (completed) buildCardSlots(slotCards, coinAmount) else slotCards

        // When no source supplied any card, nothing is applied. The shown state and the countdown
        // stay as they are.
        val serverState = FuliFlipCardState(
            day = day,
            cards = stateCards,
            completed = completed,
            coinAmount = coinAmount,
            nextRoundRemainingSeconds = nextRoundRemainingSeconds,
            noNextRoundToday = noNextRoundToday,
            updatedAt = System.currentTimeMillis()
        ).takeIf { canonicalCards.isNotEmpty() }

        serverState?.let { normalizedServerState ->
            val current = _flipCardState.value

            // 这里把服务端新状态和页面当前状态对比：各字段都一致时不做处理；
            // 同一天时按开卡进度合并，不同天时直接用服务端新状态。
            val sameDay = current.day == normalizedServerState.day
            // updatedAt is deliberately not compared, so a state that differs only by timestamp
            // does not count as a change.
            val sameCards = normalizedServerState.cards == current.cards
            val sameNoNextRound = normalizedServerState.noNextRoundToday == current.noNextRoundToday
            val sameNextRoundRemainingSeconds = normalizedServerState.nextRoundRemainingSeconds == current.nextRoundRemainingSeconds
            val sameCompleted = normalizedServerState.completed == current.completed
            val sameCoinAmount = normalizedServerState.coinAmount == current.coinAmount

            if (sameDay &&
                sameCards &&
                sameCompleted &&
                sameCoinAmount &&
                sameNextRoundRemainingSeconds &&
                sameNoNextRound
            ) {
                // On an identical state this returns without publishing, notifying, or touching
                // the countdown.
                return
            }
            val currentUiState = if (current.day == normalizedServerState.day) {
                // 同一天：按服务端与本地的开卡进度合并
                val serverUnopened = normalizedServerState.nextRoundRemainingSeconds <= 0L && !normalizedServerState.completed &&
                    normalizedServerState.cards.none { it.opened }
                val currentOpenedAhead = current.cards.any { it.opened }
                // serverUnopened means no countdown, not completed, and no opened card. While the
                // local state is completed or already has opened cards, this kind of server
                // snapshot is ignored. Only updatedAt moves.
                if (serverUnopened && current.completed && current.noNextRoundToday) {
                    current.copy(updatedAt = System.currentTimeMillis())
                } else if (serverUnopened && current.completed) {
                    // 服务端把牌变成全未开，但本地已是完成态：保留本地状态，只刷新 updatedAt
                    current.copy(updatedAt = System.currentTimeMillis())
                } else if (serverUnopened && currentOpenedAhead) {
                    // 服务端全未开，但本地已有翻开的卡：保留本地状态，只刷新 updatedAt
                    current.copy(updatedAt = System.currentTimeMillis())
                } else {
                    val mergedCards = RatioOptionFactory.createRatioOptions().map { seed ->
                        val incoming = normalizedServerState.cards.firstOrNull { it.index == seed.index }
                        val existing = current.cards.firstOrNull { it.index == seed.index }
                        if (serverUnopened) {
                            // 已经确认本轮牌全部清零，直接以服务端为准
                            incoming ?: seed
                        } else {
                            // 合并策略：本地已翻开而服务端未开时保留本地；两边都已翻开时以服务端为准并补全数字；
                            // 其余情况以服务端为准。
                            when {
                                // Local opened progress is never reverted by a server slot that is
                                // missing or unopened.
                                existing != null && existing.opened && (incoming == null || !incoming.opened) -> existing
                                incoming != null && incoming.opened && existing != null && existing.opened ->
                                    incoming.copy(digit = incoming.digit.ifBlank { existing.digit })
                                else -> incoming ?: existing ?: seed
                            }
                        }
                    }
                    // This assumes six slots from createRatioOptions. fullyOpened needs all six
                    // opened.
                    val fullyOpened = mergedCards.count { it.opened } == 6
                    val finalCompleted = normalizedServerState.completed || current.completed || fullyOpened
                    // A zero server coin keeps the local amount, as at line 99.
                    val finalCoin = normalizedServerState.coinAmount.takeIf { it > 0 } ?: current.coinAmount
                    val finalCards = if (finalCompleted) buildCardSlots(mergedCards, finalCoin) else mergedCards
                    // noNextRoundToday can only be true together with completed. Any non-completed
                    // merge clears it.
                    val finalNoNextRoundToday = finalCompleted && (normalizedServerState.noNextRoundToday || current.noNextRoundToday)
                    // The countdown always comes from the server, even when the cards are kept
                    // from local state.
                    val nextRemaining = normalizedServerState.nextRoundRemainingSeconds
                    current.copy(
                        day = normalizedServerState.day,
                        cards = finalCards,
                        completed = finalCompleted,
                        coinAmount = finalCoin,
                        nextRoundRemainingSeconds = nextRemaining,
                        noNextRoundToday = finalNoNextRoundToday,
                        updatedAt = System.currentTimeMillis()
                    )
                }
            } else {
                // On a different day the server state replaces everything, and local progress is
                // dropped.
                normalizedServerState
            }
            // The state is published before the callback and the countdown. updateCountdown reads
            // its decision from the state passed in.
            _flipCardState.value = currentUiState
            onFlipCardStateChanged(currentUiState)
            updateCountdown(currentUiState)
        }
    }

    fun stopTask(reason: String) {
        reportFuliAnalyticsEvent(10050, "reason=${reason}")
        analytics.handleFailureReason(reason)
    }

    fun updateCountdown(state: FuliFlipCardState) {
        // A countdown runs only while the round is completed and seconds remain. Otherwise any
        // running job is cancelled.
        if (!state.completed || state.nextRoundRemainingSeconds <= 0L) {
            countdownJob?.cancel()
            countdownJob = null
            return
        }
        // This keeps a second ticker from starting. The running job picks up new seconds from
        // _flipCardState on its next tick.
        if (countdownJob?.isActive == true) return
        countdownJob = viewModelScope.launch {
            while (isActive) {
                delay(1000)
                val current = _flipCardState.value
                // When the countdown ends or completion is lost, seconds are set to 0 and
                // noNextRoundToday is cleared.
                if (!current.completed || current.nextRoundRemainingSeconds <= 0L) {
                    _flipCardState.update {
                        it.copy(nextRoundRemainingSeconds = 0L, noNextRoundToday = false)
                    }
                    break
                }
                _flipCardState.update {
                    it.copy(nextRoundRemainingSeconds = current.nextRoundRemainingSeconds - 1L)
                }
            }
        }
    }

    fun refreshLoginState() {
        // Only loginType 1 counts as logged in. Pending tasks are cleared on login and left alone
        // otherwise.
        val loggedIn = userRepository.loginType() == 1
        _isLoggedIn.value = loggedIn
        if (loggedIn) {
            _taskListState.update { it.copy(pendingTasks = emptyList()) }
        }
    }

    fun updateSpinPage(
        dailyTimes: Int,
        times: Int,
        hasTimes: Boolean,
        resetRetryEnable: Int,
        resetRetryLimit: Int,
        adRetryEnable: Int
    ) {
        // This does nothing while no spin page is loaded. A non-positive dailyTimes keeps the
        // previous value. All other fields are overwritten as given.
        _adState.update { current ->
            current?.copy(
                dailyTimes = dailyTimes.takeIf { it > 0 } ?: current.dailyTimes,
                second = times,
                fifth = resetRetryEnable,
                sixth = resetRetryLimit,
                seventh = adRetryEnable,
                eighth = hasTimes
            )
        }
    }

    fun launchRewardAd(task: FuliTaskItem, activity: Activity?, origin: Int) {
        if (!isTaskButtonEnabled(task)) {
            handleTaskHint(if (task.actionStatus == 1) "该任务已领取" else "任务暂不可点击")
            return
        }
        if (activity == null) {
            _toastFlow.value = "当前页面无法拉起激励广告，请稍后重试"
            return
        }
        // A tap while an ad is loading is ignored.
        if (_adLoadingState.value) return
        viewModelScope.launch {
            // Routing order: inner tasks first, then the tree task, spin wheel, the outside-task
            // branch, and finally rewarded ads. Each branch returns, so a task takes exactly one
            // path.
            if (task.flowType == -1 || isInnerTask(task.taskKey)) {
                openInnerAction(task)
                return@launch
            }
            if (task.taskKey == HOME_WELFARE_TREE_TASK_KEY) {
                when (FuliTaskClassifier.treeSlot(task)) {
                    1 -> {
                        openTreeWatering(
                            activity = activity,
                            origin = origin,
                            source = "fuli_tree_block",
                            callback = null
                        )
                    }
                    // Tree slot 3 runs the VIP reward flow for VIP users. Everyone else gets the
                    // VIP reward draw dialog.
                    3 -> {
                        if (_userState.value.isVip) {
                            viewModelScope.launch {
                                executeTreeRewardVipFlow(
                                    activity = activity,
                                    todayText = todayDate(),
                                    onError = { msg ->
                                        _toastFlow.value = msg
                                    }
                                )
                            }
                        } else {
                            _showVipRewardDraw.update { it.copy(visible = true) }
                        }
                    }
                    else -> {
                        openInnerAction(task)
                    }
                }
                return@launch
            }
            if (isSpinWheelTask(task.taskKey)) {
                _toastFlow.value = "转盘任务跳转中：${task.name}"
                return@launch
            }
            if (!isOutsideTask(task.name, task.taskKey, task.configValues)) {
                if (isOutsideTask(task)) {
                    reportOutsideTaskEntry(task, origin, source = "fuli_tap")
                    openOutsideTask(activity, task, FULI_TAB_VIEW_INDEX, "fuli_tap")
                } else {
                    openInnerAction(task)
                }
                return@launch
            }
            val rewardType = determineRewardType(origin, task.name)
            val matchedAdIds = AdIdConfig.resolveAdIdsFromNative(task.taskKey)
            Log.d(FULI_PAGE_TAG, "adActionClick: origin=$origin, preset=${FuliPresetTask.fromOrigin(origin)}, rewardType=$rewardType, taskKey=${task.taskKey}, adIds=${matchedAdIds.joinToString(",")}")
            Log.d(FULI_PAGE_TAG, "adActionClick: task details: name=${task.name}, type=${task.type}, taskKey=${task.taskKey}, rewardType=$rewardType")
            reportFuliAnalyticsEvent(REPORT_EVENT_AD_CLICK, "taskKey=${task.taskKey}, adIds=${matchedAdIds.joinToString(",")}")
            logAdCornerState(task.taskKey, origin, rewardType, "ad_click")
            Log.d(FULI_PAGE_TAG, "广告点击: taskName=${task.name}, taskKey=${task.taskKey}, type=${task.type}, adIds=${matchedAdIds.joinToString(",")}, rewardType=$rewardType, origin=$origin")
            // The TenCent path starts its ad without needing matched ad ids.
            if (rewardType == ClamAdRewardType.TenCent) {
                startRewardedAd(
                    activity = activity,
                    bindStartTime = System.currentTimeMillis(),
                    scene = "摸鱼赚钱_腾讯激励",
                    sourcePage = "fuli_tap",
                    isNewUserOrBind = false,
                    vipAlreadyClaimed = false,
                    source = "fuli_ad_tx",
                    purpose = "fuli_ad_tx",
                    scenario = "fuli_ad_tx"
                )
                return@launch
            }
            // With no ad ids resolved, the failure is reported and a generic rewarded ad is
            // started instead.
            if (matchedAdIds.isEmpty()) {
                logAdCornerState(task.taskKey, origin, rewardType, "ad_click_fallback")
                Log.d(FULI_PAGE_TAG, "点击穿山甲失败!: $rewardType")
                reportFuliAnalyticsEvent(REPORT_EVENT_FAIL, "taskKey=${task.taskKey}, reason=valid_ad_missing, type=${rewardType.name.lowercase()}")
                startRewardedAd(
                    activity = activity,
                    bindStartTime = System.currentTimeMillis(),
                    scene = "摸鱼赚钱_穿山甲激励",
                    sourcePage = "fuli_tap",
                    isNewUserOrBind = false,
                    vipAlreadyClaimed = false,
                    source = "fuli_fallback",
                    purpose = "fuli_fallback",
                    scenario = "fuli_fallback"
                )
                return@launch
            }
            startAdRewardVideo(activity, task, matchedAdIds, origin)
        }
    }
}
