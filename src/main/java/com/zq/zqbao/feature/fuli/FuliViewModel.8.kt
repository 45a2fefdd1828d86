package com.zq.zqbao.feature.fuli

import app.compose.dispatch.EventReporter
import android.app.Activity
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import comment.createCommentSheetState
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zq.zqbao.data.remote.model.FuliTaskItem
import com.zq.zqbao.data.remote.websocket.ConnectionState
import com.zq.zqbao.data.remote.websocket.SocketHelper
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import logging.AppLogger
import app.settings.AppPreferences
import app.ads.RewardCache
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

class FuliViewModel : ViewModel() {
    private var loadedOnce = false
    private var lastActionTime = 0L
    private var currentSceneId: String? = null
    private var interstitialShown = false
    @Volatile
    private var activeCardIndex: Int? = null
    private val reporter = EventReporter()
    internal val adGate = AppPreferences()
    private val socketHelper = SocketHelper()
    internal val taskListState = MutableStateFlow(FuliUiState(isLoading = true))
    private val toastFlow = MutableStateFlow<String?>(null)
    private val eventFlow = MutableSharedFlow<FuliEvent>(extraBufferCapacity = 1)
    private val flipCardEvents = MutableSharedFlow<RewardDelayAction>(extraBufferCapacity = 1)
    private val commentSheetState = MutableStateFlow<CommentSheetState?>(null)
    private val dayState = MutableStateFlow(false)
    private val dayStateFlow = dayState.asStateFlow()
    internal val adState = MutableStateFlow(AdState())
    private val adStateFlow = adState.asStateFlow()
    private val events = eventFlow.asSharedFlow()
    private val headerState = MutableStateFlow(HeaderState())
    private val header = headerState.asStateFlow()
    private val uiState = taskListState.asStateFlow()
    private val adLoadingState = MutableStateFlow(false)
    private val dialogState = MutableStateFlow<FuliDialogState?>(null)
    private val cashFlow = MutableStateFlow<CashConfigState?>(null)
    internal val cardListState = MutableStateFlow<List<FuliCardConfig>>(emptyList())
    internal val gson = Gson()
    private val isVisibleFlow = MutableStateFlow(false)
    private val isVisible = isVisibleFlow.asStateFlow()
    private val chestStates = ConcurrentHashMap<String, ChestState>()
    private val activeCallbacks = ConcurrentHashMap<String, String>()
    private val claimedRewards = ConcurrentHashMap<String, Int>()
    private val pendingFlags = ConcurrentHashMap<String, Boolean>()
    private val claimedSessions: ConcurrentHashMap.KeySetView<String, Boolean> = ConcurrentHashMap.newKeySet()
    private val streakProgress = ConcurrentHashMap<String, StreakProgress>()
    @Volatile
    private var currentSceneKey = "list"

    fun startRewardAd(
        task: FuliTaskItem,
        activity: Activity?,
        rewardPairId: String,
        fromPopup: Boolean,
        isRetry: Boolean,
        flowTypeOverride: Int,
        rewardTaskKeyOverride: String,
    ) {
        // A pending ad load blocks a second request from starting.
        if (adLoadingState.value) return
        if (activity == null) {
            toastFlow.value = "当前页面无法拉起激励广告，请稍后重试"
            return
        }
        val flow = flowTypeOverride.takeIf { it > 0 } ?: resolveFlowCode(task.flowType, task.taskKey)
        val streakTotal = when {
            task.streakTotal > 0 -> task.streakTotal
            // With no server total, flow 15 assumes a 5-view streak and flow 14 a 3-view one;
            // other flows are not treated as streaks.
            flow == 15 -> 5
            flow == 14 -> 3
            else -> 0
        }
        val isStreak = isVideoFlow(flow) && streakTotal > 0
        // true when this view finishes the current streak
        val completesStreak = isStreak && task.streakDone + 1 >= streakTotal
        viewModelScope.launch {
            runRewardAd(
                rewardPairId, rewardTaskKeyOverride, task, flow, fromPopup, flowTypeOverride, activity,
                streakTotal, isStreak, completesStreak, isRetry,
            )
        }
    }

    fun loadCachedVipList() {
        val json = adGate.getFuliVipConfigJson()
        if (!json.isNullOrEmpty()) {
            try {
                val list = gson.fromJson<List<FuliCardConfig>>(
                    json, object : TypeToken<List<FuliCardConfig>>() {}.type)
                // Gson can return null for a "null" body, which becomes an empty list; a parse
                // error keeps the previous list.
                cardListState.value = list ?: emptyList()
                updateHeader()
            } catch (e: Exception) {
                AppLogger.w("解析福利页缓存VIP配置失败: ${e.message}")
            }
        }
    }

    fun reportNavigation(destinationName: String) {
        val name = destinationName.trim()
        // A blank destination is reported as "Main".
        reportEvent(10048, "page=" + (if (name.isBlank()) "Main" else name))
    }

