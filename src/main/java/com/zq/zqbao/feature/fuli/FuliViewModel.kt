package com.zq.zqbao.feature.fuli

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.UserRepository
import app.ads.AdLoader
import app.ads.AdPlacementRepository
import app.ads.GroMoreAdManager
import app.ads.RewardedAdPromptManager
import app.compose.dispatch.EventReporter
import app.settings.AppPreferences
import app.wechat.WechatManager
import com.google.gson.Gson
import com.zq.zqbao.data.local.db.dao.UserDao
import com.zq.zqbao.data.remote.model.FuliConfig
import com.zq.zqbao.data.remote.model.FuliHeader
import com.zq.zqbao.data.remote.model.FuliSignConfig
import com.zq.zqbao.data.remote.model.FuliSignState
import com.zq.zqbao.data.remote.model.FuliTaskItem
import com.zq.zqbao.data.remote.websocket.SocketHelper
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import org.json.JSONObject
import app.paging.PageListState
import taskflow.taskKeyToFlowType

/**
 * 福利页 ViewModel：
 * 负责福利任务、签到、翻卡与广告奖励相关的页面状态。
 */
class FuliViewModel(
    private val repository: FuliRepository,
    private val desktopWidgetConfigRepository: DesktopWidgetRepository,
    private val eventTracker: EventReporter,
    private val prefs: AppPreferences,
    private val advRequest: AdPlacementRepository,
    private val advHelper: GroMoreAdManager,
    private val fuliRewardAdChainManager: AdLoader,
    private val rewardedAdPromptCenter: RewardedAdPromptManager,
    private val socketHelper: SocketHelper,
    private val userDao: UserDao,
    private val userRepository: UserRepository,
    private val okHttpClient: OkHttpClient,
    private val wechatManager: WechatManager,
    private val appContext: Context
) : ViewModel() {
    // 福利页主 UI 状态。
    private val _taskListState = MutableStateFlow(
        FuliUiState(
            true, "", FuliHeader(), FuliConfig(), FuliSignConfig(), FuliSignState(), "日常任务",
            emptyList(), emptyList(), FuliTaskStats(0L, emptyList(), 0L, 0L), emptyList(), false, null
        )
    )
    val taskUiStateFlow: StateFlow<FuliUiState> = _taskListState.asStateFlow()
    /**
     * A StateFlow drops a value equal to the current one, so the same text twice in a row shows
     * only once unless it is reset to null in between.
     */
    private val _toastFlow = MutableStateFlow<String?>(null)
    val toastFlow: StateFlow<String?> = _toastFlow.asStateFlow()
    /**
     * With replay 0, an emit while nothing collects is dropped. The one extra slot holds a single
     * event for a slow collector without suspending the sender.
     */
    private val _cashFlow = MutableSharedFlow<String?>(
        replay = 0,
        extraBufferCapacity = 1
    )
    val cashFlow: SharedFlow<String?> = _cashFlow.asSharedFlow()
    private val _coinFlow3 = MutableSharedFlow<Unit>(
        replay = 0,
        extraBufferCapacity = 1
    )
    val coinFlow3: SharedFlow<Unit> = _coinFlow3.asSharedFlow()
    private val _rewardEventFlow = MutableSharedFlow<Unit>(
        replay = 0,
        extraBufferCapacity = 1
    )
    val rewardEventFlow: SharedFlow<Unit> = _rewardEventFlow.asSharedFlow()
    /**
     * Unlike the shared flows, a buffered channel keeps messages until collected, and each one
     * reaches only one collector.
     */
    private val _messageFlow = Channel<FuliMessage>(Channel.BUFFERED)
    val messageFlow: Flow<FuliMessage> = _messageFlow.receiveAsFlow()
    private val _adLoadState = MutableSharedFlow<Unit>(
        replay = 0,
        extraBufferCapacity = 1
    )
    val adLoadFlow: SharedFlow<Unit> = _adLoadState.asSharedFlow()
    private val _adShowState = MutableSharedFlow<Unit>(
        replay = 0,
        extraBufferCapacity = 1
    )
    val adShowFlow: SharedFlow<Unit> = _adShowState.asSharedFlow()
    private val _commentSheetState = MutableStateFlow<MiniRedPacketGrabResult?>(null)
    val commentSheetFlow: StateFlow<MiniRedPacketGrabResult?> = _commentSheetState.asStateFlow()
    private val _adStatusState = MutableStateFlow(FuliMoreWelfareSheetState(false, false, emptyList(), null, 0))
    val adStatusFlow: StateFlow<FuliMoreWelfareSheetState> = _adStatusState.asStateFlow()
    private val _coinState = MutableStateFlow<FuliFlipCardCoinFx?>(null)
    val coinStateFlow: StateFlow<FuliFlipCardCoinFx?> = _coinState.asStateFlow()
    val progressFlow: StateFlow<FuliFullscreenClaimUiState?> =
        MutableStateFlow<FuliFullscreenClaimUiState?>(null).asStateFlow()
    val coinRateFlow: StateFlow<FuliVipCoinRevealState?> =
        MutableStateFlow<FuliVipCoinRevealState?>(null).asStateFlow()
    private val _isLoadingState = MutableStateFlow(false)
    val isLoadingFlow: StateFlow<Boolean> = _isLoadingState.asStateFlow()
    private val _nicknameState = MutableStateFlow(prefs.getNickname())
    val nicknameFlow = _nicknameState.asStateFlow()
    private val _avatarState = MutableStateFlow(prefs.getAvatarUrl())
    val avatarFlow = _avatarState.asStateFlow()
    private val _openIdState = MutableStateFlow(prefs.getOpenId())
    val openIdFlow = _openIdState.asStateFlow()
    /**
     * Only the stored value 1 counts as bound; any other value reads as unbound.
     */
    private val _isBoundState = MutableStateFlow(prefs.getBindState() == 1)
    val isBoundFlow: StateFlow<Boolean> = _isBoundState.asStateFlow()
    private val _dialogState = MutableStateFlow<FuliHongbaoTransferRecord?>(null)
    val dialogFlow: StateFlow<FuliHongbaoTransferRecord?> = _dialogState.asStateFlow()
    private val _actionChannel = MutableSharedFlow<FuliRedPacketDetailRoute>(
        replay = 0,
        extraBufferCapacity = 1
    )
    val actionFlow: SharedFlow<FuliRedPacketDetailRoute> = _actionChannel.asSharedFlow()
    private val _isVisibleFlow = MutableStateFlow<Boolean>(false)
    private val _isRefreshingState = MutableStateFlow(false)
    val isRefreshingFlow: StateFlow<Boolean> = _isRefreshingState.asStateFlow()
    private val _adConfigState = MutableStateFlow(
        PageListState<RedPacketDetailItem>(emptyList(), 1, false, false, true, false, null)
    )
    val adConfigFlow: StateFlow<PageListState<RedPacketDetailItem>> = _adConfigState.asStateFlow()
    private val _isLoadingMoreState = MutableStateFlow(false)
    val isLoadingMoreFlow: StateFlow<Boolean> = _isLoadingMoreState.asStateFlow()
    private val _headerState = MutableStateFlow(FuliHeader())
    private val _adLoadingState = MutableStateFlow<String?>(null)
    private val _cardListState = MutableStateFlow<List<FuliFlipCardOpenCard>>(emptyList())
    val cardListFlow: StateFlow<List<FuliFlipCardOpenCard>> = _cardListState.asStateFlow()
    private val gson = Gson()
    // 翻卡会话状态：当天的卡牌、完成状态与奖励金额。
    private val _dayState = MutableStateFlow(restoreState())
    val dayStateFlow: StateFlow<FuliFlipCardState> = _dayState.asStateFlow()
    private val activeClaims = ConcurrentHashMap<FlipCardLoadKey, Boolean>()
    private val pendingSessions = ConcurrentHashMap<String, FlipCardAdSession>()
    private val taskClaimFlags = ConcurrentHashMap<String, Boolean>()
    private val pendingKeys = ConcurrentHashMap.newKeySet<String>()
    private val activeCallbacks = ConcurrentHashMap<String, FlipCardDailyTaskRecord>()
    private val loadingTasks = ConcurrentHashMap<String, Boolean>()
    private val claimedRewards = ConcurrentHashMap<String, Long>()
    private val pendingFlags = ConcurrentHashMap<String, Boolean>()
    private val adRewardFlags = ConcurrentHashMap<String, Boolean>()
    private val claimedSessions = ConcurrentHashMap.newKeySet<String>()
    private val claimedTaskKeys = ConcurrentHashMap.newKeySet<String>()
    private val handledKeys = ConcurrentHashMap.newKeySet<String>()
    private val lastActionTimes = ConcurrentHashMap<String, Long>()
    private var activeEffect: n0.b_2? = null
    private var lastRefreshAt: Long = 0L
    private var isRefreshing = false
    private var hasLoadedOnce = false
    private var lastResumeAt: Long = 0L
    private var lastAdShownAt: Long = 0L
    private var lastClaimAt: Long = 0L
    private var pendingTaskId: Int? = null
    private var lastTaskKey = ""
    private var loadTask: h5.r0_2? = null
    private var pendingScene: String? = null
    private var pendingAction: FuliPendingAction? = null
    private var queuedAction: FuliPendingAction? = null
    private var isClaiming = false
    private var isAdShowing = false
    private var lastSessionId = ""
    private var timerTask: h5.r0_2? = null
    private var lastRewardKey = ""
    private var pendingPosition: Int? = null
    @Volatile
    private var selectedPosition: Int? = null
    @Volatile
    private var viewMode = "list"
    private val messageListener = FuliMessageListener(this)

    /**
     * This block must stay below the property declarations: Kotlin runs initializers in text
     * order, and updateCountdown reads _dayState while the listener reads messageListener.
     */
    init {
        viewModelScope.launch {
            // collectLatest cancels a refresh still suspended when a newer user value arrives. A
            // null user (signed out) triggers nothing.
            userDao.observeCurrentUser().collectLatest { user ->
                if (user != null) {
                    refreshVipUserDetail()
                }
            }
        }
        loadCachedVipList()
        socketHelper.addMessageListener(messageListener)
        updateCountdown(_dayState.value)

        // refreshAll starts only after the socket listener is registered, so socket messages
        // arriving during the first load are not missed.
        refreshAll()

        // 监听 WebSocket 微信状态，成功后保存微信信息
        viewModelScope.launch {
            // Every successful state emission saves the WeChat info and updates again; a repeated
            // success repeats both.
            socketHelper.wechatState.collectLatest { state ->
                if (state.isSuccess) {
                    wechatManager.saveWechatInfo()
                    autoUpdateProgram()
                }
            }
        }

        // 监听登录状态变化
        viewModelScope.launch {
            socketHelper.isLoggedIn.collectLatest { isLogged ->
                if (isLogged) {
                    autoUpdateProgram()
                }
            }
        }

        // A StateFlow hands a new collector its current value at once, so this also runs for the
        // restored state, right after the direct call above.
        viewModelScope.launch {
            _dayState.collectLatest { state ->
                updateCountdown(state)
            }
        }
    }

    // 先按键名在当前层查找布尔值，找不到再递归查找嵌套的 Map。
    private fun findBooleanDeep(map: Map<String, Any?>, vararg keys: String): Boolean? {
        for (key in keys) {
            val value = asBooleanOrNull(map[key])
            if (value != null) {
                return value
            }
        }
        for (value in map.values) {
            // Only nested maps are searched; values inside lists are never visited.
            val nested = value as? Map<String, Any?> ?: continue
            val found = findBooleanDeep(nested, *keys)
            if (found != null) {
                return found
            }
        }
        return null
    }

    private fun readBoolean(map: Map<String, Any?>, vararg keys: String): Boolean? {
        for (key in keys) {
            val value = asBooleanOrNull(map[key])
            if (value != null) {
                return value
            }
        }
        return null
    }

    /**
     * Keys are tried in this order on each level before descending into nested maps.
     */
    private fun findCurrentCard(map: Map<String, Any?>): Map<String, Any?>? {
        for (key in listOf("currentCard", "current_card", "card")) {
            val card = map[key] as? Map<String, Any?>
            if (card != null) {
                return card
            }
        }
        for (value in map.values) {
            val nested = value as? Map<String, Any?> ?: continue
            val found = findCurrentCard(nested)
            if (found != null) {
                return found
            }
        }
        return null
    }

    private fun findStringDeep(map: Map<String, Any?>, vararg keys: String): String? {
        for (key in keys) {
            val value = asStringOrNull(map[key])
            if (value != null) {
                return value
            }
        }
        for (value in map.values) {
            val nested = value as? Map<String, Any?> ?: continue
            val found = findStringDeep(nested, *keys)
            if (found != null) {
                return found
            }
        }
        return null
    }

    // 从服务端翻卡结果中取出卡面数字：指定位置时优先用本地已翻开的卡，否则依次查找当前卡、顶层字段和卡牌列表。
    private fun resolveOpenedDigit(map: Map<String, Any?>, cards: List<FuliFlipCardOpenCard>, position: Int?): String? {
        if (position != null) {
            // A card already opened locally at this position wins over anything in the response.
            val opened = cards.firstOrNull { it.index == position && it.opened && !it.digit.isBlank() }
            if (opened != null) {
                return opened.digit
            }
            val currentCard = findCurrentCard(map)
            if (currentCard != null) {
                val cardPosition = readInt(currentCard, "position", "pos", "cardPosition", "card_position")
                // Server positions go through normalizeCardPosition before comparing, since the
                // caller's position is in local slot terms.
                if (cardPosition?.let { normalizeCardPosition(it) } == position) {
                    val digit = readString(currentCard, "number", "digit", "value", "num", "cardValue", "card_value")
                    if (digit != null) {
                        return digit
                    }
                }
            }
            // With a position given, the top-level fields are read only on this map, not searched
            // deeply; the deep search is used only when position is null.
            val digit = readString(
                map, "digit", "value", "number", "num", "cardValue", "card_value", "openValue", "open_value",
                "cardNumber", "card_number", "result", "rewardValue", "reward_value"
            )
            if (digit != null) {
                return digit
            }
            val cardList = findCardList(map)
            if (cardList != null) {
                for (item in cardList) {
                    val card = item as? Map<String, Any?> ?: continue
                    val itemPosition = readInt(card, "position", "pos", "cardPosition", "card_position")
                    if (itemPosition != null && normalizeCardPosition(itemPosition) == position) {
                        val itemDigit = readString(card, "number", "digit", "value", "num", "cardValue", "card_value")
                        if (itemDigit != null) {
                            return itemDigit
                        }
                    }
                }
            }
            return null
        }
        // The first match in any nested map wins, checking these keys at each level before going
        // deeper. "result" or "value" in an unrelated nested object can therefore match.
        val digit = findStringDeep(
            map, "digit", "value", "number", "num", "cardValue", "card_value", "openValue", "open_value",
            "cardNumber", "card_number", "result", "rewardValue", "reward_value"
        )
        if (digit != null) {
            return digit
        }
        val currentCard = findCurrentCard(map)
        // Here the current card is used only if it carries some position, whatever its value.
        if (currentCard != null && readInt(currentCard, "position", "pos", "cardPosition", "card_position") != null) {
            val cardDigit = readString(currentCard, "number", "digit", "value", "num", "cardValue", "card_value")
            if (cardDigit != null) {
                return cardDigit
            }
        }
        // A single opened local card is unambiguous. With two or more opened, none is picked.
        val onlyOpened = cards.filter { it.opened && !it.digit.isBlank() }.takeIf { it.size == 1 }?.firstOrNull()
        if (onlyOpened != null) {
            return onlyOpened.digit
        }
        val cardList = findCardList(map)
        if (cardList != null) {
            for (item in cardList) {
                val card = item as? Map<String, Any?> ?: continue
                // Each list item is searched as its own result, with no local cards and no
                // position, so only fields inside that item count.
                val nestedDigit = resolveOpenedDigit(card, emptyList(), null)
                if (nestedDigit != null) {
                    return nestedDigit
                }
            }
        }
        return null
    }

    private fun readString(map: Map<String, Any?>, vararg keys: String): String? {
        for (key in keys) {
            val value = asStringOrNull(map[key])
            if (value != null) {
                return value
            }
        }
        return null
    }

    /**
     * All tasks of a known flow share one fixed reward key whatever their taskKey. Other tasks use
     * the trimmed taskKey, or "task" when it is blank.
     */
    private fun resolveRewardKey(task: FuliTaskItem): String {
        return when (resolveFlowCode(task.flowType, task.taskKey)) {
            FLOW_SIGN_VIDEO -> "sign_ad_reward"
            FLOW_VIDEO_STREAK_3 -> "video_streak_3"
            FLOW_VIDEO_STREAK_5 -> "video_streak_5"
            FLOW_WATCH_VIDEO -> "watch_video"
            else -> task.taskKey.trim().ifEmpty { "task" }
        }
    }

    /**
     * Unlike the other finders, the first non-null value under a listed key decides, even if
     * asDouble cannot convert it. Later keys and nested maps are then not searched.
     */
    private fun findDoubleDeep(map: Map<String, Any?>, vararg keys: String): Double? {
        for (key in keys) {
            val value = map[key]
            if (value != null) {
                return asDouble(value)
            }
        }
        for (value in map.values) {
            val nested = value as? Map<String, Any?> ?: continue
            val found = findDoubleDeep(nested, *keys)
            if (found != null) {
                return found
            }
        }
        return null
    }

    // flowType 大于 0 时直接使用，否则根据 taskKey 推断。
    private fun resolveFlowCode(flowType: Int, taskKey: String): Int {
        val explicit = flowType.takeIf { it > 0 }
        if (explicit != null) {
            return explicit
        }
        return taskKeyToFlowType(taskKey) ?: 0
    }

    /**
     * "cards" takes priority over the other names. The generic "items" and "list" keys can match
     * any list, so the first list found under those names is returned.
     */
    private fun findCardList(map: Map<String, Any?>): List<*>? {
        val cards = map["cards"] as? List<*>
        if (cards != null) {
            return cards
        }
        for (key in listOf("cardList", "card_list", "clientCards", "client_cards", "items", "list")) {
            val list = map[key] as? List<*>
            if (list != null) {
                return list
            }
        }
        for (value in map.values) {
            val nested = value as? Map<String, Any?> ?: continue
            val found = findCardList(nested)
            if (found != null) {
                return found
            }
        }
        return null
    }

    /**
     * For example, a taskKey of " Sign_In " gives "fuli_sign_in_interstitial". A blank key gives
     * the shared "fuli_task_interstitial".
     */
    private fun buildInterstitialPlacement(task: FuliTaskItem): String {
        val taskKey = task.taskKey.trim().lowercase()
        if (taskKey.isNotEmpty()) {
            return "fuli_${taskKey}_interstitial"
        }
        return "fuli_task_interstitial"
    }

    private fun findIntDeep(map: Map<String, Any?>, vararg keys: String): Int? {
        for (key in keys) {
            val value = asIntOrNull(map[key])
            if (value != null) {
                return value
            }
        }
        for (value in map.values) {
            val nested = value as? Map<String, Any?> ?: continue
            val found = findIntDeep(nested, *keys)
            if (found != null) {
                return found
            }
        }
        return null
    }

    // 从 SharedPreferences 恢复翻卡会话；解析失败，或跨天且本轮未结束时，使用新会话。
    private fun restoreState(): FuliFlipCardState {
        val day = todayDate()
        val raw = sharedPrefs().getString(KEY_STATE, null)
        if (raw.isNullOrBlank()) return newSessionState(day)
        return runCatching {
            val json = JSONObject(raw)
            // optDouble yields NaN when the field is missing or not a number; non-finite values
            // are stored as 0.0 so reward sums stay numeric.
            val coinAmount = json.optDouble("coinAmount", 0.0).takeIf { it.isFinite() } ?: 0.0
            val completed = json.optBoolean("completed", false)
            // An empty or unparsable card array falls back to the default ratio options rather
            // than a session with no slots.
            val cards = parseDigitSlots(json.optJSONArray("cards")).ifEmpty { RatioOptionFactory.createRatioOptions() }
            // A missing day is taken as today, so such a cache is never dropped as stale by the
            // day check below.
            val stateDay = json.optString("day").trim().ifEmpty { day }
            // For a completed round the slots are rebuilt from the stored coin amount instead of
            // being trusted as saved.
            val normalizedCards = if (completed) buildCardSlots(cards, coinAmount) else cards
            FuliFlipCardState(
                stateDay,
                normalizedCards,
                completed,
                coinAmount,
                0L,
                json.optBoolean("noNextRoundToday", false),
                json.optLong("updatedAt", 0L).takeIf { it > 0L } ?: System.currentTimeMillis()
            )
        }.onFailure {
            "翻卡本地缓存解析失败，使用默认状态: ${it.message}".also {  }
            // The broken entry is removed so the next start does not fail on it again.
            sharedPrefs().edit().remove(KEY_STATE).apply()
        }.getOrNull()?.let { restored ->
            val orderedCards = RatioOptionFactory.createRatioOptions().map { slot ->
                restored.cards.firstOrNull { it.index == slot.index } ?: slot
            }
            val normalized = restored.copy(cards = orderedCards)
            // A session from another day survives only while allSlotsDone holds for it; an
            // unfinished old round is replaced by a fresh one for today.
            if (normalized.day != day && !allSlotsDone(normalized)) {
                newSessionState(day)
            } else {
                normalized
            }
        } ?: newSessionState(day)
    }

    companion object {
        private const val FLOW_SIGN_VIDEO = 66
        private const val FLOW_WATCH_VIDEO = 17
        private const val FLOW_VIDEO_STREAK_3 = 14
        private const val FLOW_VIDEO_STREAK_5 = 15
        private const val KEY_STATE = "state"
    }
}
