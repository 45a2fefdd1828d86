/*
 * Keeps the state of a paged recipe video feed, along with reward-ad and review-mode settings, for
 * the screen that shows it. Pages fetched through feedRepository go to applyFeedResponse. It
 * stores them by page number and merges pages 1 through the last known page into feedItemsState.
 * rebuildIndexedItems then turns that list into indexedItemsState, placing pendingItems behind the
 * feed item with the same id. Ad settings flow from fetched placements into appPreferences and are
 * copied into dhRateState and rewardedEcpmState by syncAdParams. Review mode, read from
 * activateId, decides whether a collector started in init prefetches page 1 or hides the prompt.
 */
package com.zq.zqbao.feature.caipu

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zq.zqbao.data.local.db.dao.UserDao
import com.zq.zqbao.data.remote.model.AdPlacementData
import com.zq.zqbao.data.remote.model.CaipuVideoListResponse
import com.zq.zqbao.data.remote.websocket.SocketHelper
import app.ads.AdPlacementRepository
import app.ads.AdType
import app.ads.GroMoreAdManager
import app.ads.RewardCache
import app.ads.RewardedAdPromptManager
import app.account.UserRepository
import app.compose.dispatch.EventReporter
import app.settings.AppPreferences
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/**
 * A CaipuSocketListener built with this instance is registered on socketHelper during init and
 * stays registered until onCleared removes it.
 */
