/*
 * Holds the state of a welfare page: tasks, daily sign-in, a six-slot flip-card round, chest
 * countdowns, a prize wheel record list, and the rewarded and interstitial ads that pay out task
 * rewards. loadPage launches the page loader, and applyPageResponse sorts its tasks, overlays
 * local streak progress, flip-card state and countdowns, and writes the result into taskListState.
 * Socket notifications reach handleWsMessage through FuliMessageListener and update spin counts,
 * withdrawals, chest timers, task texts, ad rewards and the pop.show queue. Ad runs go through
 * runAdFlow, which stores streak and effect contexts in activeClaims and chestStates under the
 * reward session id; the ad_reward handler reads them and cancelTask drops them. The flip-card
 * round is saved to SharedPreferences by saveState and read back by restoreState, and
 * refreshRewardState replaces an unfinished round when the day changes.
 */
package com.zq.zqbao.feature.fuli

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.SystemClock
import android.util.Log
import app.compose.dispatch.ToastUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.UserRepository
import app.ads.AdFlowController
import app.ads.AdPlacementRepository
import app.ads.AdType
import app.ads.GroMoreAdManager
import app.ads.RewardCache
import app.ads.RewardPreloadResult
import app.ads.RewardedAdPromptManager
import app.compose.dispatch.EventReporter
import app.paging.PageListState
import app.settings.AppPreferences
import app.wechat.WechatManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zq.zqbao.ad.AdRewardOverlayActivity
import com.zq.zqbao.data.local.db.dao.UserDao
import com.zq.zqbao.data.remote.model.AdPlacementData
import com.zq.zqbao.data.remote.model.FuliConfig
import com.zq.zqbao.data.remote.model.FuliHeader
import com.zq.zqbao.data.remote.model.FuliPageResponse
import com.zq.zqbao.data.remote.model.FuliSignConfig
import com.zq.zqbao.data.remote.model.FuliSignState
import com.zq.zqbao.data.remote.model.FuliTaskFlipCardCard
import com.zq.zqbao.data.remote.model.FuliTaskItem
import com.zq.zqbao.data.remote.model.SpinPageResponse
import com.zq.zqbao.data.remote.model.VipConfigItem
import com.zq.zqbao.data.local.db.entity.UserEntity
import com.zq.zqbao.data.remote.model.normalized
import com.zq.zqbao.data.remote.websocket.ConnectionState
import com.zq.zqbao.data.remote.websocket.SocketHelper
import com.zq.zqbao.data.remote.websocket.WsMessage
import config.DeviceConstants
import java.io.IOException
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.floor
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.ads.AdCallback
import app.ads.AdSdkState
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.OkHttpClient
import org.json.JSONArray
import org.json.JSONObject



/**
 * 福利页 ViewModel：
 * 负责福利任务、签到、翻卡与广告奖励相关的页面状态。
 */
