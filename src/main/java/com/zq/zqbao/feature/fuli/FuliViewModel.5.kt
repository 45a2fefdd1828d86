package com.zq.zqbao.feature.fuli

import ad.AdLoader
import app.ads.AdPlacementRepository
import ad.AdSceneType
import app.ads.AdType
import app.ads.GroMoreAdManager
import ad.isGroMoreReady
import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.zq.zqbao.data.local.db.dao.UserDao
import com.zq.zqbao.data.remote.model.AdPlacementData
import com.zq.zqbao.data.remote.model.FuliTaskItem
import com.zq.zqbao.data.remote.websocket.SocketHelper
import java.io.IOException
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import app.settings.AppPreferences

class FuliViewModel(
    val repository: FuliRepository,
    val spRemission: SpRemission,
    val adGate: AppPreferences,
    val adRequester: AdPlacementRepository,
    val adLoader: AdLoader,
    val adManager: GroMoreAdManager,
    val socketHelper: SocketHelper,
    val userDao: UserDao,
    val gson: Gson
) : ViewModel() {

    var refreshing = false
    var loaded = false
    var lastRefreshAt = 0L
    var pendingJob: Job? = null
    var lastTaskKey: String? = null
    var preloadedReward: PreloadedAd? = null
    var preloadedInterstitial: PreloadedAd? = null

    val _uiState = MutableStateFlow(FuliUiState())

    /**
     * With no replay, values emitted while nothing collects are dropped.
     */
    val _actionChannel = MutableSharedFlow<Long>()
    val actionChannel: SharedFlow<Long> = _actionChannel.asSharedFlow()

    /**
     * A buffered channel queues messages until a collector reads them, and each message reaches
     * one collector.
     */
    val _message = Channel<String>(Channel.BUFFERED)
    val message = _message.receiveAsFlow()

    val _adEvents = MutableSharedFlow<Unit>()

    val _flipCards = MutableStateFlow<List<FlipCardItem>>(emptyList())
    val flipCards: StateFlow<List<FlipCardItem>> = _flipCards.asStateFlow()

    val _gridSize = MutableStateFlow(0)
    val gridSize: StateFlow<Int> = _gridSize.asStateFlow()

    val _countdowns = MutableStateFlow<List<TaskCountdown>>(emptyList())
    val countdowns: StateFlow<List<TaskCountdown>> = _countdowns.asStateFlow()

    val uiState: StateFlow<FuliUiState> = _uiState.asStateFlow()

    /**
     * Eager sharing starts collecting at once in viewModelScope, so taskList tracks state even
     * without subscribers.
     */
    val taskList = _uiState
        .map { state -> state.tasks }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Concurrent maps allow access from coroutines running on different threads.
     */
    val taskTimestamps = ConcurrentHashMap<String, Long>()
    val reportedTaskKeys: ConcurrentHashMap.KeySetView<String, Boolean> = ConcurrentHashMap.newKeySet()

    // Last "|"-joined key list of claimable tasks that was reported.
    var lastClaimableKeys: String? = null

    val socketListener = FuliSocketListener(this)

    suspend fun showTaskInterstitial(
        task: FuliTaskItem,
        activity: Activity?,
        rewardPairId: String
    ): TaskInterstitialResult {
        val flowType = resolveFlowType(task.flowType, task.taskKey)
        val rewardKey = taskRewardKey(task)
        // Every early exit keeps the task flow going and reports shown=false.
        if (!task.interstitialEnabled) {
            return TaskInterstitialResult(flowType, rewardKey, true, false)
        }
        if (isInterstitialExempt(task)) {
            return TaskInterstitialResult(flowType, rewardKey, true, false)
        }
        if (!adGate.isInterstitialEnabled()) {
            return TaskInterstitialResult(flowType, rewardKey, true, false)
        }
        if (adGate.getAdMode() == 1) {
            return TaskInterstitialResult(flowType, rewardKey, true, false)
        }
        if (activity == null) {
            // Nothing to show the interstitial on: continue the task flow.
            return TaskInterstitialResult(flowType, rewardKey, true, false)
        }
        val sceneId = interstitialSceneId(task)
        reportEvent(
            10008,
            buildTaskLog(
                task,
                "request",
                "sceneId=$sceneId,rewardTaskKey=$rewardKey,rewardPairId=$rewardPairId,flowType=$flowType"
            )
        )
        val data: AdPlacementData? = adRequester.fetchPlacement(
            AdSceneType.INTERSTITIAL,
            sceneId,
            false,
            flowType,
            rewardKey
        )
        // Prefer the first placement's id, fall back to the scene's one.
        val codeId = data?.placements?.firstOrNull()?.placementId ?: data?.scene?.placementId
        if (codeId == null || codeId.isBlank()) {
            reportEvent(10008, buildTaskLog(task, "empty_code_id", "sceneId=$sceneId"))
            return TaskInterstitialResult(flowType, rewardKey, true, false)
        }
        adLoader.setRewardContext(AdType.INTERSTITIAL, rewardPairId, rewardKey)
        try {
            // A preloaded interstitial is reused only if its scene and code id match and the
            // loader still holds it loaded.
            val preloaded = preloadedInterstitial
            val usePreloaded = isPreloadEnabled() && preloaded != null &&
                preloaded.sceneId == sceneId && preloaded.codeId == codeId &&
                adLoader.isLoaded(AdType.INTERSTITIAL, codeId)
            val ready = if (usePreloaded) {
                true
            } else {
                withContext(Dispatchers.Main) { loadInterstitialAd(codeId) }
            }
            if (!ready) {
                reportEvent(10008, buildTaskLog(task, "load_fail", "sceneId=$sceneId,codeId=$codeId"))
                return TaskInterstitialResult(flowType, rewardKey, true, false)
            }
            // The preload is cleared only once it is known to be ready, so it is consumed exactly
            // once.
            if (usePreloaded) {
                preloadedInterstitial = null
            }
            val shown = withContext(Dispatchers.Main) { showInterstitialAd(activity) }
            reportEvent(
                10008,
                buildTaskLog(task, "show_result", "sceneId=$sceneId,codeId=$codeId,shown=$shown")
            )
            if (shown) {
                refreshTasks(_uiState.value.tasks)
            }
            return TaskInterstitialResult(flowType, rewardKey, true, shown)
        } finally {
            adLoader.rewardContexts.remove(AdType.INTERSTITIAL)
        }
    }

    fun onTaskClick(task: FuliTaskItem, activity: Activity?, withInterstitial: Boolean = false) {
        if (!isTaskClickable(task)) {
            showToast(
                if (task.actionStatus == 1) "\u8be5\u4efb\u52a1\u5df2\u9886\u53d6"
                else "\u4efb\u52a1\u6682\u4e0d\u53ef\u70b9\u51fb"
            )
            return
        }
        // An already-done sign-in task only gets a message and does not start its flow again.
        if (task.actionStatus == 1 && isSignInTask(task)) {
            viewModelScope.launch {
                _message.send("\u4eca\u65e5\u5df2\u7b7e\u5230\uff0c\u660e\u5929\u518d\u6765\u9886\u91d1\u5e01")
            }
            return
        }
        // Root-locale lowercasing keeps matching independent of the device language, so "AD "
        // matches "ad".
        val jumpType = task.jumpType.trim().lowercase(Locale.ROOT)
        val pairId = ""
        if (jumpType == "ad") {
            // Because pairId is empty here, the reward pair id comes from defaultPairId(task).
            val rewardPairId = if (pairId.isBlank()) defaultPairId(task) else pairId
            startAdTask(task, "ad", task.jumpValue, rewardPairId, withInterstitial)
            return
        }
        viewModelScope.launch {
            openTask(task, activity, pairId, withInterstitial)
        }
    }

    fun syncClaimableTasks(tasks: List<FuliTaskItem>) {
        val keys = tasks
            .filter { isTaskClickable(it) && !isTaskClaimed(it) }
            .joinToString("|") { it.taskKey }
        // The report runs only for a non-empty key set that differs from the last one. The key is
        // stored before the report launches, so the same set is never sent twice. A different task
        // order counts as a change.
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
        val flowType = resolveFlowType(task.flowType, task.taskKey)
        var taskKey = "watch_video"
        // Flow type 17 always registers as "watch_video". Other types use the trimmed task key,
        // falling back to "watch_video" when it is blank.
        if (flowType != 17) {
            val trimmed = task.taskKey.trim()
            if (trimmed.isNotBlank()) {
                taskKey = trimmed
            }
        }
        // A failed pre-registration does not stop the task flow.
        repository.preRegisterTask(taskKey, if (pairId.isBlank()) null else pairId)
    }

    fun sanitizeLogValue(value: String?): String {
        // Commas are swapped for full-width ones so a value cannot split the comma-separated
        // key=value log. Output is capped at 80 chars.
        return (value ?: "").replace(',', '\uff0c').replace('\n', ' ').take(80)
    }

    fun buildTaskLog(task: FuliTaskItem, source: String = "", extra: String = ""): String {
        val builder = StringBuilder()
        if (source.isNotBlank()) {
            builder.append("source=").append(source).append(",")
        }
        builder.append("taskKey=")
        val taskKey = task.taskKey.trim()
        // A blank key is logged as "unknown". The title is capped at 30 chars and jumpValue at 80.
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

    suspend fun awaitGroMoreReady(tag: String): Boolean {
        // Polls every 200 ms for up to 5 s, which is about 25 checks, then checks once more.
        val deadline = System.currentTimeMillis() + 5000L
        while (!isGroMoreReady() && System.currentTimeMillis() < deadline) {
            delay(200L)
        }
        // A timeout is reported to the caller as false.
        return isGroMoreReady()
    }

    fun parseFlipCards(array: JSONArray?): List<FlipCardItem> {
        if (array == null) {
            return emptyList()
        }
        val cards = ArrayList<FlipCardItem>()
        val length = array.length()
        for (i in 0 until length) {
            val item = array.optJSONObject(i) ?: continue
            val index = item.optInt("index", -1)
            // Only card indexes 0 to 5 are kept. Non-object entries are skipped, and duplicates
            // are not merged.
            if (index >= 0 && index < 6) {
                val opened = item.optBoolean("opened", false)
                val digit = item.optString("digit").trim()
                cards.add(FlipCardItem(index, digit, opened))
            }
        }
        return cards
    }

    fun parseCountdowns(raw: Any?): List<TaskCountdown> {
        val list = raw as? List<*> ?: return emptyList()
        // Entries that are not maps or have no integer "type" are dropped rather than failing the
        // whole list.
        return list.mapNotNull { element ->
            val map = element as? Map<*, *> ?: return@mapNotNull null
            val type = readInt(map["type"]) ?: return@mapNotNull null
            val claimStatusValue = readInt(map["claimStatus"])
            val canClaim = readBoolean(map["canClaim"]) == true
            // claimStatus comes from "claimStatus" if present; otherwise 0 when canClaim is true,
            // else "status", else 0. A claimed or claimable entry always counts down 0 seconds.
            val claimStatus = claimStatusValue ?: if (canClaim) 0 else (readInt(map["status"]) ?: 0)
            val seconds = if (claimStatus == 1 || canClaim) {
                0L
            } else if (map.containsKey("remainSeconds")) {
                readLong(map["remainSeconds"])
            } else if (map.containsKey("durationSeconds")) {
                readLong(map["durationSeconds"])
            } else {
                readLong(map["duration"])
            }
            TaskCountdown(type, if (seconds >= 0L) seconds else 0L, claimStatus)
        }.sortedWith(compareBy { it.type })
    }

    fun formatAmount(value: Double): String {
        val text = String.format(Locale.getDefault(), "%.4f", value)
        // With a '.' decimal separator, 1.5 formats as "1.5000" and trims to "1.5", and 2.0 trims
        // to "2".
        val trimmed = text.trimEnd('0').trimEnd('.')
        return if (trimmed.isBlank()) "0" else trimmed
    }

    fun applyCountdowns(tasks: List<FuliTaskItem>, timers: TaskTimers): List<FuliTaskItem> {
        // Timers are applied only once they have been synced (syncedAt > 0).
        if (timers.syncedAt > 0L) {
            return tasks.map { item ->
                if (taskKind(item) == FuliTaskKind.Sleep) {
                    withRemainSeconds(item, timers.sleepSeconds)
                } else if (isTimedTask(item)) {
                    withRemainSeconds(item, timers.timedSeconds)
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
        // Numbers are clamped to one digit. For example, 12 gives "9" and -3 gives "0".
        if (value is Number) {
            return value.toInt().coerceIn(0, 9).toString()
        }
        if (value is String) {
            val text = value.trim()
            if (text.isNotBlank() && !text.equals("null", ignoreCase = true)) {
                // Numeric text is truncated and then clamped, so "7.8" gives "7". Other text keeps
                // its last digit, so "ab12" gives "2". Text equal to "null" yields null.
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
        // The same clamped value is written to every countdown field, so whichever one is read
        // agrees.
        val text = (if (seconds >= 0L) seconds else 0L).toString()
        return item.copy(
            remainSeconds = text,
            countdown = text,
            countdownSeconds = text,
            leftSeconds = text,
            cooldownSeconds = text
        )
    }
}