class CaipuFeedViewModel(
    val feedRepository: CaipuRemoteDataSource,
    val userRepository: UserRepository,
    val userDao: UserDao,
    val appPreferences: AppPreferences,
    val advRequest: AdPlacementRepository,
    val advHelper: GroMoreAdManager,
    val rewardedAdPromptCenter: RewardedAdPromptManager,
    val socketHelper: SocketHelper,
    private val eventTracker: EventReporter,
    val appContext: Context,
) : ViewModel() {
    /**
     * Deduplicated, page-ordered list of playable items; only applyFeedResponse writes it, and
     * rebuildIndexedItems derives indexedItemsState and feedEmptyState from it.
     */
    private val feedItemsState = MutableStateFlow<List<CaipuVideoItem>>(emptyList())
    /**
     * Each feed item tagged with its position in feedItemsState, followed by any pending entries
     * that share its id.
     */
    val indexedItemsState = MutableStateFlow<List<VideoEntry>>(emptyList())
    private val uiEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val feedEmptyState = MutableStateFlow(false)
    val pendingPlacementState = MutableStateFlow<AdPlacementData?>(null)
    private val loadingState = MutableStateFlow(false)
    val interstitialVisibleState = MutableStateFlow(false)
    private val refreshingState = MutableStateFlow(false)
    private val boxSnapshotState = MutableStateFlow(BoxSnapshot())
    val reviewFkState = MutableStateFlow("0")
    val errorState = MutableStateFlow<String?>(null)
    val progressState = MutableStateFlow(CaipuChestCountdownState(emptyList(), 0L))
    val dhRateState = MutableStateFlow(appPreferences.dhRate)
    val rewardedEcpmState = MutableStateFlow(appPreferences.rewardedEcpmYuan)
    val reviewModeState: MutableStateFlow<Boolean>
    val reviewModeReadyState = MutableStateFlow(false)

    var loadJob: Job? = null
    private var syncJob: Job? = null
    /**
     * Maps a page number to that page's playable items; a page with nothing playable is never
     * stored, so it merges as an empty gap.
     */
    private val pagesByNumber = linkedMapOf<Int, List<CaipuVideoItem>>()
    /**
     * Every page number ever applied, including pages that added no items.
     */
    val loadedPages = linkedSetOf<Int>()
    var totalPages = 0
    var pageSize = DEFAULT_PAGE_SIZE
    /**
     * Entries whose id is not in the current feed are left out of indexedItemsState but kept here,
     * so they reappear if that id loads later.
     */
    private val pendingItems = mutableListOf<VideoEntry>()
    var lastRefreshTime = 0L
    private var prefetchJob: Job? = null
    /**
     * cacheKeys and jobsByKey share their keys; cancelRequest and onCleared remove both, plus the
     * RewardCache watch state for each key.
     */
    private val cacheKeys = ConcurrentHashMap<String, String>()
    private val jobsByKey = ConcurrentHashMap<String, Job>()
    /**
     * onCleared completes any deferred still open with a failed BaoxiangPrepareResult, so code
     * awaiting one does not hang after the screen closes.
     */
    val pendingResponses = ConcurrentHashMap<String, CompletableDeferred<BaoxiangPrepareResult>>()
    val coinRewardEffectState = MutableStateFlow<CoinRewardEffect?>(null)
    val coinBalanceState = MutableStateFlow("")
    val adSessionFlowTypes = ConcurrentHashMap<String, Int>()
    private val messageListener = CaipuSocketListener(this)

    init {
        val fk = appPreferences.activateId
        // Review mode holds exactly when the stored activateId equals 1.
        reviewModeState = MutableStateFlow(fk == 1)
        val updatedAt = runBlocking { appPreferences.reviewModeUpdatedAt() }
        logDebug("菜谱首页审核模式缓存初始化: fk=$fk, updatedAt=$updatedAt")
        socketHelper.addMessageListener(messageListener)
        viewModelScope.launch(Dispatchers.IO) {
            userRepository.ensureUserCookie()
        }
        viewModelScope.launch(Dispatchers.IO) {
            // A StateFlow gives its current value first, so this runs once right away with the
            // initial mode and again on each change.
            reviewModeState.collect { enabled ->
                if (enabled) skipTimedInterstitial("审核模式") else startPrefetch()
            }
        }
        syncAdParams("init")
        viewModelScope.launch(Dispatchers.IO) {
            appPreferences.rewardedEcpmState.collect { syncAdParams("rewardedEcpm变更") }
        }
        if (syncJob?.isActive != true) syncJob = viewModelScope.launch(Dispatchers.IO) {
            syncReviewModeSetting("init")
        }
        loadJob?.cancel()
        pagesByNumber.clear()
        loadedPages.clear()
        totalPages = 0
        pageSize = DEFAULT_PAGE_SIZE
        pendingItems.clear()
        advHelper.feedAvailability[AdType.DRAW] = false
        rebuildIndexedItems()
        boxSnapshotState.value = BoxSnapshot()
        pendingPlacementState.value = null
        feedEmptyState.value = feedItemsState.value.isEmpty()
        // A null placement leaves the stored ad settings as they were.
        viewModelScope.launch(Dispatchers.IO) { advRequest.fetchPlacement(0)?.let { updatePlacement(it, "init") } }
        skipTimedInterstitial("init")
    }

    /**
     * A negative close-button delay is stored as 0; rate and dhrate are written only when
     * positive, so a zero keeps the previous value. syncAdParams then rereads preferences, so the
     * flows reflect what was just written.
     */
    suspend fun updatePlacement(placement: AdPlacementData, source: String) {
        appPreferences.updateAdLogic(
            placement.showInterstitial,
            placement.interstitialInterval,
            placement.closeButtonDelay.coerceAtLeast(0),
            placement.autoLoadAdv,
            placement.advCpTime,
            placement.yyadvstatus,
            "1",
        )
        if (placement.rate > 0.0) appPreferences.updateRate(placement.rate)
        if (placement.dhrate > 0.0) appPreferences.updateDhRate(placement.dhrate)
        syncAdParams("placement/$source")
        logDebug(
            "菜谱首页广告策略已缓存: source=$source, showInterstitial=${placement.showInterstitial}" +
                ", interstitialInterval=${placement.interstitialInterval}, advCpTime=${placement.advCpTime}" +
                ", autoLoadAdv=${placement.autoLoadAdv}"
        )
    }

    fun applyFeedResponse(response: CaipuVideoListResponse) {
        // pageSize and totalPages change only on positive values, and totalPages only grows, so a
        // later response reporting fewer pages cannot shrink the merge range.
        if (response.pageSize > 0) pageSize = response.pageSize
        if (response.totalPages > 0) totalPages = maxOf(totalPages, response.totalPages)
        // A page number of 0 or below is treated as page 1.
        val page = response.page.coerceAtLeast(1)
        // Items without a playable video URL are dropped
        val pageItems = response.list.mapNotNull { item ->
            val videoUrl = item.videoUrl.trim()
            if (videoUrl.isBlank()) {
                null
            } else {
                CaipuVideoItem(
                    id = item.id,
                    name = item.name,
                    coverUrl = item.coverUrl.trim(),
                    videoUrl = videoUrl,
                    sort = item.sort,
                )
            }
        }
        loadedPages.add(page)
        if (pageItems.isNotEmpty()) pagesByNumber[page] = pageItems
        // Example: totalPages still 0 with pages 1 and 3 stored gives lastPage 3, so the merge
        // reads pages 1, 2 and 3, and page 2 adds nothing.
        val lastPage = if (totalPages > 0) totalPages else pagesByNumber.keys.maxOrNull() ?: 0
        if (lastPage <= 0) {
            feedItemsState.value = emptyList()
            indexedItemsState.value = emptyList()
            return
        }
        // The capacity is only an estimate; pages can hold fewer than pageSize items.
        val merged = ArrayList<CaipuVideoItem>(pageSize * lastPage)
        for (pageNumber in 1..lastPage) merged.addAll(pagesByNumber[pageNumber].orEmpty())
        // distinctBy keeps the first occurrence, so an id repeated on a later page keeps its
        // earlier position.
        feedItemsState.value = merged.distinctBy { it.id }
        rebuildIndexedItems()
    }

    // A cached fk is trusted when it marks review mode or was stored within the last five minutes
    fun resolveCachedFk(fk: Int?, updatedAtMs: Long): Int? {
        if (fk != null) {
            if (fk == 1) return 1
            // Example: fk 0 stored 120000 ms ago is returned; stored 400000 ms ago, with
            // updatedAtMs 0 or with a timestamp in the future (negative age), it gives null.
            val age = System.currentTimeMillis() - updatedAtMs
            if (updatedAtMs > 0L && age in 0L..300_000L) return fk
        }
        return null
    }

    /**
     * Setting reviewModeState here wakes the init collector whenever the value changes; reason is
     * used only in the log message.
     */
    fun syncReviewModeSetting(reason: String) {
        val activateId = appPreferences.activateId
        val isReviewMode = activateId == 1
        reviewModeState.value = isReviewMode
        val reviewModeReady = reviewModeReadyState.value
        logDebug("菜谱首页审核模式缓存同步: reason=$reason, fk=$activateId, isReviewMode=$isReviewMode, reviewModeReady=$reviewModeReady")
    }

    fun rebuildIndexedItems() {
        val items = feedItemsState.value
        feedEmptyState.value = items.isEmpty()
        if (items.isEmpty()) { indexedItemsState.value = emptyList(); return }
        val backVideoIds = items.mapTo(LinkedHashSet()) { it.id }
        // Example: feed [A, B] with pending entries for B at videoIndex 5 and 2 yields A(0), B(1),
        // B-2, B-5, because groupBy keeps the sorted order within each group.
        val nextBacksByFrontId = pendingItems.filter { it.item.id in backVideoIds }.sortedWith(compareBy<VideoEntry> { it.videoIndex }).groupBy { it.item.id }
        val result = ArrayList<VideoEntry>(items.size + pendingItems.size)
        items.forEachIndexed { index, item ->
            result.add(VideoEntry(item = item, videoIndex = index))
            nextBacksByFrontId[item.id].orEmpty().forEach { nextBackItem ->
                result.add(nextBackItem)
            }
        }
        indexedItemsState.value = result
    }

    /**
     * The trimmed reason is used as the key; a blank key is ignored.
     */
    fun cancelRequest(reason: String) { val cacheKey = reason.trim(); if (cacheKey.isBlank()) return; jobsByKey.remove(cacheKey)?.cancel(); cacheKeys.remove(cacheKey); RewardCache.clearWatchState(cacheKey) }

    /**
     * Returns without launching while an earlier prefetch is still active; it always requests page
     * 1 with the current pageSize and applies only a successful result.
     */
    fun startPrefetch() { val now = System.currentTimeMillis(); if (prefetchJob?.isActive == true) return
        prefetchJob = viewModelScope.launch(Dispatchers.IO) { feedRepository.getVideoList(1, pageSize, true).onSuccess { applyFeedResponse(it) } } }

    fun skipTimedInterstitial(reason: String) { logDebug("【菜谱插屏】SKIP: 主Tab定时插屏已迁移到 MainActivity, reason=$reason"); hidePrompt() }

    /**
     * Removes the socket listener before failing open deferreds, then cancels keyed jobs and
     * clears their reward watch state, and finally marks the DRAW feed unavailable.
     */
    override fun onCleared() { hidePrompt(); socketHelper.removeMessageListener(messageListener); pendingResponses.values.forEach { if (!it.isCompleted) it.complete(BaoxiangPrepareResult(false, 0, "页面已关闭")) }; pendingResponses.clear(); jobsByKey.values.forEach { it.cancel() }; jobsByKey.clear(); cacheKeys.keys.forEach { RewardCache.clearWatchState(it) }; cacheKeys.clear(); advHelper.feedAvailability[AdType.DRAW] = false; super.onCleared() }
    fun onFeedItems(coinBalance: String) { coinBalanceState.value = coinBalance }
    fun hidePrompt() { interstitialVisibleState.value = false }

    /**
     * Both values come from appPreferences rather than from a placement, so this must run after
     * updatePlacement has written them.
     */
    fun syncAdParams(reason: String) { val dhRate = appPreferences.dhRate; val rewardedEcpm = appPreferences.rewardedEcpmYuan; dhRateState.value = dhRate; rewardedEcpmState.value = rewardedEcpm; logDebug("首页红包最低金币判断参数同步: reason=$reason, rewardedEcpmYuan=$rewardedEcpm, dhRate=$dhRate") }

    fun reportAction(action: String, extra: String) { val actionInfo = if (extra.isBlank()) "action=$action" else "action=$action,$extra"; val tag = "${com.bumptech.glide.c_2.h(2022)}: $actionInfo"; eventTracker.showToast(2022, tag) }

    companion object {
        /**
         * Used until a response reports a positive pageSize.
         */
        private const val DEFAULT_PAGE_SIZE = 8

        // Messages are built but not emitted
        private fun logDebug(message: String) {
        }

        /**
         * Checks the keys in order at the current level before going into nested maps depth-first;
         * example: {"a": {"rate": 2}, "rate": "1.5"} gives 1.5 for key "rate".
         */
        fun findDouble(values: Map<*, *>, vararg keys: String): Double? {
            for (key in keys) toDouble(findValueByKey(key, values))?.let { return it }
            for (child in values.values) {
                val nested = child as? Map<*, *> ?: continue
                findDouble(nested, *keys)?.let { return it }
            }
            return null
        }

        /**
         * Same search as findDouble; a Double value is truncated by toInt, so 2.9 gives 2.
         */
        fun findInt(values: Map<*, *>, vararg keys: String): Int? { for (key in keys) toInt(findValueByKey(key, values))?.let { return it }; for (child in values.values) { val nested = child as? Map<*, *> ?: continue; findInt(nested, *keys)?.let { return it } }; return null }
        /**
         * Blank or missing values are skipped at each level, and the empty string means not found.
         */
        fun findString(values: Map<*, *>, vararg keys: String): String { for (key in keys) findValueByKey(key, values)?.toString()?.trim().orEmpty().takeUnless(String::isBlank)?.let { return it }; for (child in values.values) { val nested = child as? Map<*, *> ?: continue; val value = findString(nested, *keys); if (value.isNotBlank()) return value }; return "" }
        /**
         * Keys are compared through toString, so an Int key 1 matches "1"; only the first matching
         * entry is returned.
         */
        fun findValueByKey(key: String, map: Map<*, *>): Any? { return map.entries.firstOrNull { it.key?.toString() == key }?.value }
        fun toDouble(value: Any?): Double? = when (value) { is Number -> value.toDouble(); is String -> value.toDoubleOrNull(); else -> null }
        /**
         * A Number is true when its toInt is nonzero, so 0.5 gives false; unrecognised strings and
         * other types give null.
         */
        fun toBoolean(value: Any?): Boolean? { if (value is Boolean) return value; if (value is Number) return value.toInt() != 0; if (value is String) return when (value.trim().lowercase(Locale.ROOT)) { "0", "n", "no", "false" -> false; "1", "y", "yes", "true" -> true; else -> null }; return null }
        fun toInt(value: Any?): Int? = when (value) { is Number -> value.toInt(); is String -> value.trim().toIntOrNull(); else -> null }
        /**
         * "12.9" fails toLongOrNull and is read as a double, giving 12; anything unparseable gives
         * 0 rather than null.
         */
        fun toLong(value: Any?): Long { if (value is Number) return value.toLong(); if (value is String) { value.trim().toLongOrNull()?.let { return it }; value.trim().toDoubleOrNull()?.toLong()?.let { return it } }; return 0L }
        /**
         * The result has no ASCII comma or newline and at most 80 characters.
         */
        fun shortText(value: String): String { return value.replace(',', '，').replace('\n', ' ').take(80) }
    }
}