class FuliViewModel(
    val repository: FuliRepository,
    val desktopWidgetConfigRepository: DesktopWidgetService,
    val eventTracker: EventReporter,
    val adGate: AppPreferences,
    val adRequester: AdPlacementRepository,
    val adManager: GroMoreAdManager,
    val adConfigStore: AdFlowController,
    val rewardedAdPromptCenter: RewardedAdPromptManager,
    val socketHelper: SocketHelper,
    val userDao: UserDao,
    val userRepository: UserRepository,
    val okHttpClient: OkHttpClient,
    val wechatManager: WechatManager,
    val appContext: Context
) : ViewModel() {
    // 福利页主 UI 状态。
    val taskListState = MutableStateFlow(
        FuliUiState(
            true, "", FuliHeader(), FuliConfig(), FuliSignConfig(), FuliSignState(), "日常任务",
            emptyList(), emptyList(), FuliCountdownState(0L, emptyList(), 0L, 0L), emptyList(), false, null
        )
    )
    /**
     * Read-only view of taskListState for the screen. Writes go through taskListState or its alias
     * uiState, which is the same MutableStateFlow.
     */
    val taskUiStateFlow: StateFlow<FuliUiState> = taskListState.asStateFlow()
    /**
     * A StateFlow keeps only the latest text and skips a value equal to the current one, so the
     * same toast set twice in a row reaches collectors once. Several methods and socket handlers
     * write here.
     */
    val toastFlow = MutableStateFlow<String?>(null)
    /**
     * With replay 0 and one extra buffer slot, an emit reaches only collectors already subscribed,
     * and tryEmit succeeds while that slot is free. The other Unit and Long shared flows below use
     * the same setup.
     */
    val _cashFlow = MutableSharedFlow<String?>(
        replay = 0,
        extraBufferCapacity = 1
    )
    val cashFlow: SharedFlow<String?> = _cashFlow.asSharedFlow()
    val _coinFlow3 = MutableSharedFlow<Unit>(
        replay = 0,
        extraBufferCapacity = 1
    )
    val coinFlow3: SharedFlow<Unit> = _coinFlow3.asSharedFlow()
    val _rewardEventFlow = MutableSharedFlow<Unit>(
        replay = 0,
        extraBufferCapacity = 1
    )
    val rewardEventFlow: SharedFlow<Unit> = _rewardEventFlow.asSharedFlow()
    /**
     * Unlike the shared flows, a buffered channel read through receiveAsFlow hands each message to
     * one collector and holds messages sent while nobody collects. onTaskClick sends the
     * already-signed-in text here.
     */
    val _messageFlow = Channel<String>(Channel.BUFFERED)
    val messageFlow: Flow<String> = _messageFlow.receiveAsFlow()
    val _adLoadState = MutableSharedFlow<Unit>(
        replay = 0,
        extraBufferCapacity = 1
    )
    val adLoadFlow: SharedFlow<Unit> = _adLoadState.asSharedFlow()
    val _adShowState = MutableSharedFlow<Unit>(
        replay = 0,
        extraBufferCapacity = 1
    )
    val adShowFlow: SharedFlow<Unit> = _adShowState.asSharedFlow()
    /**
     * The more-welfare sheet. dismissMoreWelfare only clears its visible flag.
     */
    val adStatusState = MutableStateFlow(FuliMoreWelfareSheetState(false, false, emptyList(), null, 0))
    val adStatusFlow: StateFlow<FuliMoreWelfareSheetState> = adStatusState.asStateFlow()
    /**
     * Untyped coin state, exposed as coinStateFlow and again through the coinFlow alias.
     */
    val coinState = MutableStateFlow<Any?>(null)
    val coinStateFlow: StateFlow<Any?> = coinState.asStateFlow()
    val progressFlow = MutableStateFlow(0.0)
    val coinRateState = MutableStateFlow(0.0)
    val coinRateFlow: StateFlow<Double> = coinRateState.asStateFlow()
    val cardState = MutableStateFlow(0.0)
    val reviewModeState = MutableStateFlow(false)
    val isLoadingState = MutableStateFlow(false)
    val isLoadingFlow: StateFlow<Boolean> = isLoadingState.asStateFlow()
    /**
     * The profile fields start from the values stored in preferences when the view model is built.
     */
    val _nicknameState = MutableStateFlow(adGate.getNickname())
    val nicknameFlow = _nicknameState.asStateFlow()
    val _avatarState = MutableStateFlow(adGate.getAvatarUrl())
    val avatarFlow = _avatarState.asStateFlow()
    val _openIdState = MutableStateFlow(adGate.getOpenId())
    val openIdFlow = _openIdState.asStateFlow()
    /**
     * Only a stored bind state of exactly 1 counts as bound; any other number counts as unbound.
     */
    val _isBoundState = MutableStateFlow(adGate.getBindState() == 1)
    val isBoundFlow: StateFlow<Boolean> = _isBoundState.asStateFlow()
    val dialogState = MutableStateFlow<Any?>(null)
    val dialogFlow: StateFlow<Any?> = dialogState.asStateFlow()
    val _actionChannel = MutableSharedFlow<Long>(
        replay = 0,
        extraBufferCapacity = 1
    )
    val actionFlow: SharedFlow<Long> = _actionChannel.asSharedFlow()
    val _isVisibleFlow = MutableStateFlow<Boolean>(false)
    val _isRefreshingState = MutableStateFlow(false)
    val isRefreshingFlow: StateFlow<Boolean> = _isRefreshingState.asStateFlow()
    /**
     * Paged prize records. refreshAdPage and loadMoreSpinPrizeRecords set the refreshing or
     * loading-more flag, and claimRewardAsync clears both when the page answers or fails.
     */
    internal val adConfigState = MutableStateFlow(PageListState<SpinPrizeRecordUi>())
    internal val adConfigFlow: StateFlow<PageListState<SpinPrizeRecordUi>> = adConfigState.asStateFlow()
    val _isLoadingMoreState = MutableStateFlow(false)
    val isLoadingMoreFlow: StateFlow<Boolean> = _isLoadingMoreState.asStateFlow()
    /**
     * The last raw header from a page response. updateHeader prefers it over the header in
     * taskListState whenever it differs from an empty FuliHeader().
     */
    val headerState = MutableStateFlow(FuliHeader())
    val _cardListState = MutableStateFlow<List<FuliFlipCardOpenCard>>(emptyList())
    val cardListFlow: StateFlow<List<FuliFlipCardOpenCard>> = _cardListState.asStateFlow()
    /**
     * One Gson instance serialises the flip-card state in saveState, parses the cached VIP list
     * and renders socket payloads for logs.
     */
    val gson = Gson()
    // 翻卡会话状态：当天的卡牌、完成状态与奖励金额。
    val dayState = MutableStateFlow(restoreState())
    /**
     * restoreState runs while this property initialises. It needs only appContext, a constructor
     * parameter, so the persisted round is already in place when the init block reads dayState.
     */
    val dayStateFlow: StateFlow<FuliFlipCardState> = dayState.asStateFlow()
    /**
     * Streak contexts keyed by reward session id. runAdFlow adds one for streak ads, the ad_reward
     * branch of handleWsMessage reads and removes it, and cancelTask drops it.
     */
    val activeClaims = ConcurrentHashMap<String, PendingStreakRewardContext>()
    /**
     * handleWsMessage treats any session id found here as a prize-wheel watch-ad session, whatever
     * its flow type.
     */
    val pendingSessions = ConcurrentHashMap<String, String>()
    val taskClaimFlags = ConcurrentHashMap<String, Boolean>()
    /**
     * Cleared each time a baoxiang_state notification brings at least one countdown item.
     */
    val pendingKeys = ConcurrentHashMap.newKeySet<String>()
    /**
     * Maps a request id to the result prepareBaoxiangAd is waiting for. The entry is added before
     * the request is sent and removed when the wait ends; onCleared completes any that are left
     * with a failure.
     */
    val activeCallbacks = ConcurrentHashMap<String, CompletableDeferred<BaoxiangPrepareResult>>()
    /**
     * While any entry is present, maybeRefreshData does not send its countdown query.
     */
    val loadingTasks = ConcurrentHashMap<String, String>()
    /**
     * Values are card indexes. resetFlipCard removes every key that points at the reset index, and
     * removes the same keys from pendingFlags.
     */
    val claimedRewards = ConcurrentHashMap<String, Int>()
    val pendingFlags = ConcurrentHashMap<String, String>()
    val adRewardFlags = ConcurrentHashMap<String, Boolean>()
    /**
     * Cleared together with completedSessions when the day changes and by resetFlipCards.
     */
    val claimedSessions = ConcurrentHashMap.newKeySet<String>()
    /**
     * showRewardOverlay uses this set as a once-only gate. add returns false for a key already
     * present, so each overlay key shows one prompt until the set is pruned.
     */
    val claimedTaskKeys = ConcurrentHashMap.newKeySet<String>()
    val handledKeys = ConcurrentHashMap.newKeySet<String>()
    val lastActionTimes = ConcurrentHashMap<String, Long>()
    var activeEffect: Job? = null
    var lastRefreshAt: Long = 0L
    var isRefreshing = false
    var hasLoadedOnce = false
    var lastResumeAt: Long = 0L
    var lastAdShownAt: Long = 0L
    var lastClaimAt: Long = 0L
    var pendingTaskId: Int? = null
    var lastTaskKey = ""
    var loadTask: Job? = null
    var pendingScene: String? = null
    var pendingAction: Job? = null
    var queuedAction: Job? = null
    var isClaiming = false
    var isAdShowing = false
    var lastSessionId = ""
    var timerTask: Job? = null
    var lastRewardKey = ""
    var pendingPosition: Int? = null
    /**
     * Volatile, so a write from a socket callback thread is seen by the main thread without
     * locking. viewMode and currentSceneKey work the same way.
     */
    @Volatile
    var selectedPosition: Int? = null
    @Volatile
    var viewMode = "list"
    /**
     * Registered with socketHelper in init and removed in onCleared, so the socket holds this view
     * model only while it lives.
     */
    val messageListener = FuliMessageListener(this)


    // A login or a WeChat authorisation changes what the page shows: reload the user and the page.
    fun autoUpdateProgram() {
        // loadPage then refreshes tasks, flip-card state, the marquee and countdowns for the
        // account just signed in.
        refreshUserInfo()
        loadPage()
    }

    // The comment sheet opens on a task before its config and status arrive.
    fun createCommentSheetState(task: FuliTaskItem): CommentSheetState = CommentSheetState(
        task.taskKey, ReviewStatus.PendingUpload, null, "", "", "", "", 0, 0, 0, 0, "", "", emptyList(), 0, emptyList(), false
    )

    // 先按键名在当前层查找布尔值，找不到再递归查找嵌套的 Map。
    fun findBooleanDeep(map: Map<String, Any?>, vararg keys: String): Boolean? {
        // Every key is tried at this level before any nested map is entered, so a top-level match
        // always wins over a deeper one. A key whose value does not parse as a boolean, such as
        // "maybe", counts as missing.
        for (key in keys) {
            val value = asBooleanOrNull(map[key])
            if (value != null) {
                return value
            }
        }
        // Nested maps are searched depth-first in the map's own iteration order. Values that are
        // not maps, including lists of maps, are not searched.
        for (value in map.values) {
            val nested = value as? Map<String, Any?> ?: continue
            val found = findBooleanDeep(nested, *keys)
            if (found != null) {
                return found
            }
        }
        return null
    }

    fun readBoolean(map: Map<String, Any?>, vararg keys: String): Boolean? {
        // Top level only: {"canDraw":"yes"} gives true, while the same key one map deeper gives
        // null.
        for (key in keys) {
            val value = asBooleanOrNull(map[key])
            if (value != null) {
                return value
            }
        }
        return null
    }

    fun findCurrentCard(map: Map<String, Any?>): Map<String, Any?>? {
        // The first of these keys that holds a map wins. A key holding anything else, such as a
        // string, is passed over.
        for (key in listOf("currentCard", "current_card", "card")) {
            val card = map[key] as? Map<String, Any?>
            if (card != null) {
                return card
            }
        }
        // Otherwise falls back, depth-first, to any nested map that holds one of these keys.
        for (value in map.values) {
            val nested = value as? Map<String, Any?> ?: continue
            val found = findCurrentCard(nested)
            if (found != null) {
                return found
            }
        }
        return null
    }

    fun findStringDeep(map: Map<String, Any?>, vararg keys: String): String? {
        // asStringOrNull treats an empty value and the text "null" as missing, so the search moves
        // on. The companion findStringDeep, which handleWsMessage calls by class name, returns an
        // empty string instead of null.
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
    fun resolveOpenedDigit(map: Map<String, Any?>, cards: List<FuliFlipCardOpenCard>, position: Int?): String? {
        // With a position, the local cards are checked first. If a card at index 2 is open with
        // digit "7", position 2 answers "7" before the payload is read.
        if (position != null) {
            val opened = cards.firstOrNull { it.index == position && it.opened && !it.digit.isBlank() }
            if (opened != null) {
                return opened.digit
            }
            val currentCard = findCurrentCard(map)
            if (currentCard != null) {
                // Server positions are mirrored before the comparison: a current card at server
                // position 3 maps to local 5 - 3 = 2, so it answers for position 2.
                val cardPosition = readInt(currentCard, "position", "pos", "cardPosition", "card_position")
                if (cardPosition?.let { toLocalPosition(it) } == position) {
                    val digit = readString(currentCard, "number", "digit", "value", "num", "cardValue", "card_value")
                    if (digit != null) {
                        return digit
                    }
                }
            }
            // These top-level fields are read without recursion. Keys such as "result" and
            // "rewardValue" also count as a digit, so any such top-level text is returned as the
            // card value.
            val digit = readString(
                map, "digit", "value", "number", "num", "cardValue", "card_value", "openValue", "open_value",
                "cardNumber", "card_number", "result", "rewardValue", "reward_value"
            )
            if (digit != null) {
                return digit
            }
            // Last, the card list is scanned for an item whose mirrored position equals the
            // requested one.
            val cardList = findCardList(map)
            if (cardList != null) {
                for (item in cardList) {
                    val card = item as? Map<String, Any?> ?: continue
                    val itemPosition = readInt(card, "position", "pos", "cardPosition", "card_position")
                    if (itemPosition != null && toLocalPosition(itemPosition) == position) {
                        val itemDigit = readString(card, "number", "digit", "value", "num", "cardValue", "card_value")
                        if (itemDigit != null) {
                            return itemDigit
                        }
                    }
                }
            }
            // A requested position with no answer gives null. The deep search below runs only for
            // calls without a position.
            return null
        }
        // Without a position, the whole payload is searched depth-first for any digit field before
        // the cards are considered.
        val digit = findStringDeep(
            map, "digit", "value", "number", "num", "cardValue", "card_value", "openValue", "open_value",
            "cardNumber", "card_number", "result", "rewardValue", "reward_value"
        )
        if (digit != null) {
            return digit
        }
        val currentCard = findCurrentCard(map)
        // Here the current card counts only when it carries a position field.
        if (currentCard != null && readInt(currentCard, "position", "pos", "cardPosition", "card_position") != null) {
            val cardDigit = readString(currentCard, "number", "digit", "value", "num", "cardValue", "card_value")
            if (cardDigit != null) {
                return cardDigit
            }
        }
        // A local card is used only when exactly one card is open with a digit. With two or more
        // open, there is no way to tell which one was just flipped.
        val onlyOpened = cards.filter { it.opened && !it.digit.isBlank() }.takeIf { it.size == 1 }?.firstOrNull()
        if (onlyOpened != null) {
            return onlyOpened.digit
        }
        val cardList = findCardList(map)
        if (cardList != null) {
            for (item in cardList) {
                val card = item as? Map<String, Any?> ?: continue
                // Each card map is searched again with no position and no local cards, so the
                // first card holding any digit field wins.
                val nestedDigit = resolveOpenedDigit(card, emptyList(), null)
                if (nestedDigit != null) {
                    return nestedDigit
                }
            }
        }
        return null
    }

    fun readString(map: Map<String, Any?>, vararg keys: String): String? {
        for (key in keys) {
            val value = asStringOrNull(map[key])
            if (value != null) {
                return value
            }
        }
        return null
    }


    fun findDoubleDeep(map: Map<String, Any?>, vararg keys: String): Double? {
        // Unlike the other finders, the first key holding any non-null value ends the search.
        // asDouble turns text that does not parse, such as "abc", into 0.0 instead of trying the
        // next key.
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


    fun findCardList(map: Map<String, Any?>): List<*>? {
        // "cards" is checked before the other names, then nested maps depth-first. Callers skip
        // any returned items that are not maps.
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

    fun buildInterstitialPlacement(task: FuliTaskItem): String {
        // Example: task key " Sign_Ad " gives "fuli_sign_ad_interstitial". A blank key gives the
        // shared fallback placement.
        val taskKey = task.taskKey.trim().lowercase()
        if (taskKey.isNotEmpty()) {
            return "fuli_${taskKey}_interstitial"
        }
        return "fuli_task_interstitial"
    }

    fun findIntDeep(map: Map<String, Any?>, vararg keys: String): Int? {
        // toInteger accepts numbers and integer text, so 3.9 reads as 3, while the text "3.9"
        // counts as missing and the search continues.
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
    fun restoreState(): FuliFlipCardState {
        // The day key is the yyyyMMdd text from todayDate(), the same form stored in the state.
        val day = todayDate()
        val raw = sharedPrefs().getString(KEY_STATE, null)
        // If nothing is saved yet, or the saved value is blank, a new round starts for today.
        if (raw.isNullOrBlank()) return newSessionState(day)
        return runCatching {
            val json = JSONObject(raw)
            // optDouble gives NaN for a field that is not numeric. NaN and infinities become 0.0,
            // so later floor and digit code always gets a real number.
            val coinAmount = json.optDouble("coinAmount", 0.0).takeIf { it.isFinite() } ?: 0.0
            val completed = json.optBoolean("completed", false)
            // An empty or missing card array falls back to the factory's default slots.
            val cards = parseDigitSlots(json.optJSONArray("cards")).ifEmpty { RatioOptionFactory.createRatioOptions() }
            // A record without a day is taken as today's.
            val stateDay = json.optString("day").trim().ifEmpty { day }
            // In a finished round, the unopened slots are filled with the coin amount's digits and
            // marked open, the same form applyFlipCardState produces.
            val normalizedCards = if (completed) buildCardSlots(cards, coinAmount) else cards
            // The countdown is restored as 0 because saveState never stores one. updatedAt falls
            // back to now when it is missing.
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
            // A record that fails to parse is deleted, so the next start does not fail on it
            // again.
            sharedPrefs().edit().remove(KEY_STATE).apply()
        }.getOrNull()?.let { restored ->
            val orderedCards = RatioOptionFactory.createRatioOptions().map { slot ->
                restored.cards.firstOrNull { it.index == slot.index } ?: slot
            }
            val normalized = restored.copy(cards = orderedCards)
            // A round from another day is replaced only while it is unfinished. A finished round
            // from an earlier day is kept, as refreshRewardState also does.
            if (normalized.day != day && !allSlotsDone(normalized)) {
                newSessionState(day)
            } else {
                normalized
            }
        } ?: newSessionState(day)
    }


    // ---- from FuliViewModel.2.kt

    var refreshInFlight: Boolean = false
    /**
     * Wall-clock time of the last countdown query. maybeRefreshData waits 5 seconds between
     * queries.
     */
    var lastCheckTime: Long = 0L
    // When the more-welfare list last loaded; the sheet reloads it after five minutes.
    var lastRequestMillis: Long = 0L
    /**
     * Cancelled by resetFlipCards and by onCleared.
     */
    var claimJob: Job? = null
    /**
     * Set from the recordId of a withdraw_wait_user_confirm notification, or null when that id is
     * not a number.
     */
    var pendingDigit: Int? = null
    /**
     * These getters return the same flow objects under second names, so a write through uiState or
     * flipCardState changes taskListState or dayState.
     */
    val fuliRepository: FuliRepository get() = repository
    val uiState: MutableStateFlow<FuliUiState> get() = taskListState
    val eventSource = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    val actionSource = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    val uiStateFlow: StateFlow<FuliUiState> get() = taskUiStateFlow
    val coinFlow: StateFlow<Any?> get() = coinStateFlow
    val eventFlow = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    val flipCardState: MutableStateFlow<FuliFlipCardState> get() = dayState
    val flipCardFlow: StateFlow<FuliFlipCardState> get() = dayStateFlow
    /**
     * The prize wheel page. updateSpinPage changes it only once a page is present.
     */
    val adState = MutableStateFlow<SpinPageResponse?>(null)
    val adFlow: StateFlow<SpinPageResponse?> get() = adState
    val adEvents: SharedFlow<Unit> get() = _adEvents
    val bonusState = MutableStateFlow(false)
    val bonusFlow: StateFlow<Boolean> get() = bonusState
    // Each wheel draw's answer, as SpinDrawCollector receives it; the wheel screen turns to it.
    val eventChannel = MutableSharedFlow<com.zq.zqbao.data.remote.model.SpinDrawResponse>(extraBufferCapacity = 1)
    /**
     * Set from pageSignature in applyPageResponse for each response applied.
     */
    var lastPageSignature: String? = null


    // ---- from FuliViewModel.3.kt
    val adLoadState = MutableSharedFlow<String>()
    /**
     * With no buffer, an emit waits until every current subscriber has taken the value, and the
     * value is dropped when no one is subscribed. adShowState and adCloseState behave the same
     * way.
     */
    val adLoadEvents: SharedFlow<String> = adLoadState.asSharedFlow()
    val actionChannel = Channel<String>(capacity = Channel.BUFFERED)
    val adShowState = MutableSharedFlow<String>()
    val adShowEvents: SharedFlow<String> = adShowState.asSharedFlow()
    val adCloseState = MutableSharedFlow<String>()
    val isLoading: StateFlow<Boolean> = isLoadingState.asStateFlow()
    /**
     * A second read-only view of adState, next to adFlow.
     */
    val adStateFlow: StateFlow<SpinPageResponse?> = adState.asStateFlow()
    /**
     * Effect contexts keyed by the trimmed reward session id. runAdFlow adds one for red bag,
     * chest and sign-video ads; the ad_reward handler asks for a close effect when one exists;
     * cancelTask removes it.
     */
    val chestStates = ConcurrentHashMap<String, PendingRewardEffectContext>()
    /**
     * Streak counts known on the device before the server reports them, keyed by lowercased task
     * key or by video_streak_3 and video_streak_5. applyStreakProgress lays them over page
     * responses.
     */
    val streakProgress = ConcurrentHashMap<String, LocalStreakProgress>()

    /**
     * runAdFlow uses this only when its scene id and code id match the ad being run and the
     * manager still reports that ad ready.
     */
    var activeJob: PreloadedTaskAd? = null

    // A preloaded task ad is waiting to be used.
    fun hasPendingAd(): Boolean = activeJob != null

    // Set while a task's reward video is being prefetched, so a second prefetch does not start.
    var isRewardClaiming: Boolean = false

    // Polls the ad SDK state every 200 ms for at most 5 seconds.
    suspend fun waitForSdkInit(label: String): Boolean {
        // Readiness is checked once more after the loop, so the call returns false only if the SDK
        // is still not ready at the 5-second deadline.
        val deadline = System.currentTimeMillis() + 5_000L
        while (!AdSdkState.isReady() && System.currentTimeMillis() < deadline) {
            delay(200)
        }
        return AdSdkState.isReady()
    }

    // Loads the rewarded video of codeId ahead of its task; true once it is cached.
    suspend fun preloadRewardedAd(codeId: String, sequence: Int, preload: Boolean): Boolean =
        LoadRewardAdJob(this, codeId, sequence, preload).run() as Boolean

    // Shows the loaded rewarded ad and waits: true once the reward is granted.
    suspend fun awaitTaskClaim(activity: Activity?, pairId: String?): Boolean {
        // With no activity, nothing is requested and the claim counts as failed.
        if (activity == null) return false
        // The isActive check stops a second callback from resuming the continuation again, which
        // would throw. A non-null reward argument means the reward was granted.
        return suspendCancellableCoroutine { cont ->
            adManager.requestReward(activity, { if (cont.isActive) cont.resume(it != null) }, { if (cont.isActive) cont.resume(false) })
        }
    }
    var lastEventKey: String? = null
    var hasPendingReward = false
    /**
     * The reward session that watchScene last started. cancelTask clears it only when it matches
     * the session being cancelled.
     */
    var currentSceneId: String? = null

    /**
     * Steps run in this order: resolve the placement data and code id, make the ad ready, read the
     * reward session id after loading, store contexts under that id before showing so the socket's
     * ad_reward can find them, then reload the page. An empty code id or a failed load ends early
     * with stopTask and no reload.
     */
    suspend fun runAdFlow(
        task: FuliTaskItem,
        activity: Activity,
        placement: String,
        flowCode: String,
        flowType: Int,
        sceneId: String?,
        streakTotal: Int,
        isAdCycle: Boolean,
        markStreak: Boolean,
        requireVideo: Boolean,
        requestAd: suspend () -> AdPlacementData?,
        preloadedAd: RewardPreloadResult?
    ) {
        // Set while the placement data and the ad load. It is cleared before every early exit and
        // before the ad is shown.
        isLoadingState.value = true
        // The manager gets the placement and the flowCode argument before loading. startRewardAd
        // passes the reward pair id in this slot, and flipCard passes its source.
        adManager.setAdInfo(AdType.REWARDED, placement, flowCode)

        // 获取广告位配置
        val adData = preloadedAd?.let { it.placement }
            ?: requestAd()

        // The code id comes from the preloaded result when it is non-blank, then from the first
        // placement's id, then from the scene's.
        val codeId = preloadedAd?.codeId?.takeUnless { it.isBlank() }
            ?: adData?.placements?.firstOrNull()?.placementId
            ?: adData?.scene?.placementId

        if (codeId.isNullOrBlank()) {
            isLoadingState.value = false
            stopTask("fuli_task_empty_code_id")
            return
        }
        val adId = codeId

        // 检查广告是否已缓存
        val isPreloaded = preloadedAd?.loaded == true &&
                adManager.isAdReady(AdType.REWARDED, adId)

        // 检查当前会话是否有 pending 的预加载
        val canUsePending = !isPreloaded &&
                hasPendingAd() &&
                activeJob.let { pendingJob ->
                    pendingJob != null &&
                            pendingJob.sceneId == sceneId &&
                            pendingJob.codeId == adId
                } &&
                adManager.isAdReady(AdType.REWARDED, adId)

        // 加载广告（如果未缓存）
        val adReady = when {
            // A preloaded result counts only while its loaded flag is set and the manager still
            // holds that code id ready.
            isPreloaded -> true
            // A preloaded task ad from activeJob is used only for the same scene id and code id.
            canUsePending -> true
            else -> {
                // A negative configured timeout is clamped, so -5 becomes 0; 0 (none configured)
                // leaves the load to the manager's own wait.
                val timeout = adGate.rewardLoadTimeout().coerceAtLeast(0)
                withContext(Dispatchers.Main) {
                    // The timeout is in milliseconds. When it passes, withTimeoutOrNull gives
                    // null, which is read as a failed load. Loading runs on the main thread.
                    if (timeout > 0) withTimeoutOrNull(timeout) { adManager.loadAd(AdType.REWARDED, adId) } ?: false
                    else adManager.loadAd(AdType.REWARDED, adId)
                }
            }
        }

        // The loading flag is cleared before stopTask so the spinner does not stay up after a
        // failed load.
        if (!adReady) {
            isLoadingState.value = false
            stopTask("fuli_task_load_fail")
            return
        }

        // 清除 pending 标记
        if (canUsePending) {
            // The preloaded job is cleared only when this run used it. A pending job for another
            // scene stays for its own task.
            activeJob = null
        }

        // Read after loading, because the session belongs to the loaded ad. An absent id becomes
        // empty, which watchScene and the context writes below ignore.
        val rewardSessionId = adManager.currentRewardSessionId().orEmpty()
        watchScene(rewardSessionId)

        // 记录连签上下文
        if (isAdCycle && rewardSessionId.isNotBlank()) {
            // Examples: streakDone 1 of 3 gives expectedStreakCount 2; streakDone 3 of 3 stays at
            // 3; a streakTotal of 0 makes the range 1..1, so the count is 1.
            activeClaims[rewardSessionId] = PendingStreakRewardContext(
                adSessionId = rewardSessionId,
                flowType = flowType,
                shouldCompleteThisRound = markStreak,
                rightTitle = task.multiplierText.trim()
                    .takeIf { it.isNotBlank() }
                    ?: task.badgeText.trim(),
                streakTarget = streakTotal,
                expectedStreakCount = (task.streakDone + 1).coerceIn(1, streakTotal.coerceAtLeast(1))
            )
        }

        // 记录红包翻盖上下文
        val scene = when {
            // startRewardAd sets requireVideo when flow is 66, so sign videos always take this
            // scene.
            requireVideo -> FuliScene.SignVideo
            else -> {
                // When flowType is 0, a numeric jumpValue or taskKey supplies the flow: jumpValue
                // "21" gives the chest scene, "7" the red bag, and anything else no effect
                // context.
                val intFlow = flowType.takeIf { it > 0 }
                val flow = intFlow
                    ?: task.jumpValue.toIntOrNull()
                    ?: task.taskKey.toIntOrNull()
                    ?: 0
                // 流程类型 7 对应红包，21 对应宝箱
                when (flow) {
                    7 -> FuliScene.Redbag
                    21 -> FuliScene.Chest
                    else -> null
                }
            }
        }
        val safeSessionId = rewardSessionId.trim()
        if (scene != null && !safeSessionId.isBlank()) {
            // Keyed by the trimmed id, because getAdSessionId in the ad_reward handler also
            // returns trimmed text.
            chestStates[safeSessionId] = PendingRewardEffectContext(
                safeSessionId,
                flowType,
                scene
            )
        }

        // 展示广告
        isLoadingState.value = false
        // Suspends until the manager reports the reward or a failure.
        val claimed = awaitTaskClaim(activity, "")

        // 领取成功后更新进度
        if (claimed && isAdCycle) {
            // The streak moves forward on the device at once, before the server confirms, so the
            // list already shows the view just watched.
            val taskKey = task.taskKey.trim().lowercase()
            if (taskKey.isNotEmpty()) {
                taskListState.update { currentUiState ->
                    currentUiState.copy(tasks = currentUiState.tasks.map { item ->
                        if (item.taskKey.equals(taskKey, ignoreCase = true)) {
                            // Example: an item on flow 15 with streakTotal 0, called with
                            // streakTotal 0, gets a total of 5 from gridSizeFor.
                            val total = when { item.streakTotal > 0 -> item.streakTotal
                                streakTotal > 0 -> streakTotal
                                else -> gridSizeFor(resolveFlowCode(item.flowType, item.taskKey)) }.coerceAtLeast(1)
                            // Example: streakDone 2 of 3 becomes 3; a streak already at 3 of 3
                            // stays at 3.
                            val done = (item.streakDone + 1).coerceAtMost(total)
                            // Recorded so that a page load still reporting the old count is
                            // overlaid by applyStreakProgress until the server catches up.
                            streakProgress[taskKey] = LocalStreakProgress(done, total)
                            item.copy(streakDone = done, streakTotal = total)
                        } else item
                    })
                }
            }
        }

        // The server settles the reward; its answer shows the popup and the streak progress.
        if (claimed && rewardSessionId.isNotBlank()) {
            settleRewardAd(rewardSessionId, activeClaims[rewardSessionId], chestStates[rewardSessionId], true)
        }

        // 清理会话上下文
        if (!rewardSessionId.isBlank()) {
            // The contexts are dropped after settling. If RewardCache says the reward popup can
            // still show, cancelTask first asks the user through the watch-ad exit prompt.
            cancelTask(rewardSessionId, true)
        }

        // 刷新数据
        loadPage()
    }


    // ---- from FuliViewModel.4.kt


    val _loadingState = MutableStateFlow(false)

    // Spin prize record list, paged

    // Pending websocket requests, keyed by request id

    // Platform ad shown by the switch below; the page's own _adShowState/adShowState carry other events.
    val _platformAdShowState = MutableStateFlow<AdShowState?>(null)
    /**
     * The screen reads this to show ads for platforms 1, 2 and 4. Platform 3 goes straight to
     * adManager and never sets it.
     */
    val platformAdShowState: StateFlow<AdShowState?> = _platformAdShowState.asStateFlow()

    /**
     * Uses the splash unit key and a fixed ad type label. This kind of ad always passes a null
     * security value.
     */
    fun showOpenAppAd(appPreferences: AppPreferences, activity: Activity, isLogin: Boolean, isPlanA: Boolean, onRewardEarned: ((coin: Long) -> Unit)?, onDismissed: (() -> Unit) ?= null) {
        showAppAd(appPreferences, activity, AdUnitKeys.SPLASH_AD_KEY, "开屏广告", isLogin, isPlanA, onRewardEarned, onDismissed)
    }

    /**
     * A missing unit shows a toast and stops. Otherwise platformId picks the route: 1, 2 and 4
     * publish an AdShowState for the screen to show, 3 calls the ad manager, and any other id
     * shows an unsupported-platform toast.
     */
    fun showAppAd(
        appPreferences: AppPreferences,
        activity: Activity,
        unitKey: String,
        adType: String,
        isLogin: Boolean,
        isPlanA: Boolean,
        onRewardEarned: ((coin: Long) -> Unit)? = null,
        onDismissed: (() -> Unit)? = null,
    ) {
        val adUnit = appPreferences.getAdUnitByKey(unitKey)
        if (adUnit == null) {
            ToastUtils.showText(appContext, "广告配置未设置")
            return
        }

        Log.d(FULI_PAGE_TAG, "$adType 的广告平台 = ${adUnit.platformId}")
        when (adUnit.platformId) {
            1 -> {
                _platformAdShowState.value = AdShowState.TP(
                    adType = adType,
                    unitId = adUnit.volId,
                    rewardTitle = null,
                    isLogin = isLogin,
                    security = null,
                    isPlanA = isPlanA,
                    onRewardEarned = onRewardEarned,
                    onDismissed = onDismissed
                )
            }
            2 -> {
                // The KSAd unit id is parsed from text; text that is not a number becomes -1.
                _platformAdShowState.value = AdShowState.KSAd(
                    adType = adType,
                    unitId = adUnit.ksId.toLongOrNull() ?: -1L,
                    rewardTitle = null,
                    isLogin = isLogin,
                    security = null,
                    onRewardEarned = onRewardEarned,
                    onDismissed = onDismissed
                )
            }
            // onRewardEarned is not called on this route. Only onDismissed runs, when the
            // interstitial closes.
            3 -> {
                // The SDK-loaded interstitial goes through the one ad manager.
                adManager.showInterstitial(activity, onClose = { onDismissed?.invoke() })
            }
            4 -> {
                _platformAdShowState.value = AdShowState.GDT(
                    adType = adType,
                    posId = adUnit.gdtId,
                    appId = adUnit.gdtAppId,
                    rewardTitle = null,
                    isLogin = isLogin,
                    security = null,
                    onRewardEarned = onRewardEarned,
                    onDismissed = onDismissed
                )
            }
            else -> {
                ToastUtils.showText(appContext, "暂不支持的广告平台")
            }
        }
    }

    /**
     * Routes the same way as showAppAd, but passes security through and, on platform 3, shows a
     * rewarded video instead of an interstitial. Do not confuse it with the five-argument
     * showRewardAd, which only shows the reward popup.
     */
    fun showRewardAd(
        appPreferences: AppPreferences,
        activity: Activity,
        unitKey: String,
        adType: String,
        security: String?,
        isLogin: Boolean,
        isPlanA: Boolean,
        onRewardEarned: ((coin: Long) -> Unit)? = null,
        onDismissed: (() -> Unit)? = null,
    ) {
        val adUnit = appPreferences.getAdUnitByKey(unitKey)
        if (adUnit == null) {
            ToastUtils.showText(appContext, "广告配置未设置")
            return
        }

        Log.d(FULI_PAGE_TAG, "【${adType}】的广告平台 = ${adUnit.platformId}")
        when (adUnit.platformId) {
            1 -> {
                _platformAdShowState.value = AdShowState.TP(
                    adType = adType,
                    unitId = adUnit.volId,
                    rewardTitle = null,
                    isLogin = isLogin,
                    security = security,
                    isPlanA = isPlanA,
                    onRewardEarned = onRewardEarned,
                    onDismissed = onDismissed
                )
            }
            2 -> {
                _platformAdShowState.value = AdShowState.KSAd(
                    adType = adType,
                    unitId = adUnit.ksId.toLongOrNull() ?: -1L,
                    rewardTitle = null,
                    isLogin = isLogin,
                    security = security,
                    onRewardEarned = onRewardEarned,
                    onDismissed = onDismissed
                )
            }
            // onRewardEarned receives 0 coins here, because the amount is not known on this route.
            3 -> {
                // The SDK-loaded rewarded video goes through the one ad manager; the server settles
                // the reward, so the callback only reports that it was earned.
                adManager.requestReward(activity, { onRewardEarned?.invoke(0L) }, { onDismissed?.invoke() })
            }
            4 -> {
                _platformAdShowState.value = AdShowState.GDT(
                    adType = adType,
                    posId = adUnit.gdtId,
                    appId = adUnit.gdtAppId,
                    rewardTitle = null,
                    isLogin = isLogin,
                    security = security,
                    onRewardEarned = onRewardEarned,
                    onDismissed = onDismissed
                )
            }
            else -> {
                ToastUtils.showText(appContext, "暂不支持的广告平台")
            }
        }
    }

    // 点击事件通道
    var _clickEvents = MutableStateFlow<Long?>(null)
    /**
     * One timestamp per claim attempt. Distinct millisecond values make each attempt a new
     * StateFlow value.
     */
    val clickEvents: StateFlow<Long?> = _clickEvents

    // erBaoList记录
    val _erBaoList = MutableStateFlow<List<Int>>(emptyList())
    /**
     * Types requested during this view model's life, held in memory only. The persisted progress
     * is the "ErBaoList" preference number.
     */
    val erBaoList: StateFlow<List<Int>> = _erBaoList

    var brandType: Int = 0

    suspend fun loadErBaoGiftAsync(activity: Activity?, isLogin: Boolean, type: Int, security: String?, onReward: ((coin: Long) -> Unit)? = null, onDismissed: (() -> Unit) ?= null): Boolean {
        // Reads the stored progress into brandType, which claimErBaoGift later claims. -1 means
        // nothing is stored yet.
        brandType = sharedPrefs().getInt("ErBaoList", -1)
        // Example: with 2 stored, type 3 loads once. Type 2, or type 3 a second time in this
        // session, returns false.
        if (type > brandType && !erBaoList.value.contains(type)) { // 只有点击下一个的时候才能加载
            Log.d(FULI_PAGE_TAG, "加载爱宝： $type")
            // The gift is requested before the ad is shown. Without an activity, only the request
            // is made.
            desktopWidgetConfigRepository.getErBaoGift(isLogin, type, security)
            if (activity != null) {
                showRewardAd(adGate, activity,
                    AdUnitKeys.ER_BAO_AD_KEY, "爱宝提示完整观看激励视频", security, isLogin, false, onReward, onDismissed)
            }
            // distinct keeps repeats out of the list.
            _erBaoList.value = (erBaoList.value + type).distinct()
            return true
        }
        return false
    }

    internal suspend fun claimErBaoGift() {
        sharedPrefs().getInt("ErBaoList", -1)

        _loadingState.value = true
        // Claims brandType, the number loadErBaoGiftAsync last read from preferences, or 0 if it
        // has not run yet.
        repository.claimErBaoGift(brandType).apply {
            onSuccess { _ ->
                // 结束加载状态

                brandType++
                _loadingState.value = false
                _clickEvents.value = System.currentTimeMillis()

                // Example: brandType 2 claims 2 and stores 3 under both keys, so
                // loadErBaoGiftAsync then accepts only types above 3.
                sharedPrefs().edit().putInt("ErBaoList", brandType).putInt("ErBaoDispatch", brandType).apply()
            }
            // On failure nothing is stored and the counter stays where it was.
            onFailure {
                _loadingState.value = false
            }
        }
        // 记录一次点击时间
        _clickEvents.emit(System.currentTimeMillis())
    }

    internal data class TaskListState(
        val tasks: List<FuliTaskItem> = emptyList(),
        val isEmpty: Boolean = true,
        val errorMessage: String = ""
    )


    // ---- from FuliViewModel.5.kt

    var loaded = false
    var pendingJob: Job? = null
    var preloadedReward: PreloadedTaskAd? = null
    /**
     * showTaskInterstitial uses this once, when its scene and code id match and preloading is on,
     * and then clears it.
     */
    var preloadedInterstitial: PreloadedTaskAd? = null




    /**
     * No buffer and no replay: an emit waits for the current subscribers and is lost when none is
     * subscribed. Exposed as adEvents.
     */
    val _adEvents = MutableSharedFlow<Unit>()

    val _flipCards = MutableStateFlow<List<FuliFlipCardOpenCard>>(emptyList())
    val flipCards: StateFlow<List<FuliFlipCardOpenCard>> = _flipCards.asStateFlow()

    val _gridSize = MutableStateFlow(0)
    val gridSize: StateFlow<Int> = _gridSize.asStateFlow()

    val _countdowns = MutableStateFlow<List<FuliChestCountdownItem>>(emptyList())
    val countdowns: StateFlow<List<FuliChestCountdownItem>> = _countdowns.asStateFlow()


    /**
     * Started eagerly in viewModelScope, so it follows taskListState from construction until the
     * view model is cleared, whether or not anyone collects.
     */
    val taskList = taskListState
        .map { state -> state.tasks }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val taskTimestamps = ConcurrentHashMap<String, Long>()
    val reportedTaskKeys: ConcurrentHashMap.KeySetView<String, Boolean> = ConcurrentHashMap.newKeySet()

    // Last "|"-joined key list of claimable tasks that was reported.
    var lastClaimableKeys: String? = null

    /**
     * The same listener instance as messageListener.
     */
    val socketListener: FuliMessageListener get() = messageListener

    /**
     * Runs the interstitial that may come before a task. Every return passes true as the first
     * value, so the caller continues the task whatever happens here. The second value says whether
     * an ad was shown, and the last two carry the resolved flow type and reward key.
     */
    suspend fun showTaskInterstitial(
        task: FuliTaskItem,
        activity: Activity?,
        rewardPairId: String
    ): TaskInterstitialResult {
        val flowType = resolveFlowCode(task.flowType, task.taskKey)
        val rewardKey = resolveRewardKey(task)
        // The checks run in this order: the task's own flag, chest and reserve tasks, the global
        // switch, ad mode 1, then the activity.
        if (!task.interstitialEnabled) {
            return TaskInterstitialResult(true, false, flowType, rewardKey)
        }
        if (isInterstitialExcluded(task)) {
            return TaskInterstitialResult(true, false, flowType, rewardKey)
        }
        if (!adGate.isInterstitialEnabled()) {
            return TaskInterstitialResult(true, false, flowType, rewardKey)
        }
        if (adGate.getAdMode() == 1) {
            return TaskInterstitialResult(true, false, flowType, rewardKey)
        }
        if (activity == null) {
            // Nothing to show the interstitial on: continue the task flow.
            return TaskInterstitialResult(true, false, flowType, rewardKey)
        }
        val sceneId = buildInterstitialPlacement(task)
        // Event 10008 traces each step of the interstitial with the scene id and reward pair id.
        reportEvent(
            10008,
            buildTaskLog(
                task,
                "request",
                "sceneId=$sceneId,rewardTaskKey=$rewardKey,rewardPairId=$rewardPairId,flowType=$flowType"
            )
        )
        val data: AdPlacementData? = adRequester.requestAd(
            AdType.INTERSTITIAL,
            sceneId,
            false,
            flowType,
            rewardKey
        )
        // Prefer the first placement's id, fall back to the scene's one.
        val codeId = data?.placements?.firstOrNull()?.placementId ?: data?.scene?.placementId
        if (codeId == null || codeId.isBlank()) {
            reportEvent(10008, buildTaskLog(task, "empty_code_id", "sceneId=$sceneId"))
            return TaskInterstitialResult(true, false, flowType, rewardKey)
        }
        // Set only once a code id exists. The finally block removes it again on every exit from
        // the try, including the failed-load return.
        adManager.setAdInfo(AdType.INTERSTITIAL, rewardKey, rewardPairId)
        try {
            val preloaded = preloadedInterstitial
            // A preloaded interstitial is used only when the preload flag is on, the scene and
            // code id match, and the manager still reports the ad ready.
            val usePreloaded = isPreloadEnabled() && preloaded != null &&
                preloaded.sceneId == sceneId && preloaded.codeId == codeId &&
                adManager.isAdReady(AdType.INTERSTITIAL, codeId)
            val ready = if (usePreloaded) {
                true
            } else {
                // Loading and showing both run on the main thread.
                withContext(Dispatchers.Main) { loadInterstitialAd(codeId) }
            }
            if (!ready) {
                reportEvent(10008, buildTaskLog(task, "load_fail", "sceneId=$sceneId,codeId=$codeId"))
                return TaskInterstitialResult(true, false, flowType, rewardKey)
            }
            if (usePreloaded) {
                // Cleared only after readiness is confirmed. A preloaded ad that failed the checks
                // above stays for a later try.
                preloadedInterstitial = null
            }
            val shown = withContext(Dispatchers.Main) { showInterstitialAd(activity) }
            reportEvent(
                10008,
                buildTaskLog(task, "show_result", "sceneId=$sceneId,codeId=$codeId,shown=$shown")
            )
            if (shown) {
                // A non-forced refresh, so it is skipped if refreshTasks ran less than 5 seconds
                // ago.
                refreshTasks("interstitial", false)
            }
            return TaskInterstitialResult(true, shown, flowType, rewardKey)
        } finally {
            adManager.adInfoByType.remove(AdType.INTERSTITIAL)
        }
    }

    /**
     * Only the exact text "1", after trimming, turns preloading on.
     */
    fun isPreloadEnabled(): Boolean = adGate.readFlag().trim() == "1"

    // Chest and reserve tasks run their own ad flows, so no task interstitial goes before them.
    fun isInterstitialExcluded(task: FuliTaskItem): Boolean = isChestTask(task) || isReserveTask(task)

    /**
     * actionStatus 1 marks a claimed task. onTaskClick and launchRewardAd use the same test to
     * choose their toast text.
     */
    fun isTaskClaimed(task: FuliTaskItem): Boolean = task.actionStatus == 1

    fun showToast(message: String) {
        toastFlow.value = message
    }

    /**
     * Resumes true on load success and false on failure. The isActive check keeps the continuation
     * from being resumed twice.
     */
    suspend fun loadInterstitialAd(codeId: String): Boolean = suspendCancellableCoroutine { cont ->
        adManager.loadInterstitial(codeId, object : AdCallback {
            override fun onSuccess() { if (cont.isActive) cont.resume(true) }
            override fun onFail(code: Int, message: String) { if (cont.isActive) cont.resume(false) }
        }, null)
    }

    /**
     * onSuccess only records that the ad showed. The continuation resumes when onClose fires,
     * carrying that record, so the call returns after the user closes the ad rather than when it
     * appears.
     */
    suspend fun showInterstitialAd(activity: Activity): Boolean = suspendCancellableCoroutine { cont ->
        var shown = false
        adManager.showInterstitial(activity, object : AdCallback {
            override fun onSuccess() { shown = true }
            override fun onFail(code: Int, message: String) {}
        }, onClose = { if (cont.isActive) cont.resume(shown) })
    }

    fun onTaskClick(task: FuliTaskItem, activity: Activity?, withInterstitial: Boolean = false) {
        // A disabled task gets one of two toast texts, chosen by whether actionStatus is 1.
        if (!isTaskButtonEnabled(task)) {
            showToast(
                if (task.actionStatus == 1) "\u8be5\u4efb\u52a1\u5df2\u9886\u53d6"
                else "\u4efb\u52a1\u6682\u4e0d\u53ef\u70b9\u51fb"
            )
            return
        }
        // A claimed sign-in task answers through the message channel instead of opening anything.
        if (task.actionStatus == 1 && isSignInTask(task)) {
            viewModelScope.launch {
                _messageFlow.send("\u4eca\u65e5\u5df2\u7b7e\u5230\uff0c\u660e\u5929\u518d\u6765\u9886\u91d1\u5e01")
            }
            return
        }
        val jumpType = task.jumpType.trim().lowercase(Locale.ROOT)
        val pairId = ""
        // Ad tasks skip the interstitial and openTask and go straight to the reward ad. Every
        // other jump type opens through openTask.
        if (jumpType == "ad") {
            // Because pairId is empty here, the reward pair id comes from newTaskSessionId(task).
            val rewardPairId = if (pairId.isBlank()) newTaskSessionId(task) else pairId
            startRewardAd(task, activity, rewardPairId, false, false, 0, task.jumpValue)
            return
        }
        viewModelScope.launch {
            openTask(task, activity, pairId, withInterstitial)
        }
    }

    // A task opens where its jump type says, after its interstitial when one is asked for.
    suspend fun openTask(task: FuliTaskItem, activity: Activity?, pairId: String, withInterstitial: Boolean) {
        // The interstitial's result is not checked; the task opens after it either way.
        if (withInterstitial) showTaskInterstitial(task, activity, pairId)
        onTaskAction(task, task.jumpType, task.jumpValue, task.title, false)
    }

    fun reportClaimableTasks(keys: String, tasks: List<FuliTaskItem>) {
        // count is the size of the whole list passed in, not the number of claimable keys.
        reportEvent(10008, "source=claimable,taskKeys=$keys,count=${tasks.size}")
    }

    fun syncClaimableTasks(tasks: List<FuliTaskItem>) {
        // Example: two claimable tasks "a" and "b" give "a|b", which is reported once; the same
        // list again is skipped.
        val keys = tasks
            .filter { isTaskButtonEnabled(it) && !isTaskClaimed(it) }
            .joinToString("|") { it.taskKey }
        // An empty key list is never reported and leaves lastClaimableKeys unchanged. So if the
        // set goes empty and then comes back the same, it is not reported again.
        if (keys.isNotBlank() && keys != lastClaimableKeys) {
            lastClaimableKeys = keys
            viewModelScope.launch {
                reportClaimableTasks(keys, tasks)
            }
        }
    }

    suspend fun preRegisterWatchVideo(task: FuliTaskItem, pairId: String) {
        if (!isWatchVideoTask(task)) {
            return
        }
        val flowType = resolveFlowCode(task.flowType, task.taskKey)
        var taskKey = "watch_video"
        // Flow 17 always registers as "watch_video". Other flows use the task's own trimmed key
        // when it has one.
        if (flowType != 17) {
            val trimmed = task.taskKey.trim()
            if (trimmed.isNotBlank()) {
                taskKey = trimmed
            }
        }
        // A failed pre-registration does not stop the task flow.
        repository.performTaskAction(taskKey, if (pairId.isBlank()) null else pairId)
    }

    fun sanitizeLogValue(value: String?): String {
        // Commas are replaced by another character and line breaks by spaces, so the value cannot
        // split the comma-separated key=value log. At most 80 characters are kept.
        return (value ?: "").replace(',', '\uff0c').replace('\n', ' ').take(80)
    }

    /**
     * Example: source "request", key " sign ", flowType 66, actionStatus 0 and no other text gives
     * "source=request,taskKey=sign,flowType=66,actionStatus=0". The title is cut to 30 characters,
     * jumpValue to 80, and a blank key is written as "unknown".
     */
    fun buildTaskLog(task: FuliTaskItem, source: String = "", extra: String = ""): String {
        val builder = StringBuilder()
        if (source.isNotBlank()) {
            builder.append("source=").append(source).append(",")
        }
        builder.append("taskKey=")
        val taskKey = task.taskKey.trim()
        builder.append(if (taskKey.isBlank()) "unknown" else taskKey)
        builder.append(",flowType=")
        builder.append(task.flowType)
        builder.append(",actionStatus=")
        builder.append(task.actionStatus)
        if (task.title.isNotBlank()) {
            builder.append(",title=")
            builder.append(task.title.trim().take(30))
        }
        if (task.jumpType.isNotBlank()) {
            builder.append(",jumpType=")
            builder.append(task.jumpType.trim())
        }
        if (task.jumpValue.isNotBlank()) {
            builder.append(",jumpValue=")
            builder.append(task.jumpValue.trim().take(80))
        }
        if (extra.isNotBlank()) {
            builder.append(",")
            builder.append(extra)
        }
        return builder.toString()
    }

    fun isGroMoreReady(): Boolean = AdSdkState.isReady()

    suspend fun awaitGroMoreReady(tag: String): Boolean {
        // Polls every 200 ms for up to 5 seconds, the same wait as waitForSdkInit.
        val deadline = System.currentTimeMillis() + 5000L
        while (!isGroMoreReady() && System.currentTimeMillis() < deadline) {
            delay(200L)
        }
        // A timeout is reported to the caller as false.
        return isGroMoreReady()
    }

    fun parseFlipCards(array: JSONArray?): List<FuliFlipCardOpenCard> {
        if (array == null) {
            return emptyList()
        }
        val cards = ArrayList<FuliFlipCardOpenCard>()
        val length = array.length()
        for (i in 0 until length) {
            val item = array.optJSONObject(i) ?: continue
            val index = item.optInt("index", -1)
            // Only indexes 0 to 5 are kept; an item without an index reads as -1 and is dropped.
            // Digits are trimmed but not checked.
            if (index >= 0 && index < 6) {
                val opened = item.optBoolean("opened", false)
                val digit = item.optString("digit").trim()
                cards.add(FuliFlipCardOpenCard(index, opened, digit))
            }
        }
        return cards
    }

    fun parseCountdowns(raw: Any?): List<FuliChestCountdownItem> {
        // Example: {"type":21,"claimStatus":0,"remainSeconds":"120"} becomes an item of type 21
        // with 120 seconds and status 0.
        val list = raw as? List<*> ?: return emptyList()
        return list.mapNotNull { element ->
            val map = element as? Map<*, *> ?: return@mapNotNull null
            // An element without an integer type is dropped.
            val type = toInteger(map["type"]) ?: return@mapNotNull null
            val claimStatusValue = toInteger(map["claimStatus"])
            val canClaim = parseBooleanValue(map["canClaim"]) == true
            // Without claimStatus, canClaim counts as status 0; otherwise the status field is
            // used, defaulting to 0.
            val claimStatus = claimStatusValue ?: if (canClaim) 0 else (toInteger(map["status"]) ?: 0)
            // Claimed or claimable items count 0 seconds. Otherwise the first key present among
            // remainSeconds, durationSeconds and duration supplies the time, and a present key
            // that does not parse gives 0.
            val seconds = if (claimStatus == 1 || canClaim) {
                0L
            } else if (map.containsKey("remainSeconds")) {
                toLongValue(map["remainSeconds"])
            } else if (map.containsKey("durationSeconds")) {
                toLongValue(map["durationSeconds"])
            } else {
                toLongValue(map["duration"])
            }
            // Negative seconds become 0, and the list is sorted by type.
            FuliChestCountdownItem(type, if (seconds >= 0L) seconds else 0L, claimStatus)
        }.sortedWith(compareBy { it.type })
    }


    fun applyCountdowns(tasks: List<FuliTaskItem>, timers: FuliCountdownState): List<FuliTaskItem> {
        // Nothing is applied until a countdown state has been received, which is when updatedAt is
        // above 0.
        if (timers.updatedAt > 0L) {
            return tasks.map { item ->
                if (getTaskCategory(item) == FuliTaskCategory.Sleep) {
                    withRemainSeconds(item, timers.sleepRemainingSeconds)
                } else if (isChestTask(item)) {
                    withRemainSeconds(item, timers.chestListRemainingSeconds)
                } else {
                    item
                }
            }
        }
        return tasks
    }

    // Reduces a raw value to a single digit text, or null when it holds none.
    @Throws(IOException::class)
    fun parseDigit(value: Any?): String? {
        // Examples: 12 gives "9", -4 gives "0", "3.7" gives "3", "a12" gives "2" (the last digit
        // in the text), and "null" or blank text gives null.
        if (value is Number) {
            return value.toInt().coerceIn(0, 9).toString()
        }
        if (value is String) {
            val text = value.trim()
            if (text.isNotBlank() && !text.equals("null", ignoreCase = true)) {
                if (text.toDoubleOrNull() != null) {
                    return text.toDouble().toInt().coerceIn(0, 9).toString()
                }
                val digits = text.filter { it.isDigit() }.ifBlank { null }
                if (digits != null) {
                    return digits.takeLast(1)
                }
            }
        }
        return null
    }

    fun withRemainSeconds(item: FuliTaskItem, seconds: Long): FuliTaskItem {
        // All five countdown fields get the same text, so any of them a task row reads will agree.
        // Negative seconds are written as "0".
        val text = (if (seconds >= 0L) seconds else 0L).toString()
        return item.copy(
            remainSeconds = text,
            countdown = text,
            countdownSeconds = text,
            leftSeconds = text,
            cooldownSeconds = text
        )
    }

    // ---- from FuliViewModel.6.kt
    var isClaimPending: Boolean = false
    var pendingCardPosition: Int? = null
    var pendingCashReward: String? = null
    val _events: MutableSharedFlow<Any> = MutableSharedFlow(extraBufferCapacity = 1)
    /**
     * Holds the open streak reward dialog. Its adSessionId blocks a second dialog for the same
     * session.
     */
    val _streakRewardDialog: MutableStateFlow<FuliStreakRewardDialogState?> = MutableStateFlow(null)
    val streakRewardDialog: StateFlow<FuliStreakRewardDialogState?> = _streakRewardDialog.asStateFlow()
    val _coinBalance: MutableStateFlow<Double> = MutableStateFlow(0.0)
    val coinBalance: StateFlow<Double> = _coinBalance.asStateFlow()
    val _cashBalance: MutableStateFlow<Double> = MutableStateFlow(0.0)
    val cashBalance: StateFlow<Double> = _cashBalance.asStateFlow()
    val _soundEnabled: MutableStateFlow<Boolean> = MutableStateFlow(true)
    val soundEnabled: StateFlow<Boolean> = _soundEnabled.asStateFlow()
    val _isTaskRunning: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isTaskRunning: StateFlow<Boolean> = _isTaskRunning.asStateFlow()
    /**
     * Maps an outgoing requestMsgId to the tab name it was sent for. A pop.show answer removes its
     * entry and carries the name as tabName.
     */
    val requestMsgIds = ConcurrentHashMap<String, String>()
    /**
     * handleWsMessage fills this with trySend, and collectPopShowEvents drains it. When the buffer
     * is full, trySend fails and the event is dropped.
     */
    internal val popShowEvents = Channel<FuliPopShowEvent>(Channel.BUFFERED)
    /**
     * Flip-card completion claims for the current day. Cleared when the day changes and by
     * resetFlipCards.
     */
    val completedSessions: ConcurrentHashMap.KeySetView<String, Boolean> = ConcurrentHashMap.newKeySet()

    /**
     * Returns true only when it opens the dialog. A blank session, a coin amount of 0 or less, a
     * session RewardCache has already shown, or a dialog already open for this session all return
     * false.
     */
    fun showStreakRewardDialog(
        adSessionId: String,
        flowType: Int,
        streakTarget: Int,
        coinAmount: Double,
        cashAmount: Double,
        source: String,
        title: String,
        fromCompletion: Boolean = false
    ): Boolean {
        val sessionId = adSessionId.trim()
        if (sessionId.isBlank() || coinAmount <= 0.0 || RewardCache.isShown(sessionId)) return false
        if (_streakRewardDialog.value?.adSessionId == sessionId) return false
        reportEvent(
            eventFuliTaskPurchase,
            "source=$source,adSessionId=$sessionId,flowType=$flowType,streakTarget=$streakTarget," +
                "coinAmount=$coinAmount,cashAmount=$cashAmount"
        )
        val dialogTitle = if (title.isBlank()) {
            // Example: flow 14 with a target of 3 gets defaultPurchaseTitle; flow 15, or any
            // target of 5 or more, gets defaultPurchaseDiscountTitle.
            if (flowType != 15 && streakTarget < 5) defaultPurchaseTitle else defaultPurchaseDiscountTitle
        } else {
            title
        }
        _streakRewardDialog.value = FuliStreakRewardDialogState(
            sessionId, flowType, streakTarget, coinAmount, cashAmount, dialogTitle, source, fromCompletion
        )
        // A forced wallet refresh skips the 15-second throttle, so the new balance comes with the
        // dialog.
        refreshWallet(true)
        loadTasks()
        return true
    }

    fun resetFlipCards() {
        val newState = newSessionState(todayDate()).copy(
            updatedAt = System.currentTimeMillis()
        )
        // The session sets and the consumed-day preference are cleared first, so the new round's
        // completion reward can be claimed again today.
        claimedSessions.clear()
        completedSessions.clear()
        claimedTaskKeys.removeIf { it.startsWith("flip_card_task:") }
        sharedPrefs().edit().remove(prefsKeyCompleteRewardConsumed).apply()
        claimJob?.cancel()
        claimJob = null
        // Written to the flow and then to preferences, so restoreState after a restart sees the
        // same fresh round.
        dayState.value = newState
        saveState(newState)
    }

    fun startTaskReward(
        task: FuliTaskItem,
        activity: Activity,
        onFinished: () -> Unit
    ) {
        // Does nothing while _isTaskRunning is true. onFinished runs after the ad whether or not
        // the reward was granted.
        if (_isTaskRunning.value) return
        viewModelScope.launch {
            requestTaskAd(activity, task.taskKey.orEmpty())
            onFinished()
        }
    }

    fun saveState(state: FuliFlipCardState) {
        // The countdown is never persisted; restoreState also starts it at 0. Gson writes the data
        // class field names, which are the keys restoreState reads back.
        val copied = state.copy(nextRoundRemainingSeconds = 0L)
        sharedPrefs()
            .edit()
            .putString(prefsKeyState, gson.toJson(copied))
            .apply()
    }

    /**
     * Android returns the same cached instance for a given name, so calling this each time does
     * not reopen the file.
     */
    fun sharedPrefs(): SharedPreferences =
        appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE)

    /**
     * Only the exact text "1" turns the flip card on.
     */
    fun isFlipCardEnabled(): Boolean = adGate.getFlipCardSwitch().trim() == "1"

    fun showRewardOverlay(taskId: String, overlayText: String) {
        val trimmed = overlayText.trim()
        if (trimmed.isBlank()) return
        // Without a task id the text itself is the key, so the same prompt text shows only once.
        val key = taskId.trim().ifBlank { trimmed }
        if (!claimedTaskKeys.add(key)) return
        AdRewardOverlayActivity.showPrompt(appContext, trimmed)
    }

    fun claimCompleteReward(coinAmount: Double) {
        // Example: a passed amount of 0 uses the round's 1234.9, which floors to 1234.0. An amount
        // of 0 or less after flooring claims nothing.
        val amount = if (coinAmount > 0.0) coinAmount else dayState.value.coinAmount
        val floored = Math.floor(if (amount < 0.0) 0.0 else amount)
        if (floored <= 0.0) return
        val day = dayState.value.day.trim().ifBlank { todayDate() }
        val dayKey = day.trim()
        // The completion reward may only be claimed once per day.
        val consumed = if (dayKey.isBlank()) {
            false
        } else {
            (sharedPrefs().getString(prefsKeyCompleteRewardConsumed, "") ?: "") == dayKey
        }
        // The preference holds the last claimed day, so a second call on the same day returns
        // here.
        if (consumed) return
        val consumedKey = day.trim().ifBlank { todayDate() }
        completedSessions.add(consumedKey)
        // Stored before the popup shows, so a second call while the popup is open already finds
        // the day consumed.
        sharedPrefs().edit().putString(prefsKeyCompleteRewardConsumed, consumedKey).apply()
        // The session id is fixed for each day: flip_card_complete_claim_ followed by the day key.
        val sessionId = "flip_card_complete_claim_$day"
        reportEvent(
            eventFuliComplete,
            "source=flip_card_complete_claim,coinAmount=$floored,adSessionId=$sessionId"
        )
        // If the popup cannot show now, the reward goes to showCachedReward under the same session
        // id.
        if (!AdRewardOverlayActivity.showRewardPopup(
                appContext, floored, 0.0, sessionId, completeRewardSourceFinal, true, true
            )
        ) {
            AdRewardOverlayActivity.showCachedReward(appContext, sessionId)
        }
        refreshWallet(true)
        loadTasks()
    }

    suspend fun requestTaskAd(activity: Activity, taskKey: String) =
        requestTaskAdOutcome(activity, taskKey)

    suspend fun requestTaskAdOutcome(activity: Activity, taskKey: String): Boolean =
        withContext(Dispatchers.Main) {
            // Runs on the main thread. The taskKey is passed in as the pair id argument.
            awaitTaskClaim(activity, taskKey)
        }

    // Applies a pushed config update to the matching tasks; returns whether any task changed.
    fun applyTaskConfigUpdate(payload: Map<String, Any?>): Boolean {
        // The task key is read here, and below it is matched against each task's taskKey or
        // jumpValue, ignoring case.
        val taskKey = firstNonBlankValue(payload, "taskKey", "task_key", "key")
        if (taskKey.isBlank()) return false
        val hasConfigValues = hasAnyKey(payload, "config_values", "configValues")
        val rawConfigValues = payload["config_values"] ?: payload["configValues"]
        // Entries with a blank key or a null value are dropped from config_values.
        val configValues: Map<String, Any> = (rawConfigValues as? Map<*, *>)?.entries?.mapNotNull { (key, value) ->
            val name = key?.toString()?.trim().orEmpty()
            if (name.isNotBlank() && value != null) name to value else null
        }?.toMap() ?: emptyMap()

        // Each text field has two key lists: the payload keys that carry its config value
        // directly, and the names looked up inside config_values, ignoring case.
        val titleConfigKeys = listOf("title_config_value", "titleConfigValue")
        val titleKeys = listOf("title", "titleConfigValue", "title_config_value")
        val subTitleConfigKeys = listOf(
            "sub_title_config_value", "subTitleConfigValue", "subtitle_config_value", "subtitleConfigValue"
        )
        val subTitleKeys = listOf(
            "subTitle", "subtitle", "sub_title", "subTitleConfigValue",
            "subtitleConfigValue", "sub_title_config_value", "subtitle_config_value"
        )
        val contentConfigKeys = listOf("content_config_value", "contentConfigValue")
        val contentKeys = listOf("content", "contentConfigValue", "content_config_value")
        val tipTextConfigKeys = listOf(
            "tip_text_config_value", "tipTextConfigValue", "tip_config_value", "tipConfigValue"
        )
        val tipTextKeys = listOf(
            "tipText", "tip_text", "tip", "tipTextConfigValue", "tip_text_config_value", "tip_config_value"
        )
        val badgeTextConfigKeys = listOf(
            "badge_text_config_value", "badgeTextConfigValue", "badge_config_value", "badgeConfigValue"
        )
        val badgeTextKeys = listOf(
            "badgeText", "badge_text", "badge", "reward", "coinReward",
            "badgeTextConfigValue", "badge_text_config_value", "badge_config_value"
        )
        val multiplierTextConfigKeys = listOf(
            "multiplier_text_config_value", "multiplierTextConfigValue",
            "multiplier_config_value", "multiplierConfigValue"
        )
        val multiplierTextKeys = listOf(
            "multiplierText", "multiplier_text", "multiplier",
            "multiplierTextConfigValue", "multiplier_text_config_value", "multiplier_config_value"
        )
        val progressLabelConfigKeys = listOf(
            "progress_label_config_value", "progressLabelConfigValue",
            "progress_config_value", "progressConfigValue"
        )
        val progressLabelKeys = listOf(
            "progressLabel", "progress_label", "progress", "progressLabelConfigValue",
            "progress_label_config_value", "progress_config_value"
        )

        val configValue = firstNonBlankValue(payload, "config_value", "configValue")
        // The plain fields come only from the top level of the payload.
        val title = firstNonBlankValue(payload, "title")
        val subTitle = firstNonBlankValue(payload, "subTitle", "subtitle", "sub_title")
        val content = firstNonBlankValue(payload, "content")
        val tipText = firstNonBlankValue(payload, "tipText", "tip_text")
        val badgeText = firstNonBlankValue(payload, "badgeText", "badge_text")
        val multiplierText = firstNonBlankValue(payload, "multiplierText", "multiplier_text")
        val progressLabel = firstNonBlankValue(payload, "progressLabel", "progress_label")
        // Example: with no title_config_value in the payload but config_values {"Title":"Sign
        // in"}, the case-insensitive lookup gives "Sign in".
        val titleConfigValue = resolveConfigText(payload, configValues, titleConfigKeys, titleKeys)
        val subTitleConfigValue = resolveConfigText(payload, configValues, subTitleConfigKeys, subTitleKeys)
        val contentConfigValue = resolveConfigText(payload, configValues, contentConfigKeys, contentKeys)
        val tipTextConfigValue = resolveConfigText(payload, configValues, tipTextConfigKeys, tipTextKeys)
        val badgeTextConfigValue = resolveConfigText(payload, configValues, badgeTextConfigKeys, badgeTextKeys)
        val multiplierTextConfigValue =
            resolveConfigText(payload, configValues, multiplierTextConfigKeys, multiplierTextKeys)
        val progressLabelConfigValue =
            resolveConfigText(payload, configValues, progressLabelConfigKeys, progressLabelKeys)

        // A field is overwritten only when its key is present. A present key with a blank value
        // clears the field, while an absent key keeps the old text.
        val hasConfigValue = hasAnyKey(payload, "config_value", "configValue")
        val hasTitle = hasAnyKey(payload, "title")
        val hasSubTitle = hasAnyKey(payload, "subTitle", "subtitle", "sub_title")
        val hasContent = hasAnyKey(payload, "content")
        val hasTipText = hasAnyKey(payload, "tipText", "tip_text")
        val hasBadgeText = hasAnyKey(payload, "badgeText", "badge_text")
        val hasMultiplierText = hasAnyKey(payload, "multiplierText", "multiplier_text")
        val hasProgressLabel = hasAnyKey(payload, "progressLabel", "progress_label")
        // A config-value field counts as present when the payload has one of its direct keys or
        // config_values has one of its lookup names.
        val hasTitleConfigValue = hasAnyKey(payload, *titleConfigKeys.toTypedArray()) ||
            containsAnyKeyIgnoreCase(titleKeys, configValues)
        val hasSubTitleConfigValue = hasAnyKey(payload, *subTitleConfigKeys.toTypedArray()) ||
            containsAnyKeyIgnoreCase(subTitleKeys, configValues)
        val hasContentConfigValue = hasAnyKey(payload, *contentConfigKeys.toTypedArray()) ||
            containsAnyKeyIgnoreCase(contentKeys, configValues)
        val hasTipTextConfigValue = hasAnyKey(payload, *tipTextConfigKeys.toTypedArray()) ||
            containsAnyKeyIgnoreCase(tipTextKeys, configValues)
        val hasBadgeTextConfigValue = hasAnyKey(payload, *badgeTextConfigKeys.toTypedArray()) ||
            containsAnyKeyIgnoreCase(badgeTextKeys, configValues)
        val hasMultiplierTextConfigValue = hasAnyKey(payload, *multiplierTextConfigKeys.toTypedArray()) ||
            containsAnyKeyIgnoreCase(multiplierTextKeys, configValues)
        val hasProgressLabelConfigValue = hasAnyKey(payload, *progressLabelConfigKeys.toTypedArray()) ||
            containsAnyKeyIgnoreCase(progressLabelKeys, configValues)

        val values = listOf(
            configValue, title, subTitle, content, tipText, badgeText, multiplierText, progressLabel,
            titleConfigValue, subTitleConfigValue, contentConfigValue, tipTextConfigValue,
            badgeTextConfigValue, multiplierTextConfigValue, progressLabelConfigValue
        )
        // A payload with no text at all and no config values changes nothing and returns false, so
        // handleWsMessage goes on to its ad_reward and flip-card checks.
        if (values.all { it.isBlank() } && configValues.isEmpty()) return false

        var updated = false
        // The flag is set inside the update lambda, which may run more than once under contention.
        // It ends true if any task matched, even when the copied values equal the old ones.
        taskListState.update { state ->
            state.copy(tasks = state.tasks.map { item ->
                if (item.taskKey.equals(taskKey, ignoreCase = true) ||
                    item.jumpValue.equals(taskKey, ignoreCase = true)
                ) {
                    updated = true
                    item.copy(
                        title = if (hasTitle) title else item.title,
                        content = if (hasContent) content else item.content,
                        subTitle = if (hasSubTitle) subTitle else item.subTitle,
                        badgeText = if (hasBadgeText) badgeText else item.badgeText,
                        tipText = if (hasTipText) tipText else item.tipText,
                        configValue = if (hasConfigValue) configValue else item.configValue,
                        configValues = if (hasConfigValues) configValues else item.configValues,
                        titleConfigValue = if (hasTitleConfigValue) titleConfigValue else item.titleConfigValue,
                        subTitleConfigValue =
                            if (hasSubTitleConfigValue) subTitleConfigValue else item.subTitleConfigValue,
                        contentConfigValue =
                            if (hasContentConfigValue) contentConfigValue else item.contentConfigValue,
                        tipTextConfigValue =
                            if (hasTipTextConfigValue) tipTextConfigValue else item.tipTextConfigValue,
                        badgeTextConfigValue =
                            if (hasBadgeTextConfigValue) badgeTextConfigValue else item.badgeTextConfigValue,
                        multiplierTextConfigValue =
                            if (hasMultiplierTextConfigValue) multiplierTextConfigValue
                            else item.multiplierTextConfigValue,
                        progressLabelConfigValue =
                            if (hasProgressLabelConfigValue) progressLabelConfigValue
                            else item.progressLabelConfigValue,
                        progressLabel = if (hasProgressLabel) progressLabel else item.progressLabel,
                        multiplierText = if (hasMultiplierText) multiplierText else item.multiplierText
                    )
                } else {
                    item
                }
            })
        }
        return updated
    }


    // ---- from FuliViewModel.7.kt
    // region State streams
    val _isLoggedIn = MutableStateFlow(false)
    /**
     * The ticker job that updateCountdown starts.
     */
    var countdownJob: Job? = null
    var activeCardIndex: Int? = null
    // The pop.show tab slot selectTab last sent; the flip card awaiting its digit is activeCardIndex.
    var selectedTabSlot: Int? = null
    // endregion

    fun applyFlipCardState(action: String, list: List<FuliTaskItem>) {
        // 找第一个 flowType=108 或名称命中翻卡关键词的任务条目
        val task = list.firstOrNull { item ->
            item.flowType == 108 ||
                listOf(item.taskKey, item.name, item.title, item.subTitle, item.content, item.jumpValue)
                    .any { raw ->
                        val value = raw.trim().lowercase()
                        // Matching is on trimmed, lowercased text, so "Flip_Card" in any of these
                        // fields picks the task.
                        value.contains("flip") ||
                            value.contains("turn_card") ||
                            value.contains("turncard") ||
                            value.contains("fan_card") ||
                            value.contains("fanka") ||
                            value.contains("翻卡") ||
                            value.contains("99万")
                    }
        } ?: return

        // Three sources may carry flip data: the task's flipCardState, the info nested in it, and
        // the task's own flipCardInfo, which takes precedence for info.
        val flipCardState = task.flipCardState
        val flipInfo = flipCardState?.flipCardInfo
        val taskFlip = task.flipCardInfo
        val info = taskFlip ?: flipInfo
        // The day comes from the state, then the nested info, then the chosen info, then today.
        val day = flipCardState?.day
            ?.takeIf { it.isNotBlank() }
            ?: flipInfo?.day?.takeIf { it.isNotBlank() }
            ?: info?.day?.takeIf { it.isNotBlank() }
            ?: todayDate()

        // 展示的 6 格翻卡牌数据，做互镜映射
        val currentCards = flipCardState?.cards.orEmpty().mapNotNull { card ->
            if (card.position !in 0..5) return@mapNotNull null
            // A card also counts as open when its status text is "opened".
            val opened = card.opened || card.status.equals("opened", ignoreCase = true)
            // Server position 0 becomes slot 5, and every source below is mirrored the same way.
            val mappedPosition = reversedSlotIndex(card.position)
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
        // Each source's current card joins the merge last, so it is the newest entry for its slot.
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
                if (values.isEmpty()) return@map seed
                // Example: slot 2 has a closed entry with "", an open entry with "4" and a closed
                // current entry with "7"; the last open entry wins with "4". If the open entry had
                // no digit, it would take "7", the last non-blank digit.
                val bestDigit = values.lastOrNull { it.digit.isNotBlank() }?.digit.orEmpty()
                values.lastOrNull { it.opened }?.let { return@map it.copy(digit = it.digit.ifBlank { bestDigit }) }
                values.last().copy(digit = values.last().digit.ifBlank { bestDigit })
            }
        } else emptyList()

        // 组装本次服务端数据对应的目标状态，再与当前展示态对比，决定是否真正落地
        val allOpened = canonicalCards.all { it.opened }
        // The round is completed when any source says so or when all merged slots are open.
        val completed = flipCardState?.completed == true || flipInfo?.completed == true || taskFlip?.completed == true || allOpened
        val coinRaw = listOf(flipCardState?.rewardCoin, flipInfo?.rewardCoin, info?.rewardCoin)
        // The first positive coin amount wins. If there is none, the amount already on the page
        // stays.
        val coinAmount = coinRaw.firstNotNullOfOrNull { it?.takeIf { it > 0.0 } } ?: dayState.value.coinAmount
        // Example: if all three fields are 0 and the config value "nextRoundCountdown" is "90",
        // the result is 90. Values of 0 or less are skipped, and the default is 0.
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
                if (values.containsKey(key)) toLongValue(values[key]).takeIf { it > 0L } else null
            }
        } ?: 0L
        // A showStatus of false from any source counts the same as noNextRoundToday.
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
        // A finished round fills its closed slots from the coin amount's digits, as in
        // restoreState.
        val stateCards = if (completed) buildCardSlots(slotCards, coinAmount) else slotCards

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
            val current = dayState.value

            // 这里把服务端新状态和页面当前状态对比：各字段都一致时不做处理；
            // 同一天时按开卡进度合并，不同天时直接用服务端新状态。
            val sameDay = current.day == normalizedServerState.day
            val sameCards = normalizedServerState.cards == current.cards
            val sameNoNextRound = normalizedServerState.noNextRoundToday == current.noNextRoundToday
            val sameNextRoundRemainingSeconds = normalizedServerState.nextRoundRemainingSeconds == current.nextRoundRemainingSeconds
            val sameCompleted = normalizedServerState.completed == current.completed
            val sameCoinAmount = normalizedServerState.coinAmount == current.coinAmount

            // updatedAt is not compared, so a response that differs only in time does not write
            // preferences or restart the countdown.
            if (sameDay &&
                sameCards &&
                sameCompleted &&
                sameCoinAmount &&
                sameNextRoundRemainingSeconds &&
                sameNoNextRound
            ) {
                return
            }
            // On the same day, the server state is merged with the page's progress. On a new day
            // it replaces it.
            val currentUiState = if (current.day == normalizedServerState.day) {
                // 同一天：按服务端与本地的开卡进度合并
                val serverUnopened = normalizedServerState.nextRoundRemainingSeconds <= 0L && !normalizedServerState.completed &&
                    normalizedServerState.cards.none { it.opened }
                // Example: the server shows all six slots closed with no countdown, but the page
                // has slot 3 open; the local state is kept and only updatedAt moves.
                val currentOpenedAhead = current.cards.any { it.opened }
                if (serverUnopened && current.completed && current.noNextRoundToday) {
                    current.copy(updatedAt = System.currentTimeMillis())
                } else if (serverUnopened && current.completed) {
                    // 服务端把牌变成全未开，但本地已是完成态：保留本地状态，只刷新 updatedAt
                    current.copy(updatedAt = System.currentTimeMillis())
                } else if (serverUnopened && currentOpenedAhead) {
                    // 服务端全未开，但本地已有翻开的卡：保留本地状态，只刷新 updatedAt
                    current.copy(updatedAt = System.currentTimeMillis())
                } else {
                    // This branch is reached with serverUnopened only when the page has nothing
                    // open and is not finished, so the server cards win outright.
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
                                // Example: slot 1 open with "5" on the page but closed on the
                                // server keeps the page's card. If it is open on both and the
                                // server digit is blank, the server card is kept with "5".
                                existing != null && existing.opened && (incoming == null || !incoming.opened) -> existing
                                incoming != null && incoming.opened && existing != null && existing.opened ->
                                    incoming.copy(digit = incoming.digit.ifBlank { existing.digit })
                                else -> incoming ?: existing ?: seed
                            }
                        }
                    }
                    // The round counts as finished once all six slots are open, whatever the
                    // server's flag says.
                    val fullyOpened = mergedCards.count { it.opened } == 6
                    // Within a day, completion never goes back: once either side is finished, the
                    // merged round stays finished.
                    val finalCompleted = normalizedServerState.completed || current.completed || fullyOpened
                    val finalCoin = normalizedServerState.coinAmount.takeIf { it > 0 } ?: current.coinAmount
                    val finalCards = if (finalCompleted) buildCardSlots(mergedCards, finalCoin) else mergedCards
                    // noNextRoundToday is kept only for a finished round.
                    val finalNoNextRoundToday = finalCompleted && (normalizedServerState.noNextRoundToday || current.noNextRoundToday)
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
                normalizedServerState
            }
            // The chosen state is shown, saved and passed to updateCountdown, in that order.
            dayState.value = currentUiState
            saveState(currentUiState)
            updateCountdown(currentUiState)
        }
    }

    /**
     * Reports the failure reason as event 10050 and passes it to the rewarded ad prompt manager.
     */
    fun stopTask(reason: String) {
        reportEvent(10050, "reason=${reason}")
        rewardedAdPromptCenter.handleFailureReason(reason)
    }

    fun updateCountdown(state: FuliFlipCardState) {
        // The ticker runs only for a finished round that is waiting for its next one.
        if (!state.completed || state.nextRoundRemainingSeconds <= 0L) {
            countdownJob?.cancel()
            countdownJob = null
            return
        }
        // This keeps a second ticker from starting. The running job picks up new seconds from
        // dayState on its next tick.
        if (countdownJob?.isActive == true) return
        countdownJob = viewModelScope.launch {
            // Each tick subtracts one from the seconds read at the start of that tick, so 3
            // becomes 2, 1 and then 0 over three seconds.
            while (isActive) {
                delay(1000)
                val current = dayState.value
                if (!current.completed || current.nextRoundRemainingSeconds <= 0L) {
                    // The tick's own updates also reach the dayState collector in init, which
                    // calls updateCountdown again. While this job is active, that call returns
                    // early.
                    dayState.update {
                        it.copy(nextRoundRemainingSeconds = 0L, noNextRoundToday = false)
                    }
                    break
                }
                dayState.update {
                    it.copy(nextRoundRemainingSeconds = current.nextRoundRemainingSeconds - 1L)
                }
            }
        }
    }

    fun refreshLoginState() {
        viewModelScope.launch {
            // Only loginType 1 counts as logged in.
            _isLoggedIn.value = userRepository.loginType() == 1
        }
    }

    fun updateSpinPage(
        dailyTimes: Int,
        pageTotalTimes: Int,
        isAvailable: Boolean,
        adGainCount: Int,
        usedCount: Int,
        remainingCount: Int
    ) {
        // A null page stays null, so counts only land on a page that has loaded. A dailyTimes of 0
        // or less keeps the old value.
        adState.update { current ->
            current?.copy(
                dailyTimes = dailyTimes.takeIf { it > 0 } ?: current.dailyTimes,
                totalTimes = pageTotalTimes,
                adGainCount = adGainCount,
                usedCount = usedCount,
                remainingCount = remainingCount,
                canDraw = isAvailable
            )
        }
    }

    /**
     * origin only goes into the log line.
     */
    fun launchRewardAd(task: FuliTaskItem, activity: Activity?, origin: Int) {
        if (!isTaskButtonEnabled(task)) {
            showToast(if (task.actionStatus == 1) "该任务已领取" else "任务暂不可点击")
            return
        }
        if (activity == null) {
            toastFlow.value = "当前页面无法拉起激励广告，请稍后重试"
            return
        }
        // Ignored while an ad is loading.
        if (adLoadingFlag.value) return
        viewModelScope.launch {
            // A task whose jump is not an ad opens where its jump type says; an ad task starts the
            // reward flow with a fresh pair id.
            if (!task.jumpType.trim().equals("ad", ignoreCase = true)) {
                // Non-ad tasks open without an interstitial.
                openTask(task, activity, "", false)
                return@launch
            }
            Log.d(FULI_PAGE_TAG, "adActionClick: origin=$origin, taskKey=${task.taskKey}")
            startRewardAd(task, activity, newTaskSessionId(task), false, false, 0, task.jumpValue)
        }
    }

    // ---- from FuliViewModel.8.kt
    var loadedOnce = false
    /**
     * refreshWallet treats calls within 15 seconds of this time as throttled.
     */
    var lastActionTime = 0L
    /**
     * maybePreloadInterstitial sets this before launching, so later calls return early while it
     * stays true.
     */
    var interstitialShown = false
    val reporter: EventReporter get() = eventTracker
    val flipCardEvents = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    // Sign dialog messages (FuliEmitMessageJob), shown or queued by DispatchingCollector kind 6.
    val signEventChannel = MutableSharedFlow<FuliSignDialogEvent>(extraBufferCapacity = 1)
    val commentSheetState = MutableStateFlow<CommentSheetState?>(null)
    val commentSheetFlow: StateFlow<CommentSheetState?> = commentSheetState.asStateFlow()
    val events = eventFlow.asSharedFlow()
    val header = headerState.asStateFlow()
    /**
     * While true, startRewardAd, launchRewardAd and flipCard return at once.
     */
    val adLoadingFlag = MutableStateFlow(false)
    /**
     * VIP levels from the cached JSON. buildVipHeader picks the entry for the user's level.
     */
    internal val cardListState = MutableStateFlow<List<VipConfigItem>>(emptyList())
    val isVisibleFlow = MutableStateFlow(false)
    val isVisible = isVisibleFlow.asStateFlow()
    @Volatile
    var currentSceneKey = "list"

    /**
     * Works out the flow type, streak length and placement for a reward ad, then launches
     * runAdFlow with them.
     */
    fun startRewardAd(
        task: FuliTaskItem,
        activity: Activity?,
        rewardPairId: String,
        fromPopup: Boolean,
        isRetry: Boolean,
        flowTypeOverride: Int,
        rewardTaskKeyOverride: String,
    ) {
        if (adLoadingFlag.value) return
        if (activity == null) {
            toastFlow.value = "当前页面无法拉起激励广告，请稍后重试"
            return
        }
        // A positive override wins over the task's flow. claimTaskReward may pass 66 here.
        val flow = flowTypeOverride.takeIf { it > 0 } ?: resolveFlowCode(task.flowType, task.taskKey)
        // Example: a task with streakTotal 0 gets 5 on flow 15, 3 on flow 14, and 0, meaning no
        // streak, on any other flow.
        val streakTotal = when {
            task.streakTotal > 0 -> task.streakTotal
            flow == 15 -> 5
            flow == 14 -> 3
            else -> 0
        }
        // Only flows 14 and 15 with a positive length are streaks. Example: streakDone 2 of 3
        // makes this view the last one, so completesStreak is true.
        val isStreak = isRewardVideoFlow(flow) && streakTotal > 0
        // true when this view finishes the current streak
        val completesStreak = isStreak && task.streakDone + 1 >= streakTotal
        viewModelScope.launch {
            // A blank override falls back to the task's reward key.
            val placement = rewardTaskKeyOverride.trim().ifBlank { resolveRewardKey(task) }
            val sceneId = resolveRewardScene(task)
            // Flow 66 sets requireVideo, which runAdFlow turns into the sign-video effect scene.
            runAdFlow(
                task, activity, placement, rewardPairId, flow, sceneId, streakTotal, isStreak, completesStreak,
                flow == 66, { adRequester.requestAd(AdType.REWARDED, sceneId, false, flow, placement) }, null
            )
        }
    }

    fun loadCachedVipList() {
        val json = adGate.getCachedVipJson()
        // A missing or empty cache leaves the list as it is, and so does a parse failure, which is
        // logged.
        if (!json.isNullOrEmpty()) {
            try {
                val list = gson.fromJson<List<VipConfigItem>>(
                    json, object : TypeToken<List<VipConfigItem>>() {}.type)
                // Gson gives null for the JSON text null, which becomes an empty list.
                cardListState.value = list ?: emptyList()
                updateHeader()
            } catch (e: Exception) {
                Log.w(FULI_PAGE_TAG, "解析福利页缓存VIP配置失败: ${e.message}")
            }
        }
    }

    fun reportNavigation(destinationName: String) {
        val name = destinationName.trim()
        // A blank name is reported as Main under event 10048.
        reportEvent(10048, "page=" + (if (name.isBlank()) "Main" else name))
    }

    fun loadPage() {
        // The day change is handled before the loader starts, so the page's flip data is compared
        // with today's round.
        refreshRewardState()
        viewModelScope.launch { FuliPageLoader2(this@FuliViewModel).run(this) }
        viewModelScope.launch { loadShortcutConfig() }
        refreshUserInfo()
        // A marquee dismissed in this session is cleared instead of being loaded again.
        if (taskListState.value.isMarqueeDismissedInSession) taskListState.update { it.copy(marqueeMessages = emptyList()) }
        else { viewModelScope.launch { FuliPmdMarqueeLoader(this@FuliViewModel)(this) } }
        // The countdown query runs at most once every 5 seconds, and not while tasks are loading.
        maybeRefreshData()
    }

    fun trackEvent(code: Int, extra: String) {
        reportEvent(code, extra)
    }

    /**
     * Blank ids are ignored. RewardCache is told whether the socket is connected at this moment.
     */
    fun watchScene(id: String) { val sid = id.trim(); if (sid.isBlank()) return; currentSceneId = sid; RewardCache.startWatch(sid, socketHelper.connectionState.value == ConnectionState.CONNECTED) }

    fun reportEvent(code: Int, extra: String) {
        // Non-blank extra text is appended after a colon; blank extra leaves the message as it is.
        var message = com.bumptech.glide.c_2.h(code)
        val detail = extra.trim().ifBlank { null }
        if (detail != null) {
            message = "$message: $detail"
        }
        // The event reporter's showToast receives both the code and the built message.
        reporter.showToast(code, message)
    }

    fun applyStreakProgress(src: List<FuliTaskItem>): List<FuliTaskItem> {
        // Expired entries are pruned first. If the cache is then empty, the list is returned
        // untouched.
        if (streakProgress.isEmpty()) return src
        val now = System.currentTimeMillis()
        streakProgress.entries.removeIf { it.value.isExpired(now) }
        if (streakProgress.isEmpty()) return src
        return src.map { task ->
            val key = task.taskKey.trim().lowercase(Locale.ROOT)
            val flow = resolveFlowCode(task.flowType, task.taskKey)
            // Tasks on flows 14 and 15 can also match the generic video_streak_3 or video_streak_5
            // entry.
            val fallback = if (isRewardVideoFlow(flow)) { if (flow == 15) "video_streak_5" else "video_streak_3" } else { "" }
            // Lookup order: the task's own lowercased key, then that generic key, then any entry
            // whose key resolves to a flow and that matchesTask accepts.
            val matched = if (streakProgress.containsKey(key)) key
                else if (fallback.isNotBlank() && streakProgress.containsKey(fallback)) fallback
                else streakProgress.entries.firstOrNull { (cacheKey, cache) ->
                    val cacheFlow = resolveFlowCode(0, cacheKey)
                    cacheFlow > 0 && matchesTask(task, cacheFlow, cacheKey, cache.streakTotal)
                }?.key ?: ""
            streakProgress[matched]?.let { p ->
                val done = task.streakDone.coerceAtLeast(0)
                var total = task.streakTotal.coerceAtLeast(0)
                // Once the server count reaches the local one, the entry is dropped and the server
                // wins, so local progress only ever runs ahead. Example: local 2 of 3 with server
                // 1 of 3 shows 2 of 3; server 2 of 3 removes the entry.
                if (done >= p.streakDone) {
                    streakProgress.remove(matched)
                    return@map task
                }
                // A missing total comes from the entry, then from the flow's grid size, and is at
                // least 1.
                if (total <= 0) {
                    total = p.streakTotal
                    if (total <= 0) total = gridSizeFor(flow)
                }
                if (total < 1) total = 1
                task.copy(
                    streakTotal = total,
                    streakDone = p.streakDone.coerceIn(0, total),
                )
            } ?: task
        }
    }

    fun reportPopupEvent(type: String?, source: String, extra: String) {
        val sb = StringBuilder("popup=$type,source=$source"); if (extra.isNotBlank()) sb.append(",$extra")
        reportEvent(10052, sb.toString())
    }

    fun resetFlipCard(index: Int) {
        // Indexes outside 0 to 5 are ignored.
        if (index >= 0 && index < 6) {
            val keys = claimedRewards.entries.filter { it.value == index }.map { it.key }
            keys.forEach { key ->
                claimedRewards.remove(key)
                pendingFlags.remove(key)
            }
            val current = activeCardIndex
            // Resetting the card being waited on returns the view to the list.
            if (current != null && current == index) {
                activeCardIndex = null
                currentSceneKey = "list"
            }
            // If no collector is subscribed, or the single buffer slot is still full, the index is
            // lost.
            flipCardEvents.tryEmit(index)
        }
    }

    fun reportAction(action: String) {
        // Three actions have their own event codes; anything else is reported as 10006.
        val code = when (action.trim().lowercase(Locale.ROOT)) {
            "wechat_group" -> 10029
            "question" -> 10027
            "invite" -> 10028
            else -> 10006
        }
        reportEvent(code, "action=$action")
    }

    fun reportRewardPopup(type: String, action: String, task: FuliTaskItem?, source: String, extra: String) {
        val sb = StringBuilder("popup=reward,kind=$type")
        // Red bag popups also carry a fixed red bag scene label.
        if (type.equals("redbag", ignoreCase = true)) sb.append(",redbagScene=赚钱页面红包")
        sb.append(",action=$action,source=$source"); if (extra.isNotBlank()) sb.append(",$extra")
        task?.let { sb.append(",${buildTaskLog(it)}") }
        reportEvent(10058, sb.toString())
    }

    fun openCommentSheet(task: FuliTaskItem) {
        reportEvent(10021, buildTaskLog(task, "comment_sheet"))
        // The placeholder shows at once, and the server's state replaces it when
        // getCommentSheetState returns.
        commentSheetState.value = createCommentSheetState(task)
        viewModelScope.launch { commentSheetState.value = repository.getCommentSheetState(task) }
    }

    fun reportRewardClick(type: String, task: FuliTaskItem?, source: String, extra: String) {
        // Chest clicks are event 10014; every other kind is 10012.
        val code = if (type.equals("chest", ignoreCase = true)) 10014 else 10012
        val sb = StringBuilder("kind=$type")
        if (type.equals("redbag", ignoreCase = true)) sb.append(",redbagScene=赚钱页面红包")
        if (source.isNotBlank()) sb.append(",source=$source"); if (extra.isNotBlank()) sb.append(",$extra")
        task?.let { sb.append(",${buildTaskLog(it)}") }
        reportEvent(code, sb.toString())
    }

    fun flipCard(task: FuliTaskItem, index: Int, activity: Activity?, source: String?) {
        if (adLoadingFlag.value) return
        reportEvent(10024, buildTaskLog(task, "flip_card", "index=$index"))
        // Without an activity, the card is reset locally and a toast explains why no ad can open.
        if (activity == null) {
            resetFlipCard(index)
            toastFlow.value = "当前页面无法拉起激励广告，请稍后重试"
            return
        }
        viewModelScope.launch {
            // A flip runs as flow 108 with a fixed placement and scene, no streak and no
            // sign-video scene. The card index goes only into the log.
            runAdFlow(
                task, activity, "fuli_flip_card", source.orEmpty(), 108, "fuli_flip_card", 0, false, false, false,
                { adRequester.requestAd(AdType.REWARDED, "fuli_flip_card", false, 108, "fuli_flip_card") }, null
            )
        }
    }

    fun reportRewardShown(type: String, task: FuliTaskItem?, source: String, extra: String) {
        // Chest shows are event 10013; every other kind is 10011.
        val code = if (type.equals("chest", ignoreCase = true)) 10013 else 10011
        val sb = StringBuilder("kind=$type")
        if (type.equals("redbag", ignoreCase = true)) sb.append(",redbagScene=赚钱页面红包")
        sb.append(",source=$source"); if (extra.isNotBlank()) sb.append(",$extra")
        task?.let { sb.append(",${buildTaskLog(it)}") }
        reportEvent(code, sb.toString())
    }

    fun selectFlipCard(index: Int, source: String) {
        val src = if (source.isBlank()) "list" else source
        reportEvent(10023, "source=$src,index=$index")
        // The event is reported for any index, but only 0 to 5 reach the sender.
        if (index >= 0 && index < 6) {
            viewModelScope.launch { FuliFlipCardOpenSender(this@FuliViewModel, index, src) }
        }
    }

    fun appendToken(raw: String): String {
        val url = raw.trim()
        val rate = adGate.getAppRate() ?: ""
        // Without a token value, or with a blank URL, the trimmed URL comes back unchanged.
        if (url.isBlank() || rate.isBlank()) return url
        // Rebuild the query without any existing token; fall back to plain string joining if parsing fails
        return runCatching {
            val parsed = Uri.parse(url)
            // A non-hierarchical URI, such as a mailto one, is returned without a token.
            if (!parsed.isHierarchical) return@runCatching url
            val builder = parsed.buildUpon()
            builder.clearQuery()
            // Example: query a=1&token=old becomes a=1&token=<value>. Other parameters are kept
            // with all their values, and any existing token is dropped whatever its case.
            parsed.queryParameterNames.filter { !it.equals("token", ignoreCase = true) }.forEach { name ->
                parsed.getQueryParameters(name).forEach { v -> builder.appendQueryParameter(name, v) }
            }
            builder.appendQueryParameter("token", rate).build().toString()
        }.getOrElse {
            // Used only when parsing throws. Example: page?a=1#top becomes
            // page?a=1&token=<value>#top, and page? becomes page?token=<value>, with the value
            // URL-encoded.
            val f = url.indexOf('#').takeIf { it >= 0 } ?: -1
            val base = if (f >= 0) url.substring(0, f) else url
            val frag = if (f >= 0) url.substring(f) else ""
            val joiner = if (base.contains("?")) if (base.endsWith("?") || base.endsWith("&")) "" else "&" else "?"
            "$base${joiner}token=${Uri.encode(rate)}$frag"
        }
    }

    fun refreshUserInfo() {
        viewModelScope.launch { RefreshFuliUserInfo(this@FuliViewModel).invoke() }
    }

    fun recordStreakProgress(flow: Int, streakTotal: Int, streakDone: Int) {
        // Only flows 14 and 15 are recorded.
        if (isRewardVideoFlow(flow)) {
            var total = gridSizeFor(flow)
            // The total is the larger of the grid size and the given length, and a count of 0
            // records nothing. Example: flow 15, length 0 and count 2 give 2 of 5 under
            // video_streak_5.
            if (streakTotal >= total) total = streakTotal
            val done = streakDone.coerceIn(0, total)
            if (done > 0) {
                val key = if (flow == 15) "video_streak_5" else "video_streak_3"
                streakProgress[key] = LocalStreakProgress(done, total)
                taskListState.update { state ->
                    state.copy(tasks = state.tasks.map { item ->
                        if (matchesTask(item, flow, key, total)) {
                            // Matching tasks are only raised, never lowered: a task already at 3
                            // of 5 stays there when 2 is recorded.
                            var max = maxOf(item.streakTotal, total)
                            if (max < 1) max = 1
                            item.copy(
                                streakTotal = max,
                                streakDone = maxOf(item.streakDone, done).coerceIn(0, max),
                            )
                        } else {
                            item
                        }
                    })
                }
            }
        }
    }

    // Shows a task list that arrived outside a page load, with the running countdowns applied.
    fun applyTasks(items: List<FuliTaskItem>) = uiState.update { it.copy(tasks = applyCountdowns(items, it.countdownState)) }

    fun maybePreloadInterstitial(items: List<FuliTaskItem>) {
        // Runs only when a preloaded task ad is waiting, no interstitial has been started this
        // way, ad mode is not 1, and privacy is agreed.
        if (!hasPendingAd() || interstitialShown || adGate.getAdMode() == 1 || !adGate.isPrivacyAgreed()) return
        // The candidate is the first enabled task that allows interstitials and is not a chest,
        // reserve or rain task.
        val candidate = items.firstOrNull { isTaskButtonEnabled(it) && it.interstitialEnabled && !isInterstitialExcluded(it) && !isRainTask(it) } ?: return
        val slot = buildInterstitialPlacement(candidate)
        val flow = resolveFlowCode(candidate.flowType, candidate.taskKey)
        // Set before the launch, so a second call does not start a second preload.
        interstitialShown = true
        viewModelScope.launch { PreloadInterstitialTask(this@FuliViewModel, slot, flow, candidate).run() }
    }

    // ---- from FuliViewModel.9.kt
    val progressFlow2: StateFlow<FuliFlipCardState> get() = dayStateFlow
    val isLoadingState2 = MutableStateFlow(false)
    /**
     * Holds the tab name selectTab last sent.
     */
    var lastDayString: String = ""
    // The signed-in user, read by the VIP header.
    val loadingState = MutableStateFlow<UserEntity?>(null)
    /**
     * Cached coin values read from preferences by refreshAllState and by throttled refreshWallet
     * calls. buildVipHeader uses exchangeRate as coins per yuan.
     */
    val advCoinState = MutableStateFlow(0.0)
    val exchangeRate = MutableStateFlow(0.0)
    val floatingIconState = MutableStateFlow(0.0)
    /**
     * Set when refreshWallet launches a user refresh. While it is true, refreshWallet returns
     * without launching another.
     */
    var hasPendingAction = false
    // Day key and position of every flip reward already announced.
    val rewardedFlipKeys: MutableSet<String> = ConcurrentHashMap.newKeySet()
    val pendingQueryMsgIds: MutableSet<String> = ConcurrentHashMap.newKeySet()
    var lastRequestType: String? = null
    var lastRequestPayload: Any? = null

    fun resendLastRequest(type: String, payload: Any?) {
        // The send result is ignored, so a failed send is not retried here.
        socketHelper.send(WsMessage(type, payload))
    }
    /**
     * Uses elapsedRealtime, so changing the device clock does not shorten or stretch the
     * refreshTasks throttle.
     */
    var lastRefreshElapsed = 0L
    internal val _event = MutableSharedFlow<FuliTaskJumpEvent>(extraBufferCapacity = 1)

    fun buildVipHeader(header: FuliHeader): FuliHeader {
        // With no signed-in user, the header is returned unchanged.
        val profile = loadingState.value ?: return header
        val level = profile.vipLevel.coerceAtLeast(0)
        // Entries for the user's level are narrowed to those with status 1 when any exist, then
        // the lowest order wins.
        val currentVipItem = cardListState.value
            .filter { it.level == level }
            .takeIf { it.isNotEmpty() }
            ?.let { candidates -> candidates.filter { it.status == 1 }.ifEmpty { candidates } }
            ?.sortedBy { it.order }
            ?.firstOrNull()
        val currentVipName = currentVipItem
            ?.name
            ?.trim()
            ?.takeIf { it.isNotEmpty() }
            ?: if (level <= 0) "普通会员" else "V${level}会员"

        val currentVip = "V$level $currentVipName"
        // Example: a rate of 0.15 becomes 15.000000000000002, which is formatted as "15", so the
        // share text shows 15%.
        val currentRate = "分润比例${formatAmount((currentVipItem?.rate ?: 0.0).coerceAtLeast(0.0) * 100.0)}%"
        val coin = profile.coin.coerceAtLeast(0.0)
        // Coins are floored for display: 99.9 shows as 99.
        val currentCoin = floor(coin).toLong().toString()
        // 未配置兑换比例时按 10000 金币兑换 1 元计算
        val coinsPerYuan = exchangeRate.value.takeIf { it > 0.0 } ?: 10000.0
        // Example: 12345 coins at 10000 per yuan gives 1.2345, floored to "1.23". The format uses
        // the device locale, so the decimal mark may not be a point.
        val currentCash = String.format(
            Locale.getDefault(),
            "%.2f",
            BigDecimal.valueOf((coin / coinsPerYuan).coerceAtLeast(0.0)).setScale(2, RoundingMode.FLOOR),
        )
        val exchangeDesc = header.exchangeDesc.trim()
            .let { text -> if (text.isBlank()) "" else text }

        return header.copy(
            levelText = currentVip,
            levelRateText = currentRate,
            coinText = currentCoin,
            cashText = currentCash,
            exchangeDesc = exchangeDesc,
        )
    }

    /** 根据 taskKey 取消福利任务。 */
    fun cancelTask(taskKey: String, autoClosePopup: Boolean) {
        // The key looked up is the ad session id that runAdFlow passes in. Blank keys do nothing.
        val normalized = taskKey.trim()
        if (normalized.isBlank()) return

        val streakContext = activeClaims[normalized]
        val chestContext = chestStates[normalized]
        val shouldWaitForWatchAd = RewardCache.canShow(normalized)
        // While RewardCache still allows the reward popup, the user is asked first and the method
        // returns at once. The contexts stay until the user answers.
        if (shouldWaitForWatchAd) {
            viewModelScope.launch {
                reportEvent(
                    10061,
                    "cancel=prompt_watch_ad,sceneId=$normalized,streak=${streakContext?.expectedStreakCount ?: 0},chestLevel=${chestContext?.flowType ?: 0}",
                )
                val action = showWatchAdExitPrompt(normalized)
                when (action) {
                    PopupMenuAction.CANCEL -> {
                        reportEvent(
                            10062,
                            "cancel=close_without_watch,sceneId=$normalized,canShowAfterCancel=${RewardCache.canShow(normalized)}",
                        )
                        // Cancelling without watching clears the same state as the direct path
                        // below.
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
                        // Confirming shows the popup with zero amounts and keeps the contexts. The
                        // close effect follows the streak context when there is one.
                        showRewardAd(
                            adSessionId = normalized,
                            coinAmount = 0.0,
                            cashAmount = 0.0,
                            source = "cancel_watch_ad",
                            playCloseEffectAfterPopup = streakContext?.shouldCompleteThisRound ?: autoClosePopup,
                        )
                    }

                    else -> Unit
                }
            }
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
        // Removing the listener first stops new socket messages from reaching a cleared view
        // model.
        socketHelper.removeMessageListener(messageListener)
        claimJob?.cancel()
        // Callers waiting in prepareBaoxiangAd resume with a failure instead of waiting for their
        // timeout.
        activeCallbacks.values.forEach { deferred ->
            if (!deferred.isCompleted) {
                deferred.complete(BaoxiangPrepareResult(success = false, type = 0, message = "页面已关闭"))
            }
        }
        activeCallbacks.clear()
        super.onCleared()
    }

    // The screen answers the watch-ad exit prompt by completing the deferred it shows.
    val watchAdExitPrompt = MutableStateFlow<CompletableDeferred<PopupMenuAction>?>(null)

    suspend fun showWatchAdExitPrompt(sceneId: String): PopupMenuAction {
        // The screen completes this deferred with the user's choice.
        val answer = CompletableDeferred<PopupMenuAction>()
        watchAdExitPrompt.value = answer
        // Cleared only if no newer prompt has replaced it. This also happens when the caller is
        // cancelled.
        return try { answer.await() } finally { if (watchAdExitPrompt.value === answer) watchAdExitPrompt.value = null }
    }

    fun maybeRefreshData() {
        val now = System.currentTimeMillis()
        // The window test is 0 until 5000, so a clock that moved backwards does not block the
        // query. Example: with the last query at t, a call at t + 3000 ms is skipped and one at t
        // + 6000 ms runs.
        if (loadingTasks.isNotEmpty() || now - lastCheckTime in 0L until 5000L) return
        lastCheckTime = now
        // The answer comes back over the socket, where the listener applies it.
        viewModelScope.launch { fuliCountdownQueryJob(this@FuliViewModel) }
    }

    /** 检查日期变化，跨天时重置数据。 */
    fun refreshRewardState() {
        val today = todayDate()
        val state = dayState.value
        // A finished round is kept across days, as restoreState also does.
        if (state.day == today || allSlotsDone(state)) return
        // 跨天重置
        claimedSessions.clear()
        completedSessions.clear()
        // Only "mission_" keys are pruned here; resetFlipCards prunes "flip_card_task:" keys
        // instead.
        claimedTaskKeys.removeIf { it.startsWith("mission_") }
        val prefs = sharedPrefs()
        // The same key as prefsKeyCompleteRewardConsumed. A consumed mark for another day is
        // removed.
        val consumedDay = prefs.getString("complete_reward_consumed_key", "") ?: ""
        if (consumedDay.isNotBlank() && consumedDay != today.trim().ifBlank { todayDate() }) {
            prefs.edit().remove("complete_reward_consumed_key").apply()
        }
        val fresh = newSessionState(today)
        dayState.value = fresh
        // Saved so that a restart restores the new round rather than the old one.
        saveState(fresh)
    }

    fun dismissCommentSheet() {
        // The close is logged only when a sheet was open.
        commentSheetState.value?.let { sheet ->
            reportEvent(10052, "popup=comment_sheet,taskKey=${sheet.taskKey},status=${sheet.status}")
        }
        commentSheetState.value = null
    }

    /** 刷新所有状态（钱包、奖励进度、福利）。 */
    fun refreshAllState() {
        // The cached VIP list and the day check come first, then the preference values, and
        // updateHeader last so it can read them.
        loadCachedVipList()
        refreshRewardState()
        advCoinState.value = adGate.getAdvCoin()
        exchangeRate.value = adGate.getRewardedEcpmYuan()
        floatingIconState.value = adGate.getAdvCash()
        updateHeader()
    }

    fun dismissMoreWelfare() {
        // Logged only if the sheet was visible.
        if (adStatusState.value.visible) {
            reportEvent(10052, "popup=more_welfare")
        }
        adStatusState.update { it.copy(visible = false) }
    }

    /** 拉取任务列表。 */
    fun loadTasks() {
        // Unlike loadPage, only the task loader runs; the user, marquee and countdown are left as
        // they are.
        viewModelScope.launch { FuliPageLoader2(this@FuliViewModel).run(this) }
    }

    // ── 宝箱 / 看广告 ───────────────────────────────────────────

    fun showRewardAd(
        adSessionId: String,
        coinAmount: Double,
        cashAmount: Double,
        source: String,
        playCloseEffectAfterPopup: Boolean,
    ): Boolean {
        // Event 10051 logs every request, whether or not the popup shows.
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
        // The wallet and tasks refresh only when the popup was shown.
        if (shown) {
            refreshWallet(force = true)
            loadTasks()
        }
        return shown
    }

    // ── 广告分页 ─────────────────────────────────────────────────

    fun refreshAdPage() {
        val current = adConfigState.value
        // A refresh already running wins. The reset flags clear hasMore, so load-more waits for
        // the new first page.
        if (current.isRefreshing) return
        reportEvent(10032, "action=refresh,page=${current.currentPage}")
        adConfigState.value = current.copy(
            isRefreshing = true,
            isLoadingMore = false,
            hasMore = false,
            isEmpty = false,
        )
        viewModelScope.launch {
            claimRewardAsync(this@FuliViewModel, 1, true)
        }
    }

    // The next page of the prize records, appended; ignored while loading or at the end.
    fun loadMoreSpinPrizeRecords() {
        val current = adConfigState.value
        // Also ignored during a refresh, or when the last page said there is no more.
        if (current.isRefreshing || current.isLoadingMore || !current.hasMore) return
        adConfigState.value = current.copy(isLoadingMore = true)
        viewModelScope.launch {
            // The page number comes from the state read before the launch.
            claimRewardAsync(this@FuliViewModel, current.currentPage + 1, false)
        }
    }

    // ── 钱包刷新 ─────────────────────────────────────────────────

    fun refreshWallet(force: Boolean) {
        val now = System.currentTimeMillis()
        // The window is 0 to 15000 ms after lastActionTime; a backward clock jump counts as
        // outside it.
        val inThrottle = now - lastActionTime in 0..15000L
        if (!force && inThrottle) {
            // Throttled calls only re-read the cached values from preferences and run the day
            // check.
            advCoinState.value = adGate.getAdvCoin()
            exchangeRate.value = adGate.getRewardedEcpmYuan()
            floatingIconState.value = adGate.getAdvCash()
            refreshRewardState()
            return
        }
        // A refresh that has already been launched blocks another one.
        if (hasPendingAction) return
        hasPendingAction = true
        viewModelScope.launch {
            RefreshFuliUserInfo(this@FuliViewModel).invoke()
        }
    }

    // ── 工具提示 ─────────────────────────────────────────────────

    fun reportDeferredContextHint(rawMessage: String) {
        val message = rawMessage.trim()
        // Blank text is ignored. Text starting with one of these task-state phrases is swallowed,
        // and anything else becomes a toast.
        if (message.isBlank()) return
        val normalized = message.trim()
        val deferredMessages = listOf(
            "任务已开始",
            "任务已领取",
            "该任务已领取",
            "任务暂不可点击",
            "请按任务指引完成",
        )
        if (deferredMessages.any { normalized.startsWith(it) }) return
        toastFlow.value = message
    }

    // ── 内部刷新 ─────────────────────────────────────────────────

    fun updateHeader() {
        // The header from the last page response wins over the one in the UI state, unless it is
        // still the empty default.
        taskListState.update { state ->
            state.copy(
                header = buildVipHeader(
                    if (headerState.value != FuliHeader()) headerState.value else state.header,
                ),
            )
        }
    }

    fun onTaskAction(task: FuliTaskItem, actionType: String, params: String, gameName: String, suppressToast: Boolean) {
        val actionTypeValue = actionType.trim().lowercase(Locale.ROOT)
        // A blank type or "none" does nothing.
        if (actionTypeValue.isBlank() || actionTypeValue == "none") return
        // URL actions log event 2016 with the task key, the title (up to 30 characters) and the
        // URL (up to 120).
        if (actionTypeValue == "url") {
            val taskKey = task.taskKey.trim().ifBlank { "unknown" }
            val title = task.webTitle.trim().ifBlank { task.title.trim() }
            val url = params.trim()
            val msg = StringBuilder()
                .append("taskKey=").append(taskKey)
            if (title.isNotBlank()) msg.append(",title=").append(title.take(30))
            if (url.isNotBlank()) msg.append(",url=").append(url.take(120))
            val dbText = "${com.bumptech.glide.c_2.h(2016)}: $msg"
            eventTracker.showToast(2016, dbText)
        }
        // Only URL actions get the token; other params are just trimmed.
        val rawUrl = if (actionTypeValue == "url") appendToken(params) else params.trim()
        viewModelScope.launch {
            // The last argument asks for toasts unless suppressToast is set.
            TaskEventEmitter(this@FuliViewModel, task, actionTypeValue, rawUrl, gameName, !suppressToast)()
        }
    }

    fun refreshTasks(reason: String, forceFetch: Boolean) {
        val now = SystemClock.elapsedRealtime()
        // Uses elapsedRealtime. A forced call always runs and still resets the window.
        if (!forceFetch && now - lastRefreshElapsed < 5000L) return
        lastRefreshElapsed = now
        viewModelScope.launch { ShowCardSenderJob(this@FuliViewModel)(this) }
    }

    fun selectTab(slotIndex: Int, tabName: String) {
        // Negative slots become 0.
        val normalizedIndex = slotIndex.coerceAtLeast(0)
        val normalizedSource = tabName.trim()
        selectedTabSlot = normalizedIndex
        lastDayString = normalizedSource
        // The tab name is also kept in lastDayString before PopShowAction sends the request.
        viewModelScope.launch {
            PopShowAction(this@FuliViewModel, normalizedIndex, normalizedSource)()
        }
    }

    /**
     * This block must stay below the property declarations: Kotlin runs initializers in text
     * order, and updateCountdown reads dayState while the listener reads messageListener.
     */
    init {
        viewModelScope.launch {
            // collectLatest cancels a refresh still suspended when a newer user value arrives. A
            // null user (signed out) triggers nothing.
            // Saving the same user again moves only its updatedAt; that is no new user. Each refresh
            // saves the user, so without this the refreshes fed themselves.
            userDao.observeCurrentUser().distinctUntilChanged { old, new ->
                old?.copy(updatedAt = 0L) == new?.copy(updatedAt = 0L)
            }.collectLatest { user ->
                loadingState.value = user
                if (user != null) {
                    refreshUserInfo()
                }
            }
        }
        // The cached VIP list is read before the first page load, so buildVipHeader can use it
        // from the first response.
        loadCachedVipList()
        // Listening starts before loadPage, so socket answers to the page's queries, such as the
        // countdown query, reach the listener.
        socketHelper.addMessageListener(messageListener)
        updateCountdown(dayState.value)

        // The first page load starts as soon as the view model is built.
        loadPage()

        // 监听 WebSocket 微信状态，成功后保存微信信息
        viewModelScope.launch {
            wechatManager.authFlowView.collectLatest { state ->
                // errCode 0 is WeChat's success code.
                if (state.errCode == 0) {
                    // A successful WeChat authorisation reloads the user and the page.
                    autoUpdateProgram()
                }
            }
        }

        // WeChat's answer to a transfer confirmation (withdraw_wait_user_confirm): CurrentUserCollector
        // syncs the withdrawal of pendingDigit.
        viewModelScope.launch { wechatManager.transferFlowView.collect(CurrentUserCollector(this@FuliViewModel, 2)) }

        // 监听登录状态变化
        viewModelScope.launch {
            // Each time the login flag turns true, the user and the page reload; false does
            // nothing.
            adGate.isLoggedInFlow.collectLatest { isLogged ->
                if (isLogged) {
                    autoUpdateProgram()
                }
            }
        }

        viewModelScope.launch {
            // Every round change, including each countdown tick, goes through updateCountdown. It
            // starts the ticker for a finished round with time left and stops it otherwise.
            dayState.collectLatest { state ->
                updateCountdown(state)
            }
        }
    }

    // The server's pop.show answers (handleWsMessage) join the welfare popup queue with their tab, as
    // the auto popups do: 7 the red bag, 21 the chest sheet, 108 the flip card.
    suspend fun collectPopShowEvents(queue: RewardQueueManager) {
        // Runs until the channel is closed or the collecting coroutine is cancelled.
        for (event in popShowEvents) {
            val extra = "trigger=自动弹出,tabbar=${event.tabName},tab=${event.tab}"
            // handleWsMessage accepts type 6, but it has no branch here, so such events leave the
            // channel without a queue entry.
            when (event.popupType) {
                7 -> queue.addRedBagReward(event.sort, "pop.show", event.msgId, extra)
                21 -> queue.addChestReward(0, event.sort, "pop.show", event.msgId, extra)
                108 -> queue.addFlipCardReward(event.sort, "pop.show", event.msgId, extra)
            }
        }
    }

    // ---- from I7.kt: the socket notifications FuliMessageListener hands on (handleNotification)
    private fun handleWsMessage(message: WsMessage) {
        // Payloads that are not a map are ignored.
        val data = message.data as? Map<String, Any?> ?: return
        val event = data["event"]?.toString()?.trim() ?: ""
        val notificationType = message.type
        if (notificationType.equals("notification", ignoreCase = true)) {
            val coinFlowType = findIntDeep(data, "flowType", "flow_type", "coinFlowType", "coin_flow_type", "type")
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
        // Spin detection combines four signals: flow 107, a pair id containing spin_watch_ad, a
        // session in pendingSessions, or "spin" in the joined scene, task key, coin type and ad
        // position text.
        val sessionId = getAdSessionId(data)
        val rewardPairId = FuliViewModel.findStringDeep(data, "rewardPairId", "reward_pair_id", "pairId", "pair_id")
        val flowType = getIntOf(data, "flowType", "flow_type", "coinFlowType", "coin_flow_type", "rewardFlowType", "reward_flow_type")
            ?: findIntDeep(data, "flowType", "flow_type", "coinFlowType", "coin_flow_type", "rewardFlowType", "reward_flow_type")
        val sceneText = listOf(
            FuliViewModel.findStringDeep(data, "scene", "sceneId", "scene_id"),
            FuliViewModel.findStringDeep(data, "taskKey", "task_key"),
            FuliViewModel.findStringDeep(data, "coinTypeKey", "coin_type_key"),
            FuliViewModel.findStringDeep(data, "adPosition", "ad_position")
        ).joinToString("|").lowercase()
        val isSpinWatchAdEvent = flowType == 107 ||
            rewardPairId.contains("spin_watch_ad", ignoreCase = true) ||
            pendingSessions.containsKey(sessionId) ||
            sceneText.contains("spin")
        if (isSpinWatchAdEvent) {
            // An ad_reward for the wheel refreshes the user here, and handling continues below.
            if (event.equals("ad_reward", ignoreCase = true)) {
                refreshUserInfo()
            }
        }

        // Every event other than pop.show takes this branch; pop.show itself is handled at the
        // end.
        if (!event.equals("pop.show", ignoreCase = true)) {
            if (event.equals("pop.show.card", ignoreCase = true)) {
                // On pop.show.card, flow 667 reports whether a next round opens after a finished
                // round. The event ends here either way.
                if (getIntOf(data, "flowType", "flow_type", "type") == 667) {
                    val durationKeys = arrayOf("duration", "durationSeconds", "duration_seconds", "remainingSeconds", "remaining_seconds")
                    // The first duration key present in the payload wins.
                    val duration = durationKeys.firstOrNull { data.containsKey(it) }?.let { toLongValue(data[it]) } ?: 0L
                    // Negative durations count as 0.
                    val seconds = maxOf(0L, duration)
                    val hasDurationKey = data.keys.any { key ->
                        durationKeys.any { name -> (key as String).equals(name, ignoreCase = true) }
                    }
                    // showStatus may be a boolean or a number; any number other than 0 means true.
                    val showStatus = findBooleanDeep(data, "showStatus", "show_status")
                        ?: getIntOf(data, "showStatus", "show_status")?.let { it != 0 }
                    val openNextRound = showStatus == true
                    data["requestMsgId"]?.toString()?.trim()
                    val current = dayState.value
                    val completedCount = current.cards.count { it.opened }
                    // Only a round with six open cards reacts, and only when showStatus was
                    // present.
                    if (showStatus != null && completedCount >= 6) {
                        // Examples: showStatus true with duration 0 starts a new round at once;
                        // showStatus true with 30 marks the round finished with a 30-second
                        // countdown and zero coins; showStatus false marks it finished with no
                        // next round today.
                        if (openNextRound && seconds <= 0L) {
                            resetFlipCards()
                        } else {
                            val next = current.copy(
                                completed = true,
                                coinAmount = 0.0,
                                nextRoundRemainingSeconds = if (openNextRound) seconds else 0L,
                                noNextRoundToday = !openNextRound,
                                updatedAt = System.currentTimeMillis()
                            )
                            dayState.value = next
                            saveState(next)
                            updateCountdown(next)
                        }
                    }
                }
                return
            }
            val coinFlowType = getIntOf(data, "flowType", "flow_type", "coinFlowType", "coin_flow_type", "rewardFlowType", "reward_flow_type")
                ?: findIntDeep(data, "flowType", "flow_type", "coinFlowType", "coin_flow_type", "rewardFlowType", "reward_flow_type")
                ?: 0
            // Flow 107 is the wheel's watch-ad reward. The event ends after this block.
            if (coinFlowType == 107) {
                val spinRefreshEvent = if (event.isBlank()) FuliViewModel.findStringDeep(data, "event") else event
                var spinSessionId = getAdSessionId(data)
                val spinRewardPairId = FuliViewModel.findStringDeep(data, "rewardPairId", "reward_pair_id", "pairId", "pair_id")
                val spinTitle = "您已成功获得一次抽奖机会，可跳过广告继续使用"
                val debugText = "scene=spin_watch_ad,adSessionId=$spinSessionId,flowType=$coinFlowType,event=$spinRefreshEvent,rewardPairId=$spinRewardPairId,msgId=${message.msgId}"
                reportEvent(10009, debugText)
                // Without a session id the pair id is used, and without both, the message id keys
                // the overlay.
                if (spinSessionId.isBlank()) {
                    spinSessionId = spinRewardPairId
                }
                val spinOverlayKey = "spin:${spinSessionId.ifBlank { message.msgId }}"
                // Shown once per key, through claimedTaskKeys.
                showRewardOverlay(spinOverlayKey, spinTitle)
                val spinCurrent = adState.value
                val dailyTimesValue = findIntDeep(data, "dailyTimes", "daily_times")
                val totalTimesValue = findIntDeep(data, "totalTimes", "total_times")
                val adGainCountValue = findIntDeep(data, "adGainCount", "ad_gain_count")
                val usedCountValue = findIntDeep(data, "usedCount", "used_count")
                val remainingCountValue = findIntDeep(data, "remainingCount", "remaining_count")
                val hasCounts = listOf(
                    dailyTimesValue,
                    totalTimesValue,
                    adGainCountValue,
                    usedCountValue,
                    remainingCountValue
                ).any { it != null }
                // Counts are applied when a page exists or the payload carries any count. With no
                // page loaded, updateSpinPage leaves adState null.
                if (spinCurrent != null || hasCounts) {
                    val remainingCount = remainingCountValue ?: spinCurrent?.remainingCount ?: 0
                    val dailyTimes = dailyTimesValue ?: spinCurrent?.dailyTimes ?: 0
                    val totalTimes = totalTimesValue ?: spinCurrent?.totalTimes ?: 0
                    val adGainCount = adGainCountValue ?: spinCurrent?.adGainCount ?: 0
                    val usedCount = usedCountValue ?: spinCurrent?.usedCount ?: 0
                    // Example: with no canDraw in the payload, no page and remainingCount 2,
                    // canDraw is true.
                    val canDraw = readBoolean(data, "canDraw", "can_draw") ?: spinCurrent?.canDraw ?: (remainingCount > 0)
                    updateSpinPage(
                        dailyTimes = dailyTimes,
                        pageTotalTimes = totalTimes,
                        isAvailable = canDraw,
                        adGainCount = adGainCount,
                        usedCount = usedCount,
                        remainingCount = remainingCount
                    )
                }
                refreshUserInfo()
                return
            }
            if (event.equals("withdraw_wait_user_confirm", ignoreCase = true)) {
                val wechatState = data["wechatConfirmQuery"]?.toString()?.trim().orEmpty()
                val recordId = data["recordId"]?.toString()?.trim().orEmpty()
                // Without the confirmation query, the user is sent to the withdrawal records.
                if (wechatState.isBlank()) {
                    toastFlow.value = "微信提现待确认，请到提现记录中重试"
                    return
                }
                // A non-numeric recordId leaves pendingDigit null.
                pendingDigit = recordId.toIntOrNull()
                refreshWallet(true)
                // The toast shows whatever message openMerchantTransfer returns.
                toastFlow.value = wechatManager.openMerchantTransfer(wechatState).message
                return
            }
            if (event.equals("withdraw_status_changed", ignoreCase = true)) {
                data["recordId"]?.toString()?.trim()
                val statusCode = data["processStatus"]?.toString()?.trim()?.toIntOrNull()
                val successValue = data["success"]
                val success = when (successValue) {
                    is Boolean -> successValue
                    null -> false
                    else -> successValue.toString().trim().equals("true", ignoreCase = true)
                }
                val msg = data["message"]?.toString()?.trim().orEmpty()
                // The server's message wins. Otherwise a success flag or status 1 gives the
                // success text before statuses 2 and 4 are checked. Example: status 2 with success
                // false gives the failure-and-refund text.
                val text = if (msg.isNotBlank()) msg else when {
                    statusCode == 1 || success -> "提现成功，金额已到账"
                    statusCode == 2 -> "提现失败，金额已退回账户"
                    statusCode == 4 -> "提现已结束，金币已退回账户"
                    else -> "提现状态已更新"
                }
                refreshWallet(true)
                loadTasks()
                toastFlow.value = text
                return
            }
            if (event.equals("reserve_reward", ignoreCase = true)) {
                val amount = toDoubleValue(data["coinAmount"])
                // An amount of 0 or less falls out of the chain without a toast, and the event is
                // not tried as a config update.
                if (!(amount <= 0.0)) {
                    toastFlow.value = "预约奖励到账：${floor(amount.coerceAtLeast(0.0)).toLong()}金币"
                    refreshWallet(true)
                    loadTasks()
                    return
                }
            } else if (event.equals("join_group_reward", ignoreCase = true)) {
                val amount = toDoubleValue(data["coinAmount"])
                if (!(amount <= 0.0)) {
                    toastFlow.value = "加群成功，奖励${floor(amount.coerceAtLeast(0.0)).toLong()}金币已到账"
                    refreshWallet(true)
                    loadTasks()
                    return
                }
            } else if (event.equals("desktop_widget_config_changed", ignoreCase = true)) {
                val companyId = toInteger(data["companyId"])
                val appIdValue = data["appId"]?.toString().orEmpty()
                val channelValue = data["channel"]?.toString().orEmpty()
                data["widgetLayoutType"]?.toString()
                // Example: companyId 20, appId "13" and a blank channel refresh the widget config;
                // a missing companyId also matches.
                val needsRefresh = (companyId == null || companyId <= 0 || companyId.toString() == "20") &&
                    (appIdValue.isBlank() || appIdValue == "13") &&
                    (channelValue.isBlank() || channelValue == DeviceConstants.channel)
                if (needsRefresh) {
                    viewModelScope.launch {
                        desktopWidgetConfigRepository.refreshConfig()
                        loadTasks()
                    }
                    return
                }
            } else if (event.equals("baoxiang_state", ignoreCase = true)) {
                val items = parseCountdowns(data["items"])
                if (items.isNotEmpty()) {
                    pendingKeys.clear()
                    // Items with status 1 are left out of the chest timer.
                    val visibleItems = items.filter { it.status != 1 }
                    val baoxiangRemainingSeconds = visibleItems.map {
                        maxOf(0L, it.remainingSeconds)
                    }.let { remainingSeconds ->
                        if (remainingSeconds.isEmpty() || remainingSeconds.none { it == 0L }) {
                            // Example: visible items at 120 and 45 seconds give 45. If any visible
                            // item is at 0, the timer is 0, and no visible items also give 0.
                            remainingSeconds.filter { it > 0L }.minOrNull() ?: 0L
                        } else {
                            0L
                        }
                    }
                    taskListState.update {
                        // The sleep seconds carry over, and updatedAt is set so that
                        // applyCountdowns takes effect on the tasks.
                        val preloadedTaskAd = FuliCountdownState(
                            sleepRemainingSeconds = it.countdownState.sleepRemainingSeconds,
                            chestItems = items,
                            chestListRemainingSeconds = baoxiangRemainingSeconds,
                            updatedAt = System.currentTimeMillis()
                        )
                        it.copy(
                            tasks = applyCountdowns(it.tasks, preloadedTaskAd),
                            countdownState = preloadedTaskAd
                        )
                    }
                }
            } else if (!applyTaskConfigUpdate(data)) {
                // Reached only when no task matched the payload as a config update.
                if (!event.equals("ad_reward", ignoreCase = true)) {
                    val flipFlowType = findIntDeep(data, "flowType", "flow_type", "coinFlowType", "coin_flow_type")
                    // A flip-card push on flow 108 that is not an ad_reward ends here.
                    if (flipFlowType == 108) {
                        val flipCardText = "翻卡激励视频完成后WebSocket推送: type=${message.type}, msgId=${message.msgId}, data=${gson.toJson(data)}"
                        return
                    }
                }
                if (event.equals("ad_reward", ignoreCase = true)) {
                    val adSessionId = getAdSessionId(data)
                    // Blank session ids are ignored.
                    if (!adSessionId.isBlank()) {
                        val claim = activeClaims[adSessionId]
                        val pendingChest = chestStates[adSessionId]
                        val streakMap = data["streak"] as? Map<*, *>
                        // The flow comes from the payload's top level, then the streak map, then a
                        // deep search, then the stored contexts.
                        val eventFlowType = getIntOf(data, "flowType", "flow_type", "coinFlowType", "coin_flow_type", "rewardFlowType", "reward_flow_type")
                            ?: toInteger(streakMap?.get("flowType"))
                            ?: findIntDeep(data, "flowType", "flow_type", "coinFlowType", "coin_flow_type", "rewardFlowType", "reward_flow_type")
                        val resolvedFlowType = eventFlowType ?: claim?.flowType ?: pendingChest?.flowType ?: 0
                        // Only sessions this page is watching, or has a context for, are handled;
                        // other ad_reward messages fall through.
                        val isClaimMatched = RewardCache.isWatching(adSessionId) ||
                            claim != null ||
                            pendingChest != null ||
                            pendingSessions.containsKey(adSessionId)
                        if (isClaimMatched) {
                            // Wheel rewards only show the chance overlay; coins are not read.
                            if (resolvedFlowType == 107 || pendingSessions.containsKey(adSessionId)) {
                                chestStates.remove(adSessionId)
                                reportEvent(10009, "scene=spin_watch_ad,adSessionId=$adSessionId,flowType=$resolvedFlowType")
                                val overlayKey = "spin:$adSessionId"
                                showRewardOverlay(overlayKey, "您已成功获得一次抽奖机会，可跳过广告继续使用")
                                return
                            } else {
                                // findDoubleDeep stops at the first key present, so a coinAmount
                                // that is present but does not parse gives 0.
                                val coinAmount = findDoubleDeep(
                                    data,
                                    "coinAmount",
                                    "coin_amount",
                                    "coins",
                                    "coin",
                                    "rewardCoin",
                                    "reward_coin",
                                    "amount"
                                ) ?: 0.0
                                val cashAmount = findDoubleDeep(
                                    data,
                                    "cashAmount",
                                    "cash_amount",
                                    "money",
                                    "cash"
                                ) ?: 0.0
                                val rewardPopupAvailable = RewardCache.canShow(adSessionId)
                                reportEvent(
                                    10009,
                                    "adSessionId=$adSessionId,flowType=$resolvedFlowType,coinAmount=$coinAmount,cashAmount=$cashAmount,rewardPopupAvailable=$rewardPopupAvailable"
                                )
                                // Streak flows 14 and 15 read their progress from the streak map
                                // and fall back to the stored claim.
                                if (isRewardVideoFlow(resolvedFlowType)) {
                                    val target = toInteger(streakMap?.get("target")) ?: claim?.streakTarget ?: gridSizeFor(resolvedFlowType)
                                    val normalizedTarget = maxOf(1, target)
                                    val completed = parseBooleanValue(streakMap?.get("completed")) ?: claim?.shouldCompleteThisRound ?: false
                                    // Without rewardIssued, the final card is the claim that
                                    // completes the round with coins above 0.
                                    val isFinalCard = parseBooleanValue(streakMap?.get("rewardIssued"))
                                        ?: ((claim?.shouldCompleteThisRound == true) && coinAmount > 0.0)
                                    // Example: with no count in the map, a claim with
                                    // expectedStreakCount 2 that does not complete the round gives
                                    // 2; a completing claim without a count gives 0.
                                    val streakCount = toInteger(streakMap?.get("count")) ?: toInteger(streakMap?.get("streakCount")) ?: if (isRewardVideoFlow(resolvedFlowType)) {
                                        if (claim != null && !claim.shouldCompleteThisRound) {
                                            val target2 = if (normalizedTarget < 1) 1 else normalizedTarget
                                            claim.expectedStreakCount.coerceIn(1, target2)
                                        } else {
                                            0
                                        }
                                    } else {
                                        0
                                    }
                                    // A count above 0 is recorded locally and the tasks reload.
                                    if (streakCount > 0) {
                                        recordStreakProgress(resolvedFlowType, normalizedTarget, streakCount)
                                        loadTasks()
                                    }
                                    // Example: flow 14, target 3, count 1 or 2 and not completed
                                    // shows the unlock overlay, once for each session and count.
                                    if (resolvedFlowType == 14 && streakCount in 1..<normalizedTarget && !completed) {
                                        showRewardOverlay("streak:$adSessionId:$streakCount", "三连红包已成功解锁，可跳过广告继续使用")
                                    }
                                    // When RewardCache no longer allows the popup, the claim is
                                    // dropped and nothing else shows.
                                    if (!rewardPopupAvailable) {
                                        activeClaims.remove(adSessionId)
                                        return
                                    } else {
                                        if (isFinalCard && completed && !(coinAmount <= 0.0)) {
                                            val overlayReason = claim?.rightTitle
                                            // The dialog counts as completion-driven only on flow
                                            // 14, which also shows the reward popup with the close
                                            // effect.
                                            if (showStreakRewardDialog(adSessionId, resolvedFlowType, normalizedTarget, coinAmount, cashAmount, "ws", overlayReason ?: "", fromCompletion = resolvedFlowType == 14)) {
                                                if (resolvedFlowType == 14) {
                                                    val shown = AdRewardOverlayActivity.showRewardPopup(
                                                        appContext,
                                                        coinAmount,
                                                        cashAmount,
                                                        adSessionId,
                                                        "streak_ws_complete",
                                                        true,
                                                        false
                                                    )
                                                    if (!shown) {
                                                        AdRewardOverlayActivity.showCachedReward(appContext, adSessionId)
                                                    }
                                                }
                                                // On this path the claim is removed only when the
                                                // dialog opened.
                                                activeClaims.remove(adSessionId)
                                                return
                                            }
                                        }
                                    }
                                } else {
                                    // Any positive amount marks the daily minimum for this flow
                                    // and session.
                                    if ((coinAmount > 0.0 || cashAmount > 0.0) && (!(coinAmount <= 0.0) || !(cashAmount <= 0.0))) {
                                        markDailyMinimumReward(appContext, resolvedFlowType, adSessionId, "ws")
                                    }
                                    if (rewardPopupAvailable) {
                                        // The close effect plays for sessions with an effect
                                        // context and for flows 7 and 21.
                                        if ((!(coinAmount <= 0.0) || !(cashAmount <= 0.0)) &&
                                            showRewardAd(
                                                adSessionId,
                                                coinAmount,
                                                cashAmount,
                                                "ws",
                                                chestStates[adSessionId] != null || resolvedFlowType == 7 || resolvedFlowType == 21
                                            )
                                        ) {
                                            // The effect context is removed when the popup showed
                                            // or is no longer allowed. If showRewardAd returned
                                            // false, the context stays.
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
            // pop.show acts only on flow 666.
            if (getIntOf(data, "flowType", "flow_type", "type") == 666) {
                val popupType = getIntOf(data, "popupType", "popup_type") ?: 0
                val tab = getIntOf(data, "tab") ?: -1
                val configId = getIntOf(data, "configId", "config_id") ?: 0
                // Missing sort values become Int.MAX_VALUE.
                val sort = getIntOf(data, "sort", "order", "priority", "popupSort", "popup_sort") ?: Int.MAX_VALUE
                val requestMsgId = data["requestMsgId"]?.toString()?.trim().orEmpty()
                // The tab name stored when the request went out comes back as tabName, and its
                // entry is removed.
                val traceId = requestMsgIds[requestMsgId].orEmpty()
                if (!requestMsgId.isBlank()) {
                    requestMsgIds.remove(requestMsgId)
                }
                // Types 6, 7, 21 and 108 are queued. An event that does not fit in the channel is
                // dropped.
                if (setOf(6, 7, 21, 108).contains(popupType)) {
                    val sendFailed = popShowEvents.trySend(
                        FuliPopShowEvent(
                            popupType = popupType,
                            tab = if (tab < 0) 0 else tab,
                            configId = configId,
                            msgId = message.msgId,
                            requestMsgId = requestMsgId,
                            tabName = traceId,
                            sort = sort
                        )
                    ).isFailure
                    return
                }
            }
        }
    }

    /**
     * Helpers that need no view model state, plus entry points that take the view model as an
     * argument.
     */
    companion object {
        fun resolveRewardKey(task: FuliTaskItem): String {
            // Example: flowType 0 with key "reward_video_5" resolves to 15 and gives
            // "video_streak_5". An unknown key returns itself trimmed, or "task" when blank.
            return when (resolveFlowCode(task.flowType, task.taskKey)) {
                FLOW_SIGN_VIDEO -> "sign_ad_reward"
                FLOW_VIDEO_STREAK_3 -> "video_streak_3"
                FLOW_VIDEO_STREAK_5 -> "video_streak_5"
                FLOW_WATCH_VIDEO -> "watch_video"
                else -> task.taskKey.trim().ifEmpty { "task" }
            }
        }

        @JvmStatic
        fun formatAmount(value: Double): String {
            // Locale.US keeps a point as the decimal mark. Four decimal places round, so 0.123456
            // gives "0.1235".
            val text = String.format(Locale.US, "%.4f", value)
            // 1.5 formats as "1.5000" and trims to "1.5", and 2.0 trims to "2".
            val trimmed = text.trimEnd('0').trimEnd('.')
            return if (trimmed.isBlank()) "0" else trimmed
        }

        const val FULI_PAGE_TAG = "FuliPage"

        @JvmStatic
        fun resolveFlowCode(flowType: Int, taskKey: String): Int {
            // Example: (0, "open_chest") gives 21, while (7, "open_chest") gives 7, because a
            // positive flowType always wins.
            val explicit = flowType.takeIf { it > 0 }
            if (explicit != null) {
                return explicit
            }
            return taskKeyToFlowType(taskKey) ?: 0
        }

        // Flow types of the reward keys and scenes this class names.
        @JvmStatic
        fun taskKeyToFlowType(taskKey: String): Int? = when (taskKey.trim().lowercase(Locale.ROOT)) {
            // Keys are trimmed and lowercased first, so " Watch_Video " gives 17.
            DEFAULT_REWARD_SCENE_KEY -> 66
            WATCH_VIDEO_KEY -> 17
            REWARD_VIDEO_3_KEY, "video_streak_3" -> 14
            REWARD_VIDEO_5_KEY, "video_streak_5" -> 15
            "chest", OPEN_CHEST_KEY -> 21
            OPEN_REDBAG_KEY -> 7
            else -> null
        }

        // Server card positions count from the other end of the row.
        // A socket notification goes to the view model's handler (pop.show, spin counts, withdrawal, rewards).
        @JvmStatic
        fun handleNotification(viewModel: FuliViewModel, message: WsMessage) {
            // The handler is private, so the listener reaches it through this companion function.
            viewModel.handleWsMessage(message)
        }

        /**
         * Example: server 0 becomes slot 5 and 5 becomes 0; an out-of-range 7 is clamped to 5 and
         * becomes 0.
         */
        @JvmStatic
        fun toLocalPosition(position: Int): Int = reversedSlotIndex(position)

        fun asBooleanOrNull(value: Any?): Boolean? = parseBooleanValue(value)

        fun asIntOrNull(value: Any?): Int? = toInteger(value)

        fun asDouble(value: Any?): Double = toDoubleValue(value)

        /**
         * Example: " 7 " gives "7"; blank text and the word null, in any case, give null.
         */
        fun asStringOrNull(value: Any?): String? =
            value?.toString()?.trim()?.takeIf { it.isNotEmpty() && !it.equals("null", ignoreCase = true) }

        /**
         * Top level only; the first key holding an integer wins.
         */
        fun readInt(map: Map<String, Any?>, vararg keys: String): Int? = getIntOf(map, *keys)

        /**
         * An empty card list does not count as finished.
         */
        fun allSlotsDone(state: FuliFlipCardState): Boolean =
            state.cards.isNotEmpty() && state.cards.all { it.opened }

        // Reads back the cards saveState wrote.
        fun parseDigitSlots(array: JSONArray?): List<FuliFlipCardOpenCard> {
            // A card without an index takes its position in the array.
            if (array == null) return emptyList()
            return (0 until array.length()).mapNotNull { i ->
                val item = array.optJSONObject(i) ?: return@mapNotNull null
                FuliFlipCardOpenCard(item.optInt("index", i), item.optBoolean("opened", false), item.optString("digit", ""))
            }
        }

        suspend fun prepareBaoxiangAd(viewModel: FuliViewModel, type: Int): BaoxiangPrepareResult {
            // A type of 0 or less fails at once with an empty message.
            if (type <= 0) {
                return BaoxiangPrepareResult(
                    success = false,
                    type = 0,
                    message = ""
                )
            }
            // A missing or blank app rate fails before connecting; otherwise the rate is passed to
            // ensureConnection.
            val appRate = viewModel.adGate.getAppRate()
                ?.takeIf { it.isNotBlank() }
                ?: return BaoxiangPrepareResult(
                    success = false,
                    type = type,
                    message = ""
                )
            val deviceBrand = DeviceConstants.deviceBrand
                .ifBlank { DeviceConstants.defaultDeviceBrand }
            val ysxyUrl = viewModel.adGate.getYsxyUrl()
            // ensureConnection is called every time. If the socket is not connected yet, up to 3
            // seconds are spent waiting for CONNECTED.
            viewModel.socketHelper.ensureConnection(appRate, DeviceConstants.APP_VERSION)
            if (viewModel.socketHelper.connectionState.value != ConnectionState.CONNECTED) {
                withTimeoutOrNull(3_000) {
                    viewModel.socketHelper.connectionState.first { state ->
                        state == ConnectionState.CONNECTED
                    }
                }
            }
            if (viewModel.socketHelper.connectionState.value != ConnectionState.CONNECTED) {
                return BaoxiangPrepareResult(
                    success = false,
                    type = type,
                    message = "网络连接中，请稍后重试"
                )
            }

            // The request id combines the type and the send time, for example
            // baoxiang-ad-prepare-21 followed by the millisecond time.
            val requestTime = System.currentTimeMillis()
            val requestId = "baoxiang-ad-prepare-$type-$requestTime"
            val deferred = CompletableDeferred<BaoxiangPrepareResult>()
            // Registered before sending, so an answer that arrives immediately still finds its
            // deferred.
            viewModel.activeCallbacks[requestId] = deferred
            val request = WsMessage(
                type = "baoxiang.ad.prepare",
                data = mapOf(
                    "event" to "baoxiang_ad_prepare",
                    "companyId" to ("20".toIntOrNull() ?: "20"),
                    "appId" to "13",
                    "userId" to viewModel.adGate.getQuestionFkMax().coerceAtLeast(0),
                    "type" to type
                ),
                msgId = requestId,
                timestamp = requestTime
            )
            // A failed send removes the entry and fails without waiting.
            if (!viewModel.socketHelper.send(request)) {
                viewModel.activeCallbacks.remove(requestId)
                return BaoxiangPrepareResult(
                    success = false,
                    type = type,
                    message = "宝箱请求发送失败，请稍后重试"
                )
            }

            val response = try {
                // The deferred must be completed within 5 seconds. Any exception while waiting,
                // the timeout included, becomes the timeout result.
                withTimeout(5_000) { deferred.await() }
            } catch (e: Exception) {
                BaoxiangPrepareResult(
                    success = false,
                    type = type,
                    message = "宝箱请求超时，请稍后重试"
                )
            } finally {
                // Removed on every exit, so a late answer finds no entry.
                viewModel.activeCallbacks.remove(requestId)
            }
            return response
        }

        suspend fun claimRewardAsync(
            viewModel: FuliViewModel,
            page: Int,
            reset: Boolean,
        ) {
            // Each page holds 20 records.
            viewModel.repository.getSpinPrizeRecords(page = page, size = 20)
                .onSuccess { result ->
                    val uiRecords = result.list.map { record ->
                        val rewardTypeText = record.rewardTypeText.orEmpty().trim()
                        // Example: with no amountText, amount 1.5 and unit "x" give "1.5x"; amount
                        // 0 gives just the unit; an empty result falls back to the reward type
                        // text.
                        val unit = record.unit.orEmpty().trim()
                        val amountText = record.amountText.orEmpty().trim()
                            .ifBlank {
                                buildString {
                                    if (record.amount != 0.0) {
                                        append(formatAmount(record.amount))
                                    }
                                    append(unit)
                                }
                            }
                            .ifBlank { rewardTypeText }
                        SpinPrizeRecordUi(
                            id = record.id,
                            title = record.title.orEmpty().trim().ifBlank { rewardTypeText },
                            amountText = amountText,
                            createdAt = record.createdAt.orEmpty(),
                            recordType = record.recordType,
                            rewardType = record.rewardType,
                            rewardTypeText = rewardTypeText,
                            unit = unit,
                            iconUrl = record.iconUrl?.trim()?.takeIf { it.isNotBlank() },
                            iconText = record.iconText.orEmpty().trim(),
                            flowType = record.flowType,
                            sourceModule = record.sourceModule
                        )
                    }
                    // A reset replaces the list, and an empty page keeps it. Otherwise only
                    // records with a new sourceModule:id key are appended.
                    viewModel.adConfigState.update { current ->
                        val mergedItems = if (reset) {
                            uiRecords
                        } else if (uiRecords.isEmpty()) {
                            current.items
                        } else {
                            // Append only records whose "sourceModule:id" key is not already listed
                            val existingKeys = current.items
                                .map { item -> "${item.sourceModule.orEmpty()}:${item.id}" }
                                .toHashSet()
                            current.items + uiRecords.filter { item ->
                                "${item.sourceModule.orEmpty()}:${item.id}" !in existingKeys
                            }
                        }
                        // currentPage moves only when the page had records, so if hasMore stays
                        // true, the next load-more requests the same page again.
                        current.copy(
                            items = mergedItems,
                            currentPage = if (uiRecords.isNotEmpty()) page else current.currentPage,
                            isLoading = false,
                            isLoadingMore = false,
                            isRefreshing = false,
                            hasMore = result.hasMore,
                            isEmpty = mergedItems.isEmpty(),
                            errorMessage = null
                        )
                    }
                }
                .onFailure { throwable ->
                    viewModel.adConfigState.update { current ->
                        val fallbackItems = if (reset) emptyList() else current.items
                        // A failed refresh empties the list and stops paging. A failed page keeps
                        // what was already loaded and its hasMore.
                        val fallbackHasMore = if (reset) false else current.hasMore
                        current.copy(
                            items = fallbackItems,
                            isLoading = false,
                            isLoadingMore = false,
                            isRefreshing = false,
                            hasMore = fallbackHasMore,
                            isEmpty = fallbackItems.isEmpty(),
                            errorMessage = throwable.message.orEmpty()
                        )
                    }
                }
        }

        private const val FLOW_SIGN_VIDEO = 66
        private const val FLOW_WATCH_VIDEO = 17
        private const val FLOW_VIDEO_STREAK_3 = 14
        private const val FLOW_VIDEO_STREAK_5 = 15
        /**
         * The same string as prefsKeyState, so restoreState reads the record that saveState
         * writes.
         */
        private const val KEY_STATE = "state"
        private const val OPEN_CHEST_KEY = "open_chest"

        private const val WATCH_VIDEO_KEY = "watch_video"
        private const val HOME_REWARD_KEY = "home_reward"

        private const val OPEN_REDBAG_KEY = "open_redbag"
        private const val DEFAULT_REWARD_SCENE_KEY = "sign_ad_reward"
        private const val REWARD_VIDEO_3_KEY = "reward_video_3"

        private const val REWARD_VIDEO_5_KEY = "reward_video_5"

        @JvmStatic
        fun resolveRewardScene(item: FuliTaskItem): String {
            // Example: flow 66 always gives sign_ad_reward. Otherwise a non-blank jumpValue is the
            // scene, and a blank one gives reward_video_3, reward_video_5 or watch_video for flows
            // 14, 15 and 17, and home_reward for any other flow.
            val key = item.taskKey.trim().lowercase(Locale.ROOT)
            val flowCode = resolveFlowCode(item.flowType, key)
            if (flowCode == 66) {
                return DEFAULT_REWARD_SCENE_KEY
            }
            var scene = item.jumpValue.trim()
            if (scene.isBlank()) {
                scene = when (flowCode) {
                    14 -> REWARD_VIDEO_3_KEY
                    15 -> REWARD_VIDEO_5_KEY
                    17 -> WATCH_VIDEO_KEY
                    else -> HOME_REWARD_KEY
                }
            }
            return scene
        }

        @JvmStatic
        fun getIntOf(map: Map<String, Any?>, vararg keys: String): Int? {
            // The first key with an integer value wins; "3.0" does not parse, so the next key is
            // tried.
            for (k in keys) {
                val v = toInteger(map[k]) ?: continue
                return v
            }
            return null
        }

        @JvmStatic
        fun getAdSessionId(map: Map<String, Any?>): String {
            // Four spellings of the session id key are accepted, searched at every depth.
            return findStringDeep(map, "adSessionId", "adSesssionId", "ad_session_id", "ad_sesssionId")
        }

        fun findStringDeep(map: Map<String, Any?>, vararg keys: String): String {
            // Returns "" instead of null. The text null counts as missing, and top-level keys are
            // tried before nested maps.
            for (key in keys) {
                var value = ""
                val raw = map[key]
                if (raw != null) {
                    val text = raw.toString().trim()
                    if (!text.equals("null", ignoreCase = true)) value = text
                }
                if (value.isNotBlank()) return value
            }
            // search nested maps
            for (nestedValue in map.values) {
                @Suppress("UNCHECKED_CAST")
                val sub = nestedValue as? Map<String, Any?> ?: continue
                val nested = findStringDeep(sub, *keys)
                if (nested.isNotBlank()) return nested
            }
            return ""
        }

        // Like findStringDeep, but only looks at the top level of the map.
        @JvmStatic
        fun findStringShallow(map: Map<String, Any?>, vararg keys: String): String {
            for (key in keys) {
                var value = ""
                val raw = map[key]
                if (raw != null) {
                    val text = raw.toString().trim()
                    if (!text.equals("null", ignoreCase = true)) value = text
                }
                if (value.isNotBlank()) return value
            }
            return ""
        }

        // Mirrors a card position (clamped to 0..5) into slot order.
        @JvmStatic
        fun reversedSlotIndex(position: Int): Int {
            return 5 - position.coerceIn(0, 5)
        }

        @JvmStatic
        fun pageSignature(response: FuliPageResponse): String {
            val f = response.normalized()
            return buildString {
                append(f.header.hashCode())
                append('|')
                append(f.fuliConfig.hashCode())
                append('|')
                append(f.signConfig.hashCode())
                append('|')
                append(f.signState.hashCode())
                append('|')
                append(f.sectionTitle)
                append('|')
                append(f.tasks.sortedWith(TaskComparator(9)).hashCode())
            }
        }

        @JvmStatic
        fun containsAnyKeyIgnoreCase(keys: List<String>, map: Map<String, Any?>): Boolean {
            // Every entry is checked for every key, so the cost grows with both lists.
            return keys.any { key -> map.entries.any { it.key.equals(key, ignoreCase = true) } }
        }

        @JvmStatic
        fun describeSpinPage(response: SpinPageResponse?): String {
            if (response == null) {
                return "spinPage=null"
            }
            // Example: dailyTimes 3 and usedCount 5 give baseRemaining 0, not -2.
            val baseRemaining = (response.dailyTimes - response.usedCount).coerceAtLeast(0)
            return buildString {
                append("dailyTimes=").append(response.dailyTimes)
                append(", totalTimes=").append(response.totalTimes)
                append(", watchVideoGainTimes=").append(response.watchVideoGainTimes)
                append(", adGainCount=").append(response.adGainCount)
                append(", usedCount=").append(response.usedCount)
                append(", remainingCount=").append(response.remainingCount)
                append(", baseRemaining=").append(baseRemaining)
                append(", canDraw=").append(response.canDraw)
            }
        }

        @JvmStatic
        fun hasAnyKey(map: Map<String, Any?>, vararg keys: String): Boolean {
            for (key in keys) {
                if (map.containsKey(key)) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun hasFlipActivity(state: FuliFlipCardState): Boolean {
            // A finished round always counts; otherwise any open card does.
            if (!state.completed) {
                return state.cards.any { it.opened }
            }
            return true
        }

        @JvmStatic
        fun isChestTask(item: FuliTaskItem): Boolean {
            val taskKey = item.taskKey.trim().lowercase(Locale.ROOT)
            val jumpValue = item.jumpValue.trim().lowercase(Locale.ROOT)
            val title = item.title.trim()
            val rightDecor = item.rightDecor.trim().lowercase(Locale.ROOT)
            val rightIconKey = item.rightIconKey.trim().lowercase(Locale.ROOT)
            // Any one hint is enough: flow 21, a chest key in taskKey or jumpValue, a fixed word
            // in the title, or "chest" in the decoration or icon key.
            return item.flowType == 21 || taskKey == "chest" || taskKey == OPEN_CHEST_KEY || jumpValue == OPEN_CHEST_KEY
                    || title.contains("\u5b9d\u7bb1") || rightDecor.contains("chest") || rightIconKey.contains("chest")
        }

        @JvmStatic
        fun isReserveTask(item: FuliTaskItem): Boolean {
            val flowCode = resolveFlowCode(item.flowType, item.taskKey)
            val taskKey = item.taskKey.trim().lowercase(Locale.ROOT)
            val jumpValue = item.jumpValue.trim().lowercase(Locale.ROOT)
            val title = item.title.trim()
            val buttonText = item.buttonText.trim()
            // Flows 12 and 24, "reserve" or "yuyue" in the key or jump value, or a fixed word in
            // the title or button text each mark a reserve task.
            return flowCode == 12 || flowCode == 24 || taskKey.contains("reserve") || taskKey.contains("yuyue")
                    || jumpValue.contains("reserve") || jumpValue.contains("yuyue") || title.contains("\u9884\u7ea6")
                    || buttonText.contains("\u9884\u7ea6")
        }

        // Matches by task key, then by flow code, then by streak length for streak items (itemType 4).
        @JvmStatic
        fun matchesTask(item: FuliTaskItem, flowCode: Int, taskKey: String, streakTotal: Int): Boolean {
            val itemKey = item.taskKey.trim().lowercase(Locale.ROOT)
            // Example: an item on flow 15 with itemType 4 and streakTotal 5 matches flow 14 with
            // streakTotal 5, because the expected total is max(5, 3) = 5. A different key on the
            // same flow matches at once.
            if (!itemKey.equals(taskKey, ignoreCase = true)) {
                val itemFlowCode = resolveFlowCode(item.flowType, itemKey)
                if (itemFlowCode != flowCode) {
                    val expectedTotal = maxOf(streakTotal, gridSizeFor(flowCode))
                    val itemTotal = item.streakTotal.takeIf { it > 0 } ?: gridSizeFor(itemFlowCode)
                    if (item.itemType != 4 || itemTotal != expectedTotal) {
                        return false
                    }
                }
            }
            return true
        }

        @JvmStatic
        fun parseBooleanValue(value: Any?): Boolean? {
            // Examples: 2 gives true, 0.5 gives false because it truncates to 0, "Y" gives true,
            // and "maybe" gives null.
            if (value is Boolean) {
                return value
            }
            if (value is Number) {
                return value.toInt() != 0
            }
            if (value is String) {
                return when (value.trim().lowercase(Locale.ROOT)) {
                    "1", "y", "yes", "true" -> true
                    "0", "n", "no", "false" -> false
                    else -> null
                }
            }
            return null
        }

        @JvmStatic
        fun isRewardVideoFlow(flowCode: Int): Boolean {
            // Flows 14 and 15 are the three-view and five-view streaks used throughout.
            return flowCode == 14 || flowCode == 15
        }

        @JvmStatic
        fun toDoubleValue(value: Any?): Double {
            // Null, and text that does not parse, both give 0.0, so callers cannot tell a missing
            // amount from zero.
            if (value is Number) {
                return value.toDouble()
            }
            if (value is String) {
                val parsed = value.trim().toDoubleOrNull()
                if (parsed != null) {
                    return parsed
                }
            }
            return 0.0
        }

        @JvmStatic
        fun toFlipCardSlots(cards: List<FuliTaskFlipCardCard>): ArrayList<FuliFlipCardOpenCard> {
            val slots = ArrayList<FuliFlipCardOpenCard>()
            for (card in cards) {
                val position = card.position
                // Positions outside 0 to 5 are dropped. The rest are mirrored and their number
                // clamped to one digit, with a missing number giving "".
                val slot = if (position >= 0 && position < 6) {
                    val index = reversedSlotIndex(card.position)
                    val status = card.status
                    val digit = card.number?.coerceIn(0, 9)?.toString() ?: ""
                    FuliFlipCardOpenCard(index, status, digit)
                } else {
                    null
                }
                if (slot != null) {
                    slots.add(slot)
                }
            }
            return slots
        }

        @JvmStatic
        fun toInteger(value: Any?): Int? {
            // Examples: 3.9 gives 3, " 12 " gives 12, and "3.9" gives null.
            if (value is Number) {
                return value.toInt()
            }
            if (value is String) {
                return value.trim().toIntOrNull()
            }
            return null
        }

        @JvmStatic
        fun applyPageResponse(viewModel: FuliViewModel, response: FuliPageResponse, taskKey: String): List<FuliTaskItem> {
            // The page is normalised, sorted with TaskComparator(8) and overlaid with local streak
            // progress before anything reads it.
            val normalized = response.normalized()
            val tasks = viewModel.applyStreakProgress(normalized.tasks.sortedWith(TaskComparator(8)))
            // Flip-card state is applied before the UI update, so dayState already holds the
            // merged round when the new tasks appear.
            viewModel.applyFlipCardState(taskKey, tasks)
            viewModel.lastPageSignature = pageSignature(normalized)
            // The raw header is kept for updateHeader, while the UI gets the version with VIP
            // data.
            viewModel.headerState.value = normalized.header
            viewModel.uiState.update { state ->
                state.copy(
                    isLoading = false,
                    header = viewModel.buildVipHeader(normalized.header),
                    fuliConfig = normalized.fuliConfig,
                    signConfig = normalized.signConfig,
                    signState = normalized.signState,
                    sectionTitle = normalized.sectionTitle,
                    tasks = viewModel.applyCountdowns(tasks, state.countdownState),
                    errorMessage = null
                )
            }
            // The returned tasks do not have the countdowns applied.
            return tasks
        }

        // Fills in the defaulted arguments of runRewardTask from the bit mask.
        @JvmStatic
        fun claimTaskReward(
            viewModel: FuliViewModel,
            item: FuliTaskItem,
            activity: Activity,
            rewardPairId: String,
            claimNow: Boolean,
            defaultMask: Int
        ) {
            // Example: a mask of 0 keeps the pair id and passes isRetry true, flow 66 and
            // sign_ad_reward. A mask of 0x74 gives an empty pair id, isRetry false, flow 0 and an
            // empty key, which startRewardAd fills from the task.
            viewModel.startRewardAd(
                item,
                activity,
                if ((defaultMask and 4) != 0) "" else rewardPairId,
                claimNow,
                (defaultMask and 0x10) == 0,
                if ((defaultMask and 0x20) == 0) 66 else 0,
                if ((defaultMask and 0x40) == 0) DEFAULT_REWARD_SCENE_KEY else ""
            )
        }

        @JvmStatic
        fun toLongValue(value: Any?): Long {
            // Examples: 12.9 gives 12, "12" gives 12, "12.7" gives 12 through the double parse,
            // and "abc" gives 0.
            if (value is Number) {
                return value.toLong()
            }
            if (value is String) {
                val parsedLong = value.trim().toLongOrNull()
                if (parsedLong != null) {
                    return parsedLong
                }
                val fromDouble = value.trim().toDoubleOrNull()?.toLong()
                if (fromDouble != null) {
                    return fromDouble
                }
            }
            return 0L
        }

        @JvmStatic
        fun applyScene(viewModel: FuliViewModel, item: FuliTaskItem, scene: String): FuliTaskItem {
            val taskKey = item.taskKey.trim().lowercase(Locale.ROOT)
            // The scene falls back from the argument to jumpValue, and then to the key's default:
            // open_redbag, open_chest for chest keys, or home_reward.
            var resolvedScene = scene.trim()
            if (resolvedScene.isBlank()) {
                resolvedScene = item.jumpValue.trim()
            }
            if (resolvedScene.isBlank()) {
                resolvedScene = when (taskKey) {
                    OPEN_REDBAG_KEY -> OPEN_REDBAG_KEY
                    "chest", OPEN_CHEST_KEY -> OPEN_CHEST_KEY
                    else -> HOME_REWARD_KEY
                }
            }
            val flowCode = resolveFlowCode(item.flowType, item.taskKey)
            // A task without a flow takes the one its scene key maps to; scene "open_chest" gives
            // 21.
            val resolvedFlowType = flowCode.takeIf { it > 0 }
                ?: taskKeyToFlowType(resolvedScene)
                ?: 0
            return item.copy(jumpType = "ad", jumpValue = resolvedScene, flowType = resolvedFlowType)
        }
        fun newTaskSessionId(item: FuliTaskItem): String {
            // Example: reward key video_streak_3 gives video_streak_3_ followed by 32 hex
            // characters, 47 in all. The cut at 64 matters only for long keys.
            val prefix = resolveRewardKey(item).lowercase(Locale.ROOT).ifBlank { "task" }
            return (prefix + "_" + UUID.randomUUID().toString().replace("-", "")).take(64)
        }

        /**
         * A new formatter is made on each call, so no SimpleDateFormat is shared between threads.
         * The date is in the device's default time zone.
         */
        fun todayDate(): String = SimpleDateFormat(dayPattern, Locale.US).format(Date())

        // Uses the first non-blank direct value, otherwise the first non-blank config value (case-insensitive key).
        fun resolveConfigText(
            map: Map<String, Any?>,
            configValues: Map<String, Any?>,
            directKeys: List<String>,
            configKeys: List<String>
        ): String {
            // Example: a direct value of 5.0 reads as "5". Only one trailing ".0" is removed, so
            // "5.00" stays as it is.
            val direct = firstNonBlankValue(map, *directKeys.toTypedArray()).trim().removeSuffix(".0")
            if (direct.isNotBlank()) return direct
            for (key in configKeys) {
                val value = configValues.entries
                    .firstOrNull { it.key.equals(key, ignoreCase = true) }
                    ?.value?.toString().orEmpty()
                val text = value.trim().removeSuffix(".0")
                if (text.isNotBlank()) return text
            }
            return ""
        }

        /**
         * Opens a new round with the default slots, no coins and no countdown, stamped with the
         * current time.
         */
        fun newSessionState(day: String): FuliFlipCardState = FuliFlipCardState(
            day,
            RatioOptionFactory.createRatioOptions(),
            false,
            0.0,
            0L,
            false,
            System.currentTimeMillis()
        )

        fun firstNonBlankValue(map: Map<String, Any?>, vararg keys: String): String {
            // Unlike asStringOrNull, this counts the text null as a value.
            keys.forEach { key ->
                val value = map[key]?.toString()?.trim().orEmpty()
                if (value.isNotBlank()) return value
            }
            return ""
        }

        /**
         * Flow 15 has five views; every other flow has three.
         */
        fun gridSizeFor(flowType: Int): Int = if (flowType == 15) 5 else 3

        fun buildCardSlots(
            cards: List<FuliFlipCardOpenCard>,
            sceneArg: Double
        ): List<FuliFlipCardOpenCard> {
            // The slots are first aligned to the factory order, as in restoreState.
            val baseCards = RatioOptionFactory.createRatioOptions().map { slot ->
                cards.firstOrNull { it.index == slot.index } ?: slot
            }
            val openedCount = baseCards.count { it.opened }
            // A round with all six slots open is returned unchanged.
            if (openedCount >= 6) return baseCards
            // Example: 1234 coins give "001234", so slot 0 gets 0 and slot 5 gets 4. 1234567 keeps
            // its last six digits, "234567", and 12.9 uses 12.
            val paddedDigits = if (sceneArg > 0.0) {
                sceneArg.toLong().toString().filter { it.isDigit() }
                    .takeLast(6)
                    .padStart(6, '0')
            } else {
                ""
            }
            // Only blank digits are filled, then every slot is marked open. With no coin amount,
            // blank slots get baseDigit.
            return baseCards.map { slot ->
                val digit = slot.digit.ifBlank { paddedDigits.getOrNull(slot.index)?.toString().orEmpty() }
                    .ifBlank { baseDigit }
                slot.copy(digit = digit, opened = true)
            }
        }
    }
}

// ---- from FuliViewModel.2.kt


// ---- from FuliViewModel.3.kt


// ---- from FuliViewModel.4.kt




// ---- from FuliViewModel.5.kt


// ---- from FuliViewModel.6.kt


private const val prefsName = "fuli_flip_card_state"

/**
 * The same string as KEY_STATE in the companion.
 */
private const val prefsKeyState = "state"

/**
 * refreshRewardState reads this key by its literal text.
 */
private const val prefsKeyCompleteRewardConsumed = "complete_reward_consumed_key"

/**
 * Year, month and day with no separators.
 */
private const val dayPattern = "yyyyMMdd"

private const val baseDigit = "0"

/**
 * The event codes reported by showStreakRewardDialog and claimCompleteReward.
 */
private const val eventFuliTaskPurchase = 10025

private const val eventFuliComplete = 10026

private const val completeRewardSourceFinal = "flip_card_complete_claim"

/**
 * showStreakRewardDialog uses these titles when the caller gives none.
 */
private const val defaultPurchaseTitle = "收益1.5倍"

private const val defaultPurchaseDiscountTitle = "收益2.0倍"

// ---- from FuliViewModel.7.kt


// ---- from FuliViewModel.8.kt


// ---- from FuliViewModel.9.kt











