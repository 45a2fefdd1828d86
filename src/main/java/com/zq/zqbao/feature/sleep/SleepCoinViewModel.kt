/*
 * Runs the sleep-to-earn-coins page. It loads the page from the repository and turns its page
 * state, time windows and records into one SleepUiState on uiStateFlow. It also handles the
 * dismiss, claim and rewarded-video flows. Every "now" is the device clock plus serverTimeOffset,
 * which syncServerTime sets on each page load, so elapsed time, wake windows and day labels follow
 * the server clock. In a sleeping state two loops run: one sends a coin query over the socket
 * every 5 s, the other rewrites the elapsed text every second. publishUiState cancels both as soon
 * as the state leaves sleeping. Socket messages reach the ViewModel through a listener that init
 * registers and onCleared removes.
 */
package com.zq.zqbao.feature.sleep

import app.support.AppLog

import app.ads.AdFlowController
import app.ads.AdPlacementRepository
import app.ads.AdSdkState
import app.ads.GroMoreAdManager
import app.ads.RewardResult
import app.ads.RewardedAdPromptManager
import app.compose.dispatch.EventReporter
import android.app.Activity
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zq.zqbao.ad.AdRewardOverlayActivity
import com.zq.zqbao.data.remote.model.SleepPageResponse
import com.zq.zqbao.data.remote.model.SleepRecordData
import com.zq.zqbao.data.remote.websocket.ConnectionState
import com.zq.zqbao.data.remote.websocket.SocketHelper
import com.zq.zqbao.data.remote.websocket.WsMessage
import config.DeviceConstants
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import app.settings.AppPreferences

/**
 * All collaborators come in through the constructor and stay internal, so the listener classes and
 * extension code in this package can reach them.
 */