    fun loadPage() {
        resetFlipCards()
        viewModelScope.launch { fuliPageLoader() }
        viewModelScope.launch { fuliShortcutConfigLoader() }
        refreshUserInfo()
        // runBlocking holds the calling thread until the preference is read.
        val enabled = runBlocking { adGate.readFuliInterstitialPolicyFlag() }
        taskListState.update { it.copy(showFuliBoard = enabled) }
        // When dayState is set the marquee is cleared instead of loaded.
        if (dayState.value) taskListState.update { it.copy(marqueeItems = emptyList()) }
        else { viewModelScope.launch { fuliPmdMarqueeLoader() } }
        maybeRefreshData()
    }

    fun trackEvent(code: Int, extra: String) {
        reportEvent(code, extra)
    }

    /**
     * Blank ids are ignored and keep the previous scene.
     */
    fun watchScene(id: String) { val sid = id.trim(); if (sid.isBlank()) return; currentSceneId = sid; RewardCache.startWatch(sid, socketHelper.connectionState.value == ConnectionState.CONNECTED) }

    fun reportEvent(code: Int, extra: String) {
        var message = com.bumptech.glide.c_2.h(code)
        // A blank extra sends the base message with no detail suffix.
        val detail = extra.trim().ifBlank { null }
        if (detail != null) {
            message = "$message: $detail"
        }
        reporter.report(code, message)
    }

    fun applyStreakProgress(src: List<FuliTaskItem>): List<FuliTaskItem> {
        if (streakProgress.isEmpty()) return src
        val now = System.currentTimeMillis()
        // Expired entries are pruned before matching; if that empties the cache the list is
        // returned as is.
        streakProgress.entries.removeIf { it.value.isExpired(now) }
        if (streakProgress.isEmpty()) return src
        return src.map { task ->
            val key = task.taskKey.trim().lowercase(Locale.ROOT)
            val flow = resolveFlowCode(task.flowType, task.taskKey)
            val fallback = if (isVideoFlow(flow)) { if (flow == 15) "video_streak_5" else "video_streak_3" } else { "" }
            // Lookup order is the exact lowercased key, then the flow's default streak key, then
            // the first cached entry whose slot matches this task.
            val matched = if (streakProgress.containsKey(key)) key
                else if (fallback.isNotBlank() && streakProgress.containsKey(fallback)) fallback
                else streakProgress.entries.firstOrNull { (cacheKey, cache) ->
                    val cacheFlow = resolveFlowCode(0, cacheKey)
                    cacheFlow > 0 && isSameTaskSlot(task, cacheFlow, cacheKey, cache.streakTotal)
                }?.key ?: ""
            streakProgress[matched]?.let { p ->
                val done = task.streakDone.coerceAtLeast(0)
                var total = task.streakTotal.coerceAtLeast(0)
                // Once the server count reaches the cached target the cache is stale, so the entry
                // is dropped and the task is left as received.
                if (done >= p.streakDoneTarget) {
                    streakProgress.remove(matched)
                    return@map task
                }
                // The total falls back from the task, to the cache, to the grid size, and is never
                // below 1, so coerceIn below always has a valid range.
                if (total <= 0) {
                    total = p.streakTotal
                    if (total <= 0) total = gridSizeFor(flow)
                }
                if (total < 1) total = 1
                task.copy(
                    streakTotal = total,
                    streakDone = p.streakDoneTarget.coerceIn(0, total),
                )
            } ?: task
        }
    }

    fun reportPopupEvent(type: String?, source: String, extra: String) {
        val sb = StringBuilder("popup=$type,source=$source"); if (extra.isNotBlank()) sb.append(",$extra")
        reportEvent(10052, sb.toString())
    }

    fun resetFlipCard(index: Int) {
        // Only indexes 0 to 5 are handled; others are ignored without emitting.
        if (index >= 0 && index < 6) {
            // All claims recorded for this index are removed along with their pending flags.
            val keys = claimedRewards.entries.filter { it.value == index }.map { it.key }
            keys.forEach { key ->
                claimedRewards.remove(key)
                pendingFlags.remove(key)
            }
            val current = activeCardIndex
            // If the reset card was the active one, the scene goes back to the list.
            if (current != null && current == index) {
                activeCardIndex = null
                currentSceneKey = "list"
            }
            // tryEmit does not suspend; if the single buffer slot is full the event is dropped.
            flipCardEvents.tryEmit(RewardDelayAction(index))
        }
    }

    fun reportAction(action: String) {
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
        if (type.equals("redbag", ignoreCase = true)) sb.append(",redbagScene=赚钱页面红包")
        sb.append(",action=$action,source=$source"); if (extra.isNotBlank()) sb.append(",$extra")
        task?.let { sb.append(",${buildTaskLog(it)}") }
        reportEvent(10058, sb.toString())
    }

    fun openCommentSheet(task: FuliTaskItem) {
        reportEvent(10021, buildTaskLog(task, "comment_sheet"))
        commentSheetState.value = createCommentSheetState(task)
        viewModelScope.launch { loadTaskComments(task) }
    }

    fun reportRewardClick(type: String, task: FuliTaskItem?, source: String, extra: String) {
        // Chest clicks use their own code; every other kind shares 10012.
        val code = if (type.equals("chest", ignoreCase = true)) 10014 else 10012
        val sb = StringBuilder("kind=$type")
        if (type.equals("redbag", ignoreCase = true)) sb.append(",redbagScene=赚钱页面红包")
        if (source.isNotBlank()) sb.append(",source=$source"); if (extra.isNotBlank()) sb.append(",$extra")
        task?.let { sb.append(",${buildTaskLog(it)}") }
        reportEvent(code, sb.toString())
    }

    fun flipCard(task: FuliTaskItem, index: Int, activity: Activity?, source: String?) {
        if (adLoadingState.value) return
        reportEvent(10024, buildTaskLog(task, "flip_card", "index=$index"))
        if (activity == null) {
            // The card is reset first so it does not stay flipped when no ad can be shown.
            resetFlipCard(index)
            toastFlow.value = "当前页面无法拉起激励广告，请稍后重试"
            return
        }
        viewModelScope.launch { runFlipCardAd(index, source, task, activity) }
    }

    fun reportRewardShown(type: String, task: FuliTaskItem?, source: String, extra: String) {
        // Chest impressions use 10013; every other kind shares 10011.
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
        // The selection is reported even for an out-of-range index, but only 0 to 5 are handled.
        if (index >= 0 && index < 6) {
            viewModelScope.launch { handleFlipCard(index, src) }
        }
    }

    fun appendToken(raw: String): String {
        val url = raw.trim()
        val rate = adGate.getAppRate() ?: ""
        // A blank URL or blank rate returns the trimmed input unchanged.
        if (url.isBlank() || rate.isBlank()) return url
        // Rebuild the query without any existing token; fall back to plain string joining if parsing fails
        return runCatching {
            val parsed = Uri.parse(url)
            if (!parsed.isHierarchical) return@runCatching url
            val builder = parsed.buildUpon()
            builder.clearQuery()
            // Every other parameter is copied back with all its repeated values, so only token is
            // replaced and always appended last.
            parsed.queryParameterNames.filter { !it.equals("token", ignoreCase = true) }.forEach { name ->
                parsed.getQueryParameters(name).forEach { v -> builder.appendQueryParameter(name, v) }
            }
            builder.appendQueryParameter("token", rate).build().toString()
        }.getOrElse {
            // Split off any fragment so the token lands before it, e.g. "a?b=1#x" becomes
            // "a?b=1&token=T#x".
            val f = url.indexOf('#').takeIf { it >= 0 } ?: -1
            val base = if (f >= 0) url.substring(0, f) else url
            val frag = if (f >= 0) url.substring(f) else ""
            // No separator is added when the query already ends in "?" or "&"; a URL without "?"
            // gets one.
            val joiner = if (base.contains("?")) if (base.endsWith("?") || base.endsWith("&")) "" else "&" else "?"
            "$base${joiner}token=${Uri.encode(rate)}$frag"
        }
    }

    fun refreshUserInfo() {
        viewModelScope.launch { fetchUserInfo() }
    }

    fun recordStreakProgress(flow: Int, streakTotal: Int, streakDone: Int) {
        if (isVideoFlow(flow)) {
            // The total is at least the grid size, e.g. flow 15 with streakTotal 2 still uses the
            // grid size.
            var total = gridSizeFor(flow)
            if (streakTotal >= total) total = streakTotal
            val done = streakDone.coerceIn(0, total)
            // A done count of zero records nothing and leaves the task list untouched.
            if (done > 0) {
                val key = if (flow == 15) "video_streak_5" else "video_streak_3"
                streakProgress[key] = StreakProgress(done, total)
                taskListState.update { state ->
                    state.copy(tasks = state.tasks.map { item ->
                        if (isSameTaskSlot(item, flow, key, total)) {
                            // Values only grow here, so a later smaller report cannot lower a
                            // task's progress.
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

    fun maybePreloadInterstitial(items: List<FuliTaskItem>) {
        if (!hasPendingAd() || interstitialShown || adGate.getAccountType() == 1 || !adGate.isPrivacyAgreed()) return
        val candidate = items.firstOrNull { isTaskButtonEnabled(it) && it.interstitialEnabled && !isInterstitialExcluded(it) && !isRainTask(it) } ?: return
        val slot = buildInterstitialPlacement(candidate)
        val flow = resolveFlowCode(candidate.flowType, candidate.taskKey)
        // The flag is set before launching so a repeated call cannot start a second preload while
        // this one runs.
        interstitialShown = true
        viewModelScope.launch { preloadInterstitialTask(slot, flow, candidate) }
    }
}