class SleepCoinViewModel(
    internal val repository: SleepRepository,
    internal val eventTracker: EventReporter,
    internal val advRequest: AdPlacementRepository,
    internal val advHelper: GroMoreAdManager,
    internal val fuliRewardAdChainManager: AdFlowController,
    internal val rewardedAdPromptCenter: RewardedAdPromptManager,
    internal val socketHelper: SocketHelper,
    internal val appPreferences: AppPreferences,
    internal val appContext: Context,
) : ViewModel() {
    /**
     * Starts in a loading, locked state with an empty, disabled button until the first loadPage
     * publishes real content.
     */
    internal val uiStateFlow = MutableStateFlow(
        SleepUiState(
            state = SleepDialogType.LockedBeforeWindow,
            home = SleepHomeUiState(
                ctaText = "",
                ctaVisualState = SleepButtonState.Disabled,
                ctaEnabled = false,
            ),
            loading = true,
        ),
    )
    /**
     * Returns the same MutableStateFlow instance as uiStateFlow, so anything holding it reads and
     * writes the one shared state.
     */
    val uiState: MutableStateFlow<SleepUiState> get() = uiStateFlow

    /**
     * The last page or claim response. Dismiss and close actions re-render from it without a
     * network call, and getRecordId falls back to its records.
     */
    internal var pageResponse: SleepPageResponse? = null
    internal var pollJob: Job? = null
    internal var refreshJob: Job? = null
    internal var claimJob: Job? = null
    /**
     * Compared against server-adjusted now in formatElapsedText. A value of 0 or less makes the
     * elapsed text show all zeros.
     */
    internal var sessionStartTime: Long = 0L
    /**
     * Server millis minus device millis, taken at the last successful page load. It is added to
     * System.currentTimeMillis wherever the code needs the current time.
     */
    internal var serverTimeOffset: Long = 0L
    /**
     * When positive, getRecordId prefers this over the page's records, so an id pinned by a claim
     * flow wins over later page data.
     */
    internal var pendingRecordId: Long = 0L
    /**
     * The record waiting for its settlement or double reward. loadPage and cancelAutoClaim set it
     * back to null.
     */
    internal var pendingCoinRecord: Long? = null
    /**
     * showRewardOverlay clears this when the overlay shows the same text.
     */
    internal var lastToastText: String? = null
    internal var autoClaimJob: Job? = null
    /**
     * The claimable coin shown as the reward amount while sleeping or after claiming.
     * getClaimableCoin returns it whenever it is positive.
     */
    internal var cachedCoin: Long = 0L

    /**
     * Sent as the action of every claim. publishUiState resets it to ClaimBase on each render.
     */
    internal var claimAction = SleepPhase.ClaimBase

    /**
     * Kept as one instance so that onCleared removes exactly the listener that init added.
     */
    private val messageListener = SleepSocketListener(this)

    /** The claim action under the name the page's actions use. */
    internal var phase: SleepPhase
        get() = claimAction
        set(value) { claimAction = value }
    internal var claimRecordId: Long
        get() = pendingRecordId
        set(value) { pendingRecordId = value }
    /**
     * Reads only cachedCoin, while currentClaimableCoin also falls back to the current record's
     * coins.
     */
    internal var claimableCoin: Long
        /**
         * The JVM names are needed because the default getter name would clash with the member
         * function getClaimableCoin().
         */
        @JvmName("getCachedClaimableCoin") get() = cachedCoin
        @JvmName("setCachedClaimableCoin") set(value) { cachedCoin = value }
    internal var sleepJob: Job?
        get() = pollJob
        set(value) { pollJob = value }
    internal val lastToastMessage: String? get() = lastToastText

    internal fun trackEvent(action: String, extra: String) = logAction(action, extra)
    internal fun currentRecordId(): Long = getRecordId()
    internal fun currentClaimableCoin(): Long = getClaimableCoin()
    internal suspend fun loadIncomeRecords() = loadIncomeRecordsCoroutine()
    internal suspend fun startSleep() = sleepStarter()
    internal fun parseIsoToMillis(value: String): Long = parseServerTimeMillis(value)
    internal fun formatSleepElapsed(): String = formatElapsedText()
    internal fun buildClaimHint(response: SleepPageResponse, state: SleepDialogType): String =
        buildRewardLabel(response, state)
    /**
     * Renamed for the JVM because this extension and the member pickCoinAmount(record) would
     * otherwise compile to the same signature.
     */
    @JvmName("pickRecordCoinAmount")
    internal fun SleepRecordData.pickCoinAmount(): Double = pickCoinAmount(this)

    /** Plays the double-reward video; the server confirms the reward over the socket. */
    internal fun onRewardVideoClick(activity: Activity) {
        // Ignores repeated taps while a video is already loading.
        if (uiStateFlow.value.rewardVideoLoading) return
        // The flag is set before launching, so a second tap in the same frame is already blocked.
        uiStateFlow.value = uiStateFlow.value.copy(rewardVideoLoading = true)
        // Runs in viewModelScope, so the ad flow is cancelled if the ViewModel is cleared.
        viewModelScope.launch { rewardAdShower(activity) }
    }

    /**
     * After a rewarded video the server pays the double through its sleep_bonus_callback; if that
     * does not come, the page is read again. Without a reward the popup stays with the ad's
     * failure text.
     */
    internal val sleepRewardListener = SleepRewardListener { rewarded ->
        if (rewarded) {
            // Marks the current record as waiting for the server-paid double before the timeout
            // check starts.
            pendingCoinRecord = pendingRecordId
            autoClaimJob = viewModelScope.launch { webSocketTimeoutCheck("ad_closed") }
        } else {
            // Clearing rewardVideoLoading lets the user tap the video button again. The page's own
            // failure text is preferred over the built-in message.
            uiStateFlow.value = uiStateFlow.value.copy(
                rewardVideoLoading = false,
                errorMessage = pageResponse?.texts?.adFailText ?: "广告加载失败，请稍后重试",
            )
        }
    }

    /**
     * A null result counts as not rewarded.
     */
    internal fun onSleepRewardAdResult(result: RewardResult?, listener: SleepRewardListener) =
        listener.onRewardResult(result?.rewarded == true)

    /** A claim needs the wake to be allowed. */
    internal fun canClaim(page: SleepPageResponse): Boolean = isWakeAllowed(page)

    /**
     * Waits for the record to settle after a claim or the server's reward callback; the wait is
     * the auto-claim that cancelAutoClaim ends.
     */
    internal fun scheduleClaim(recordId: Long, reason: String) {
        // Set before launching, so the record is marked as pending even while the previous wait is
        // being cancelled.
        pendingCoinRecord = recordId
        // Only one settlement wait runs at a time; a new schedule replaces the old one.
        autoClaimJob?.cancel()
        autoClaimJob = viewModelScope.launch {
            refreshSleepStatusCoroutine(recordId, reason)
        }
    }

    init {
        // Reports entry to the page through the event reporter.
        eventTracker.showErrorMessage("进入睡觉赚金币页面")
        // Stays registered for the ViewModel's lifetime.
        socketHelper.addMessageListener(messageListener)
        viewModelScope.launch {
            // The first load. The initial state already shows loading, so nothing renders until it
            // finishes.
            loadPage("进入页面")
        }
    }

    fun onDismissClicked() {
        val currentState = uiStateFlow.value
        // Dismissal is blocked while a request or a video is in flight, so a half-finished flow
        // cannot be closed.
        if (currentState.loading || currentState.rewardVideoLoading) return

        // Closing the income sheet re-renders from the cached page without reloading.
        if (currentState.state == SleepDialogType.IncomeSheet) {
            logAction("income_close", "")
            publishUiState(pageResponse)
            return
        }

        // Giving up the double still claims the base reward for the current record.
        if (currentState.state == SleepDialogType.RewardVideoPopup) {
            logAction(
                "double_give_up",
                "action=$claimAction,recordId=${getRecordId()},claimableCoin=$cachedCoin",
            )
            // The give-up is reported under code 10054 with the action and record id, separately
            // from the logAction event above.
            eventTracker.showToast(
                10054,
                "${com.bumptech.glide.c_2.h(10054)}: source=sleep,action=$claimAction,recordId=${getRecordId()}",
            )

            val fallbackRecordId = getRecordId()
            // Without a record id nothing can be claimed. The code logs the full page diagnostics,
            // shows an error and reloads the page to pick up the record.
            if (fallbackRecordId <= 0L) {
                val diagnostics = pageResponse?.let {
                    "serverTime=${it.serverTime}, bizDate=${it.bizDate}, pageState=${it.pageState}, " +
                        "canStart=${it.canStart}, canStartAgain=${it.canStartAgain}, canWake=${it.canWake}, " +
                        "startWindowStatus=${it.startWindowStatus}, wakeWindowStatus=${it.wakeWindowStatus}, " +
                        "isSleeping=${it.isSleeping}, currentRecord=${it.currentRecord.formatForLog()}, " +
                        "lastSettlement=${it.lastSettlement.formatForLog()}"
                } ?: "null"
                AppLog.e("SleepViewModel", "睡觉赚金币双倍弹出层放弃领取失败: missing recordId, page=$diagnostics")
                uiStateFlow.value = uiStateFlow.value.copy(loading = false, errorMessage = "未找到睡眠记录，请刷新后重试")
                viewModelScope.launch {
                    loadPage("页面")
                }
                return
            }
            // Pins the id so later getRecordId calls return the same record while this claim runs.
            pendingRecordId = fallbackRecordId
            viewModelScope.launch {
                val recordId = pendingRecordId
                // The client claim id combines the record id and the current millis, for example
                // sleep_42_<millis>. This launch does not go through claimRecord, so the claimJob
                // guard does not apply here.
                claimSleep(recordId, "sleep_${recordId}_${System.currentTimeMillis()}")
            }
            return
        }

        if (currentState.state == SleepDialogType.RulesDialog) {
            logAction("rules_close", "")
        }
        // Any other dialog closes by re-rendering from the cached page. The next line also clears
        // the error, which publishUiState keeps when the cached page is null.
        publishUiState(pageResponse)
        uiStateFlow.value = uiStateFlow.value.copy(errorMessage = null)
    }

    /**
     * On failure the previous content stays on screen with an error message. Only the loading flag
     * and the message change.
     */
    internal suspend fun loadPage(source: String) {
        uiStateFlow.value = uiStateFlow.value.copy(loading = true, errorMessage = null)
        runCatching { repository.getPage() }
            .onSuccess { response ->
                pageResponse = response
                // Must run before publishUiState, because the wake window, day label and elapsed
                // text all read serverTimeOffset.
                syncServerTime(response)
                // A fresh page replaces any settlement that was still pending.
                pendingCoinRecord = null
                publishUiState(response)
            }
            .onFailure { error ->
                uiStateFlow.value = uiStateFlow.value.copy(loading = false, errorMessage = error.message ?: "$source 加载失败")
            }
    }

    internal fun claimRecord(recordId: Long, clientClaimId: String) {
        // Drops the call while a previous claim from this method is still running, so one tap
        // cannot produce two claims.
        if (claimJob?.isActive == true) return
        claimJob = viewModelScope.launch {
            claimSleep(recordId, clientClaimId)
        }
    }

    /**
     * The claim response is a full page and is rendered directly. Unlike loadPage, it does not
     * re-sync the server time.
     */
    internal suspend fun claimSleep(recordId: Long, clientClaimId: String) {
        uiStateFlow.value = uiStateFlow.value.copy(loading = true, errorMessage = null)
        runCatching {
            repository.claim(
                recordId = recordId,
                clientClaimId = clientClaimId,
                action = claimAction,
            )
        }.onSuccess { response ->
            pageResponse = response
            publishUiState(response)
        }.onFailure { error ->
            uiStateFlow.value = uiStateFlow.value.copy(
                loading = false,
                errorMessage = error.message ?: "领取失败，请稍后重试",
            )
        }
    }

    internal fun publishUiState(response: SleepPageResponse?) {
        // Reset before anything else, so the next claim defaults to the base action unless a flow
        // sets it again.
        claimAction = SleepPhase.ClaimBase
        if (response == null) {
            // With no page there is nothing to map, so only loading is cleared and the rest of the
            // state stays as it is.
            uiStateFlow.value = uiStateFlow.value.copy(loading = false)
            return
        }

        val nextState = resolveState(response)
        val texts = response.texts
        val setting = response.setting
        // The running record if there is one, otherwise the last settled record. The Claimed
        // branch reads its duration from it.
        val activeRecord = response.currentRecord ?: response.lastSettlement
        val rewardLabel = buildRewardLabel(response, nextState)

        val home = when (nextState) {
            SleepDialogType.LockedBeforeWindow -> {
                val notStartedText = texts?.notStartedText ?: setting?.notStartedText ?: "晚上19:00后开启"
                val startHint = buildStartHint(response)
                // Whitespace is removed from both strings so that spacing differences alone do not
                // count as different text.
                val compactHint = startHint.replace(Regex("\\s+"), "")
                val compactText = notStartedText.replace(Regex("\\s+"), "")
                SleepHomeUiState(
                    ctaText = notStartedText,
                    ctaVisualState = SleepButtonState.Disabled,
                    ctaEnabled = false,
                    // 提示与按钮文案相同时不再重复展示
                    hintText = if (compactHint.isNotBlank() && compactHint == compactText) null else startHint,
                )
            }
            SleepDialogType.IdleEligible -> {
                SleepHomeUiState(
                    ctaText = texts?.startButtonText ?: setting?.startButtonText ?: "我要睡了",
                    ctaVisualState = SleepButtonState.Primary,
                    ctaEnabled = true,
                    hintText = buildStartHint(response),
                )
            }
            SleepDialogType.Sleeping -> {
                // Both loops guard on isActive, so calling them on every render while sleeping
                // does not start duplicates.
                startPolling()
                startLocalRefresh()
                SleepHomeUiState(
                    ctaText = texts?.sleepingText?.takeIf { it.isNotBlank() } ?: "正在睡觉",
                    ctaVisualState = SleepButtonState.Claimed,
                    ctaEnabled = false,
                    elapsedText = formatElapsedText(),
                    rewardAmount = cachedCoin.toString(),
                    rewardLabel = rewardLabel,
                )
            }
            // The wake window is open, so the wake button is enabled while the session keeps
            // counting.
            SleepDialogType.SleepingShortClaimable -> {
                startPolling()
                startLocalRefresh()
                SleepHomeUiState(
                    ctaText = texts?.wakeButtonText ?: setting?.wakeButtonText ?: "我睡醒了",
                    ctaVisualState = SleepButtonState.Primary,
                    ctaEnabled = true,
                    elapsedText = formatElapsedText(),
                    rewardAmount = cachedCoin.toString(),
                    rewardLabel = rewardLabel,
                )
            }
            SleepDialogType.Claimed -> {
                val coin = cachedCoin

                SleepHomeUiState(
                    ctaText = if (normalizedPageState(response) == "tomorrow") {
                        texts?.tomorrowText ?: setting?.tomorrowText ?: "明日再来"
                    } else {
                        val startTime = setting?.startTime
                        val startHint = if (parseMinutesOfDay(startTime) != null) {
                            // For example, a start time of "19:00" becomes "今日19点后可开始睡觉".
                            normalizeTime(startTime).takeIf { it.isNotBlank() }?.let { "今日${it}后可开始睡觉" }
                        } else {
                            null
                        }
                        startHint ?: texts?.tomorrowText ?: setting?.tomorrowText ?: "已领取，明日再来"
                    },
                    ctaVisualState = SleepButtonState.Claimed,
                    ctaEnabled = false,
                    elapsedText = activeRecord?.let { record ->
                        val duration = record.durationText?.takeIf { it.isNotBlank() }?.formatDurationText() ?: run {
                            // Used when the record has no duration text. For example, 425 minutes
                            // becomes "7小时5分钟", and negative minutes count as 0.
                            val minutes = record.durationMinutes.coerceAtLeast(0L)
                            "${minutes / 60}小时${minutes % 60}分钟"
                        }
                        "已睡$duration"
                    },
                    rewardAmount = coin.toString(),
                    rewardLabel = rewardLabel,
                )
            }
            else -> uiStateFlow.value.home
        }

        // Leaving a sleeping state stops both loops at once; otherwise each loop would only exit
        // at its next state check.
        if (!isSleepingState(nextState)) {
            pollJob?.cancel()
            pollJob = null
            refreshJob?.cancel()
            refreshJob = null
        }

        // Missing lists become empty lists, and rules with blank content are dropped.
        val incomeRecords = (response.recordsPreview ?: emptyList()).map { record -> record.toRecordItem() }
        val rules = (response.rules ?: emptyList())
            .mapNotNull { rule -> rule.content?.takeIf(String::isNotBlank) }
        val ruleConfirmText = response.texts?.ruleConfirmText?.takeIf { it.isNotBlank() } ?: "好的"

        // Builds a new SleepUiState instead of copying, so any field not listed here takes its
        // constructor default.
        uiStateFlow.value = SleepUiState(
            state = nextState,
            home = home,
            incomeRecords = incomeRecords,
            rules = rules,
            ruleConfirmText = ruleConfirmText,
            loading = false,
            errorMessage = null,
        )
    }

    internal fun syncServerTime(response: SleepPageResponse) {
        // Without a server time the previous offset is kept. For example, if the server is 5 s
        // ahead of the device, the offset becomes 5000.
        val serverTime = response.serverTime ?: return
        serverTimeOffset = parseServerTimeMillis(serverTime) - System.currentTimeMillis()
    }

    internal fun startPolling() {
        if (pollJob?.isActive == true) return
        // The first query goes out at once, then one every 5 s, until the published state leaves
        // sleeping.
        pollJob = viewModelScope.launch {
            while (isSleepingState(uiStateFlow.value.state)) {
                fetchCoinSuspend()
                delay(5_000L)
            }
        }
    }

    internal fun startLocalRefresh() {
        if (refreshJob?.isActive == true) return
        // Waits before each update, so the first tick comes 1 s after the start. Only elapsedText
        // is replaced, and the rest of the current state is kept.
        refreshJob = viewModelScope.launch {
            while (isSleepingState(uiStateFlow.value.state)) {
                delay(1_000L)
                val currentState = uiStateFlow.value
                uiStateFlow.value = currentState.copy(
                    home = currentState.home.copy(elapsedText = formatElapsedText()),
                )
            }
        }
    }

    internal fun resolveState(response: SleepPageResponse): SleepDialogType {
        // The page state string is checked first. "startable_again" maps to Claimed, and the
        // sleeping states split on whether waking is allowed. Unknown or empty states fall back to
        // the boolean flags, checked in the order shown.
        return when (normalizedPageState(response)) {
            "startable" -> SleepDialogType.IdleEligible
            "startable_again" -> SleepDialogType.Claimed
            "sleeping", "sleeping_wait_wake" -> if (isWakeAllowed(response)) {
                SleepDialogType.SleepingShortClaimable
            } else {
                SleepDialogType.Sleeping
            }
            "tomorrow", "claimable", "claimed" -> SleepDialogType.Claimed
            "wakeable" -> SleepDialogType.SleepingShortClaimable
            "not_started", "disabled" -> SleepDialogType.LockedBeforeWindow
            else -> when {
                response.isSleeping && isWakeAllowed(response) -> SleepDialogType.SleepingShortClaimable
                response.isSleeping -> SleepDialogType.Sleeping
                response.canStart -> SleepDialogType.IdleEligible
                response.canStartAgain -> SleepDialogType.Claimed
                else -> SleepDialogType.LockedBeforeWindow
            }
        }
    }

    internal fun buildStartHint(response: SleepPageResponse): String {
        val texts = response.texts
        val setting = response.setting
        // The server's notStartedText overrides everything. Otherwise times are cut to HH:mm, for
        // example "19:30:00" becomes "19:30", and the defaults are 19:00, 02:00 and 50000 coins.
        val max = setting?.maxCoinPerSession?.toLong() ?: 50000L
        val start = setting?.startTime?.takeIf { it.length >= 5 }?.substring(0, 5) ?: "19:00"
        val end = setting?.endTime?.takeIf { it.length >= 5 }?.substring(0, 5) ?: "02:00"
        return texts?.notStartedText ?: "$start-${end}可睡觉赚金币，每晚最高可赚取${max}金币哦～"
    }

    internal fun showRewardOverlay(amount: Double, message: String, source: String) {
        val text = message.trim()
        // A blank message or a non-positive amount shows nothing.
        if (text.isBlank() || amount <= 0.0) return
        AdRewardOverlayActivity.showRewardPopup(appContext, amount, 0.0, text, source, true, false)
        // Clears the remembered toast when the overlay has just shown the same text.
        if (lastToastText == text) {
            lastToastText = null
        }
    }

    internal fun getRecordId(): Long {
        // Priority: the pinned pendingRecordId, then the current record, then the last settlement.
        // Only positive ids count, and 0 means no record.
        return pendingRecordId.takeIf { it > 0L }
            ?: pageResponse?.currentRecord?.id?.takeIf { it > 0L }
            ?: pageResponse?.lastSettlement?.id?.takeIf { it > 0L }
            ?: 0L
    }

    internal fun getClaimableCoin(): Long {
        val baseCoin = cachedCoin
        // Falls back to the current record's base coin, then its total coin. Fractions are
        // truncated, so 12.9 becomes 12.
        if (baseCoin > 0) return baseCoin
        val record = pageResponse?.currentRecord ?: return 0L
        val amount = when {
            record.baseCoin > 0.0 -> record.baseCoin
            record.totalCoin > 0.0 -> record.totalCoin
            else -> 0.0
        }
        return amount.coerceAtLeast(0.0).toLong()
    }

    suspend fun pollUntilReady(): Boolean {
        // Checks readiness every 100 ms for up to 5 s, then returns the final readiness, which may
        // still be false.
        val deadline = System.currentTimeMillis() + 5_000L
        while (!AdSdkState.isReady() && System.currentTimeMillis() < deadline) {
            delay(100L)
        }
        return AdSdkState.isReady()
    }

    internal fun isWakeAllowed(response: SleepPageResponse): Boolean {
        // The server flags decide first. The local window is computed only when neither says the
        // wake is open.
        if (response.canWake) return true
        if (response.wakeWindowStatus?.equals("open", ignoreCase = true) == true) return true

        val setting = response.setting ?: return false

        // The wake start falls back to the session end time, and the wake end falls back to the
        // session start time. If either cannot be parsed, waking is not allowed.
        val wakeStart = parseMinutesOfDay(setting.wakeStartTime) ?: parseMinutesOfDay(setting.endTime) ?: return false
        val wakeEnd = parseMinutesOfDay(setting.wakeEndTime) ?: parseMinutesOfDay(setting.startTime) ?: return false
        val nowMinutes = currentMinuteOfDay()

        // 时间窗可能跨越零点
        return if (wakeStart <= wakeEnd) {
            nowMinutes >= wakeStart && nowMinutes <= wakeEnd
        } else {
            // For example, with a window of 22:00 to 06:00, start is 1320 and end is 360; at 01:00
            // (60) the check 60 <= 360 makes waking allowed.
            nowMinutes >= wakeStart || nowMinutes <= wakeEnd
        }
    }

    internal fun normalizeTime(value: String?): String {
        // "07:00:00" becomes "7点" and "7:30" stays "7:30". Out-of-range or unmatched input is
        // returned trimmed but unchanged, and blank input returns "".
        val raw = value?.trim().orEmpty()
        if (raw.isBlank()) return ""
        val match = Regex("(\\d{1,2}):(\\d{2})").find(raw) ?: return raw
        val hour = match.groupValues[1].toIntOrNull() ?: return raw
        val minute = match.groupValues[2].toIntOrNull() ?: return raw
        if (hour in 0..23 && minute in 0..59) {
            if (minute == 0) return "${hour}点"
            return String.format("%d:%02d", hour, minute)
        }
        return raw
    }

    internal fun currentMinuteOfDay(): Int {
        // 使用服务端时间偏移量
        val serverNow = System.currentTimeMillis() + serverTimeOffset
        // Uses the device time zone at the server-adjusted instant, so only the clock offset, not
        // the zone, comes from the server.
        val calendar = Calendar.getInstance(Locale.getDefault())
        calendar.timeInMillis = serverNow
        return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)
    }

    internal fun parseMinutesOfDay(value: String?): Int? {
        val raw = value?.trim().orEmpty()
        if (raw.isBlank()) return null
        // Finds the first H:mm or HH:mm anywhere in the string. For example, "19:30" gives 1170,
        // while "24:00" or a string without a time gives null.
        val match = Regex("(\\d{1,2}):(\\d{2})").find(raw) ?: return null
        val hour = match.groupValues[1].toIntOrNull() ?: return null
        val minute = match.groupValues[2].toIntOrNull() ?: return null
        if (hour in 0..23 && minute in 0..59) {
            return hour * 60 + minute
        }
        return null
    }

    internal fun buildRewardLabel(response: SleepPageResponse, state: SleepDialogType): String {
        // A timed label is built only when the state is Claimed or waking is not yet allowed, and
        // only if a wake start time is configured. Otherwise the label is plain "可领取".
        if (state == SleepDialogType.Claimed || !isWakeAllowed(response)) {
            val wakeStartText = normalizeTime(response.setting?.wakeStartTime)
            if (wakeStartText.isNotBlank()) {
                val sleepDate = response.currentRecord?.sleepDate
                    ?: response.lastSettlement?.sleepDate
                    ?: response.bizDate
                // The first 10 characters are read as yyyy-MM-dd in the device zone, and any parse
                // failure leaves the date null.
                val sleepDateMillis = sleepDate?.trim()?.take(10)?.takeIf { it.length == 10 }?.let { date ->
                    runCatching { SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date)?.time }.getOrNull()
                }
                var dayLabel = "明日"
                if (sleepDateMillis != null) {
                    // 当前日期仍早于睡眠日期的次日时显示“明日”
                    val nextDayStart = sleepDateMillis + 86_400_000L
                    val calendar = Calendar.getInstance(Locale.getDefault())
                    calendar.timeInMillis = System.currentTimeMillis() + serverTimeOffset
                    calendar.set(Calendar.HOUR_OF_DAY, 0)
                    calendar.set(Calendar.MINUTE, 0)
                    calendar.set(Calendar.SECOND, 0)
                    calendar.set(Calendar.MILLISECOND, 0)
                    // For sleep date D, today's midnight is compared with D plus one day. Up to D
                    // itself the label is "明日"; from D+1 onward it is "今日".
                    dayLabel = if (calendar.timeInMillis < nextDayStart) "明日" else "今日"
                } else {
                    val wakeStart = parseMinutesOfDay(response.setting?.wakeStartTime)
                    if (wakeStart != null) {
                        // Without a date, the time of day decides: at or after the wake start the
                        // label is "明日", before it "今日".
                        dayLabel = if (currentMinuteOfDay() >= wakeStart) "明日" else "今日"
                    }
                }
                return "$dayLabel${wakeStartText}后可领取"
            }
        }
        return "可领取"
    }

    internal fun isSleepingState(state: SleepDialogType): Boolean {
        return state == SleepDialogType.Sleeping || state == SleepDialogType.SleepingShortClaimable
    }

    internal fun normalizedPageState(response: SleepPageResponse): String =
        (response.pageState ?: "").trim().lowercase()

    internal fun formatElapsedText(): String {
        val startTime = sessionStartTime
        var elapsed = 0L
        if (startTime > 0L) {
            val now = System.currentTimeMillis() + serverTimeOffset
            // Negative spans count as 0. For example, 3725 s becomes "已睡01小时02分钟05秒".
            elapsed = ((now - startTime) / 1000).coerceAtLeast(0L)
        }
        val hours = elapsed / 3600
        val minutes = (elapsed % 3600) / 60
        val secs = elapsed % 60
        return "已睡%02d小时%02d分钟%02d秒".format(hours, minutes, secs)
    }

    internal fun String.formatDurationText(): String {
        // Strips a leading "已睡" or "睡了" so callers can add their own prefix. For example, "已睡 7小时"
        // becomes "7小时", and an empty result becomes "0分钟".
        val cleaned = this
            .trim()
            .removePrefix("已睡")
            .removePrefix("睡了")
            .trim()
        return cleaned.ifBlank { "0分钟" }
    }

    internal fun SleepRecordData.toRecordItem(): SleepIncomeRecordUiState {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val outputFormat = SimpleDateFormat("M月d日", Locale.getDefault())
        val date = sleepDate.orEmpty()
        val displayDate = try {
            // A yyyy-MM-dd date becomes "M月d日", and a date that cannot be parsed is shown as it
            // is. The amount truncates totalCoin, so 12.9 is shown as "12".
            inputFormat.parse(date)?.let { outputFormat.format(it) } ?: date
        } catch (e: Exception) {
            date
        }
        val durationLabel = durationText?.formatDurationText() ?: "${durationMinutes}分钟"
        return SleepIncomeRecordUiState(
            dateText = displayDate,
            durationText = "睡了$durationLabel",
            amount = totalCoin.toLong().toString(),
        )
    }

    internal fun pickCoinAmount(record: SleepRecordData): Double {
        // Takes the first positive of total, bonus and base coin, in that order.
        return when {
            record.totalCoin > 0.0 -> record.totalCoin
            record.bonusCoin > 0.0 -> record.bonusCoin
            record.baseCoin > 0.0 -> record.baseCoin
            else -> 0.0
        }
    }

    internal fun SleepRecordData?.formatForLog(): String {
        // Builds the single-line record summary used in the missing-recordId error log.
        if (this == null) return "null"
        return "id=$id, sleepDate=$sleepDate, startedAt=$startedAt, endedAt=$endedAt, settledAt=$settledAt, " +
            "durationMinutes=$durationMinutes, durationText=$durationText, totalCoin=$totalCoin, status=$status"
    }

    internal fun parseIsoTimeMillis(value: String): Long {
        val raw = value.trim()
        if (raw.isBlank()) return 0L
        // A value with no Z and no trailing zone offset is read as local time, with the T swapped
        // for a space.
        if (!raw.endsWith("Z") && !Regex("[+-]\\d{2}:?\\d{2}$").containsMatchIn(raw)) {
            return parseLocalTimeMillis(raw.replace('T', ' '))
        }
        return runCatching {
            val normalized = if (raw.endsWith("Z")) {
                // Fractional seconds are dropped before parsing, for example "...T23:10:05.123Z"
                // becomes "...T23:10:05Z". With an offset, only the fraction before the sign is
                // removed.
                raw.substringBefore(".").take(19) + "Z"
            } else {
                Regex("\\.\\d+(?=[+-])").replace(raw, "").take(25)
            }
            val pattern = if (normalized.endsWith("Z")) "yyyy-MM-dd'T'HH:mm:ss'Z'" else "yyyy-MM-dd'T'HH:mm:ssXXX"
            val format: DateFormat = SimpleDateFormat(pattern, Locale.getDefault())
            // UTC is needed for the Z form because the quoted 'Z' in the pattern is a literal and
            // carries no zone. Any parse failure returns 0.
            format.timeZone = TimeZone.getTimeZone("UTC")
            format.parse(normalized)?.time ?: 0L
        }.getOrDefault(0L)
    }

    internal fun parseLocalTimeMillis(value: String): Long {
        return runCatching {
            // Parses in the device time zone and returns 0 on failure.
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(value.take(19))?.time ?: 0L
        }.getOrDefault(0L)
    }

    internal fun parseServerTimeMillis(value: String): Long {
        // An ISO result of 0 means that parse failed, so the raw string is tried again as local
        // time.
        return parseIsoTimeMillis(value).takeIf { it > 0L } ?: parseLocalTimeMillis(value)
    }

    suspend fun fetchCoinSuspend() {
        val now = System.currentTimeMillis()
        val deviceId = appPreferences.getDeviceId().orEmpty()
        // The connection is opened and awaited for up to 3 s only when a device id exists. The
        // query is sent whether or not the socket connected.
        if (deviceId.isNotBlank()) {
            socketHelper.ensureConnection(appPreferences.getUserToken(), DeviceConstants.VERSION)
            if (socketHelper.connectionState.value != ConnectionState.CONNECTED) {
                withTimeoutOrNull(3000L) {
                    socketHelper.connectionState.first { it == ConnectionState.CONNECTED }
                }
            }
        }

        socketHelper.send(
            WsMessage(
                type = SLEEP_COIN_QUERY_ACTION,
                msgId = "sleep-coin-query-$now",
                timestamp = now,
            )
        )
    }

    internal fun logAction(action: String, extra: String = "") {
        // Produces "action=<action>" and appends ",<extra>" only when the extra text is not blank.
        // The result is reported under code 10055.
        val content = buildString {
            append("action=")
            append(action)
            if (extra.isNotBlank()) {
                append(",")
                append(extra)
            }
        }
        eventTracker.showToast(10055, "${com.bumptech.glide.c_2.h(10055)}: $content")
    }

    companion object {
        // 匹配“翻 N 倍”文案
        @JvmField
        val DOUBLE_REWARD_REGEX = Regex("翻\\s*\\d+(?:\\.\\d+)?\\s*倍")

        /**
         * The socket message type for the coin query. Each msgId carries the send time in millis.
         */
        private const val SLEEP_COIN_QUERY_ACTION = "sleep.coin.query"

        /** The configured button text with its "翻 N 倍" put as [replacement]. */
        fun formatButtonText(text: String, replacement: String): String = DOUBLE_REWARD_REGEX.replace(text, replacement)
    }

    override fun onCleared() {
        // Removes the same listener instance that init registered, then cancels every job this
        // ViewModel started.
        socketHelper.removeMessageListener(messageListener)
        pollJob?.cancel()
        pollJob = null
        refreshJob?.cancel()
        refreshJob = null
        claimJob?.cancel()
        autoClaimJob?.cancel()
        super.onCleared()
    }

    internal fun cancelAutoClaim() {
        if (pendingCoinRecord == null) {
            autoClaimJob?.isActive
        }
        // Clearing the pending record and cancelling the wait together ends the auto-claim.
        pendingCoinRecord = null
        autoClaimJob?.cancel()
        autoClaimJob = null
    }

    /**
     * 从 [Map<String, Any?>] 中按候选键名取布尔值（按给定键顺序尝试，取第一个非空值）。
     */
    internal fun Map<String, Any?>.getBooleanParam(vararg keys: String): Boolean? {
        for (key in keys) {
            // The first key with a non-null value decides: an unrecognised string or type returns
            // null without trying later keys. For example, the number 0.5 gives false because
            // toInt() truncates it to 0.
            val value = this[key] ?: continue
            return when (value) {
                is Boolean -> value
                is Number -> value.toInt() != 0
                is String -> when (value.trim().lowercase()) {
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
     * 从 [Map<String, Any?>] 中按候选键名取浮点数（按给定键顺序尝试，取第一个非空值）。
     */
    internal fun Map<String, Any?>.getDoubleParam(vararg keys: String): Double? {
        for (key in keys) {
            // The first non-null key decides: a string that is not a number returns null, and
            // later keys are not tried.
            val value = this[key] ?: continue
            return when (value) {
                is Number -> value.toDouble()
                is String -> value.toDoubleOrNull()
                else -> null
            }
        }
        return null
    }

    /**
     * 从 [Map<String, Any?>] 中按候选键名取长整数（按给定键顺序尝试，取第一个非空值）。
     */
    internal fun Map<String, Any?>.getLongParam(vararg keys: String): Long? {
        for (key in keys) {
            // Numbers are truncated, so 3.9 gives 3. A non-numeric string returns null without
            // trying later keys.
            val value = this[key] ?: continue
            return when (value) {
                is Number -> value.toLong()
                is String -> value.toLongOrNull()
                else -> null
            }
        }
        return null
    }

    /**
     * 从 [Map<String, Any?>] 中按候选键名取字符串（按给定键顺序尝试，取第一个非空值）。
     */
    internal fun Map<String, Any?>.getStringParam(vararg keys: String): String {
        // Unlike the other getters, this one skips blank values and the text "null" and moves on
        // to the next key. It returns "" when no key has usable text.
        keys.forEach { key ->
            val value = this[key]
            if (value != null) {
                val text = value.toString().trim()
                if (text.isNotEmpty() && !text.equals("null", ignoreCase = true)) {
                    return text
                }
            }
        }
        return ""
    }
}
