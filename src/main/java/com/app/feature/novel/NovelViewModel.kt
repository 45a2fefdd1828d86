/*
 * Holds the state behind the novel screens: library and ranking lists, bookshelf, search history,
 * reader settings, reading progress, ad slots and the current reading session. Public methods
 * update MutableStateFlows, persist their changes to the "novel_reader_prefs" SharedPreferences,
 * and launch background work in viewModelScope, mostly by handing off to helper classes. A book
 * can sit in several lists at once, so upsertBook, mergeBookLists and syncBookshelfFlags merge by
 * id to keep every copy in agreement. Reading-session events go out over the WebSocket through a
 * chain of jobs, so they are sent in call order. Banner and native-ad results are checked against
 * bannerToken and nativeToken, and results from superseded requests are dropped.
 */
package com.app.feature.novel

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.UserRepository
import app.ads.AdPlacementRepository
import app.ads.AdType
import app.ads.GroMoreAdManager
import app.compose.dispatch.EventReporter
import app.net.ServerConfig
import app.settings.AppPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zq.zqbao.data.remote.model.AdPlacementData
import com.zq.zqbao.data.remote.model.ConfigItem
import com.zq.zqbao.data.remote.websocket.ConnectionState
import com.zq.zqbao.data.remote.websocket.SocketHelper
import com.zq.zqbao.data.remote.websocket.WsMessage
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * The constructor's context is not stored; only its application context and the SharedPreferences
 * opened from it are kept.
 */
class NovelViewModel(
    context: Context,
    internal val advRequest: AdPlacementRepository,
    internal val advHelper: GroMoreAdManager,
    val appPreferences: AppPreferences,
    internal val novelRepository: NovelRepository,
    internal val userRepository: UserRepository,
    private val eventTracker: EventReporter,
    internal val socketHelper: SocketHelper,
) : ViewModel() {
    /**
     * Holding only the application context keeps short-lived contexts out of the view model;
     * ensureSocketConnected uses it to read the package version.
     */
    internal val appContext: Context = context.applicationContext
    internal var bannerJob: Job? = null
    @JvmField
    internal var prefetchJob: Job? = null
    /**
     * These Job handles let the methods below cancel or skip a task of the same kind:
     * onChapterLoad cancels chapterJob, onGenderOrRankingChanged cancels rankingJob, and
     * refreshLibraryState skips while refreshLibraryJob is active.
     */
    private var rankingJob: Job? = null
    private var syncJob: Job? = null
    private var rankingDetailJob: Job? = null
    private var refreshLibraryJob: Job? = null
    private var reportJob: Job? = null
    private var wsJob: Job? = null
    private var searchJob: Job? = null
    private var bookDetailJob: Job? = null
    /**
     * Generation counters for ad requests. finishBannerRequest and clearNativeAd ignore callbacks
     * whose token differs from the current one, and closeBanner increments bannerToken so any
     * request still in flight becomes stale.
     */
    internal var bannerToken = 0L
    internal var nativeToken = 0L
    /**
     * The "gender:kind" key of the last ranking request, used to skip duplicate loads.
     * onRankingDetailRequested sets it to null so the next plain ranking request reloads.
     */
    private var lastRankingKey: String? = null
    private var lastRankingDetailKey: String? = null
    /**
     * The single active reading session, or null when there is none; endSession marks it ended and
     * then clears it.
     */
    internal var readingSession: NovelReaderSessionState? = null
    internal var heartbeatJob: Job? = null
    /**
     * Tail of the WebSocket send chain: each new send joins this job before sending, and then
     * becomes the new tail.
     */
    internal var wsSendJob: Job? = null
    internal var interstitialJob: Job? = null
    internal var adJob: Job? = null
    private var chapterJob: Job? = null

    /**
     * Keys used in this class include bookshelf_ids, the reader-setting keys, progress_<bookId>,
     * search_history, cached_chapter_counts and reader_today_chapters:<day>:<bookId>.
     */
    internal val prefs = context.getSharedPreferences("novel_reader_prefs", Context.MODE_PRIVATE)
    internal val gson = Gson()
    /**
     * Parsed from a comma-separated string with blanks dropped, so "a, b,,c" gives {a, b, c}.
     * Every change in this class writes prefs through persistBookshelfIds before assigning the
     * flow.
     */
    internal val bookshelfIds = MutableStateFlow(
        prefs.getString("bookshelf_ids", "").orEmpty()
            .split(",")
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .toSet(),
    )
    val bookshelfIdsFlow: StateFlow<Set<String>> = bookshelfIds.asStateFlow()

    /**
     * Each setting falls back to its default when missing, and an enum name that no longer parses
     * falls back as well. themeFollowSystem defaults to true only when no "theme" key has been
     * stored. On load, brightness is raised to at least 0.72, although onReaderSettingsChanged
     * accepts values down to 0.05, so a lower saved value reads back as 0.72. Font size is read
     * without clamping.
     */
    private val _readerSettings = MutableStateFlow(
        ReaderSettings(
            fontSize = prefs.getInt("font_size", 22),
            lineSpacing = prefs.getFloat("line_spacing", 2.2f),
            fontMode = (prefs.getString("font_mode", FontMode.System.name) ?: FontMode.System.name).let { name ->
                runCatching { enumValueOf<FontMode>(name) }.getOrDefault(FontMode.System)
            },
            fontWeightLevel = prefs.getInt("font_weight_level", 1).coerceIn(-1, 3),
            themeFollowSystem = prefs.getBoolean("theme_follow_system", !prefs.contains("theme")),
            theme = runCatching { enumValueOf<ReaderTheme>(prefs.getString("theme", ReaderTheme.Paper.name) ?: ReaderTheme.Paper.name) }
                .getOrDefault(ReaderTheme.Paper),
            flipMode = (prefs.getString("flip_mode", FlipMode.None.name) ?: FlipMode.None.name).let { name ->
                runCatching { enumValueOf<FlipMode>(name) }.getOrDefault(FlipMode.None)
            },
            autoPage = prefs.getBoolean("auto_page", false),
            autoPageIntervalSeconds = prefs.getInt("auto_page_interval_seconds", 5),
            brightnessFollowSystem = prefs.getBoolean("brightness_follow_system", true),
            brightness = prefs.getFloat("brightness", 0.88f).coerceAtLeast(0.72f),
            horizontalLocked = prefs.getBoolean("horizontal_locked", false),
            volumeKeyPageTurn = prefs.getBoolean("volume_key_page_turn", false),
        ),
    )
    val readerSettingsFlow: StateFlow<ReaderSettings> = _readerSettings.asStateFlow()

    /**
     * True until "reader_tap_guide_shown" has been stored as true; tapGuideShownFlow exposes this
     * same visibility value.
     */
    internal val readerTapGuideVisible = MutableStateFlow(!prefs.getBoolean("reader_tap_guide_shown", false))
    val tapGuideShownFlow: StateFlow<Boolean> = readerTapGuideVisible.asStateFlow()

    // ===================== Banner 广告 StateFlow =====================
    internal val bannerState = MutableStateFlow(NovelBannerAdUiState())
    val bannerStateFlow: StateFlow<NovelBannerAdUiState> = bannerState.asStateFlow()

    // ===================== 奖励配置 StateFlow =====================
    private val _rewardState = MutableStateFlow(
        NovelRewardPopupConfig(
            appPreferences.getFk() == 1,
            appPreferences.getRewardedEcpmYuan(),
            appPreferences.getDhRate(),
        )
    )
    val rewardStateFlow: StateFlow<NovelRewardPopupConfig> = _rewardState.asStateFlow()

    /**
     * Starts with an empty list and zero; only this flow's writers elsewhere change it.
     */
    internal val chestState = MutableStateFlow(NovelChestCountdownState(emptyList(), 0L))
    val heartbeatStateFlow: StateFlow<NovelChestCountdownState> = chestState.asStateFlow()

    internal val readerFeedAdState = MutableStateFlow(NovelReaderFeedAdUiState())
    val nativeAdStateFlow: StateFlow<NovelReaderFeedAdUiState> = readerFeedAdState.asStateFlow()

    // ===================== 进度 StateFlow =====================
    private val _progressVersion = MutableStateFlow(0L)
    val progressVersionFlow: StateFlow<Long> = _progressVersion.asStateFlow()

    // ===================== 金币 StateFlow =====================
    private val _coinsEarned = MutableStateFlow(0L)

    /** 今日已读章节数，阅读页每读一章加一 */
    internal val todayChapterCount = MutableStateFlow(0)
    val coinsEarnedFlow: StateFlow<Long> = _coinsEarned.asStateFlow()

    // ===================== 缓存章节数量 StateFlow =====================
    // 格式：bookId:数量 或 bookId:序号|序号，多本书以逗号分隔
    private val _cachedChapterCounts = MutableStateFlow<Map<String, Int>>(
        prefs.getString("cached_chapter_counts", "").orEmpty()
            .split(",")
            .mapNotNull { entry ->
                val parts = entry.split(":")
                val bookId = parts.getOrNull(0)?.trim() ?: ""
                val rawCount = parts.getOrNull(1)?.trim() ?: ""
                if (!bookId.isBlank() && !rawCount.isBlank()) {
                    val indexes = if (rawCount.contains("|")) {
                        // Negative indexes are raised to 0 before going into the set, so "-1|0"
                        // counts as one chapter.
                        rawCount.split("|").mapNotNull { it.toIntOrNull()?.coerceAtLeast(0) }.toSet()
                    } else {
                        (0 until (rawCount.toIntOrNull() ?: 0).coerceAtLeast(0)).toSet()
                    }
                    bookId to indexes
                } else {
                    null
                }
            }
            .toMap()
            .mapValues { it.value.size },
    )
    val cachedChapterCountsFlow: StateFlow<Map<String, Int>> = _cachedChapterCounts.asStateFlow()

    // ===================== 搜索历史 StateFlow =====================
    internal val searchHistory = MutableStateFlow(
        prefs.getString("search_history", "").orEmpty()
            .split("\n")
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .distinct()
            .take(10),
    )
    val searchHistoryFlow: StateFlow<List<String>> = searchHistory.asStateFlow()

    /**
     * Without replay or buffer, a toast emitted while no one is collecting is dropped, and emit
     * waits for collectors that are present.
     */
    private val _messageEvents = MutableSharedFlow<String>()

    /** Toasts and coin rewards for the screens. */
    internal val events = MutableSharedFlow<NovelUiEvent>(extraBufferCapacity = 8)
    val messageEventsFlow: SharedFlow<String> = _messageEvents.asSharedFlow()

    // ===================== 远程小说UI状态 =====================
    internal val uiState = MutableStateFlow(NovelRemoteUiState())
    internal val libraryStateFlow: StateFlow<NovelRemoteUiState> = uiState.asStateFlow()

    /** Ids of books the user hid; they are dropped from every list. */
    internal val hiddenIds = MutableStateFlow<Set<String>>(emptySet())

    /**
     * Plain sets, unlike the synchronized ones below. loadingChapterKeys holds
     * "bookId:chapterRemoteId" for chapter loads in flight, and loadingBookIds holds books whose
     * catalog load is running.
     */
    private val autoFetchedBookIds = LinkedHashSet<String>()
    internal val loadingBookIds = LinkedHashSet<String>()
    private val loadingChapterKeys = LinkedHashSet<String>()
    internal val syncingBookIds: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet())
    /**
     * coinAnimationKeys deduplicates reward animations: add returns false for a key already seen,
     * and keys are never removed in this class.
     */
    private val coinAnimationKeys: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet())
    internal val sentKeys: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet())

    /**
     * Registered in init and removed in onCleared; it receives a reference to this view model.
     */
    private val socketListener = NovelSocketListener(this)

    // Declared before init: init's history refresh reads it.
    internal val removedHistoryBookIds: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet())

    /**
     * The listener is attached before the socket connects, so messages arriving during connection
     * are delivered. Reward config is read synchronously. Prefetch walks bookshelfBooks as they
     * are when its job runs, which may be before shelfRefresh has filled them.
     * refreshLibraryState(false) loads the home page only while homeBooks is empty.
     */
    init {
        socketHelper.addMessageListener(socketListener)
        viewModelScope.launch(Dispatchers.IO) {
            // A failure to fetch the user is swallowed; nothing else in init waits on it.
            runCatching { userRepository.fetchMyUser() }
        }
        viewModelScope.launch(Dispatchers.IO) {
            // Run in sequence in one IO coroutine, so the history refresh starts only after the
            // shelf refresh returns.
            shelfRefresh()
            historyRefresh()
        }
        updateRewardPopupConfig(reason = "")
        viewModelScope.launch {
            ensureSocketConnected("init")
        }
        viewModelScope.launch {
            // On failure novelStatus keeps its previous value.
            runCatching { novelRepository.getModuleStatus() }
                .onSuccess { status -> uiState.update { it.copy(novelStatus = status) } }
        }
        readNovelRewardConfigFromCache()
        startPrefetch("init")
        onGenderOrRankingChanged()
        refreshLibraryState(false)
    }

    /** Banner 请求结束：未拿到新广告时保留旧广告，否则清空 */
    fun finishBannerRequest(requestToken: Long, keepExisting: Boolean) {
        // A result for an older request token is ignored, so a slow response cannot overwrite a
        // newer banner.
        if (requestToken != bannerToken) {
            return
        }
        // A visible banner is kept when asked, and only the loading flag is cleared. Otherwise the
        // native banner is destroyed and the state is reset, with showToken set to this request's
        // token.
        if (keepExisting && bannerState.value.visible) {
            bannerState.value = bannerState.value.copy(isLoading = false)
            return
        }
        advHelper.destroyBanner()
        bannerState.value = NovelBannerAdUiState(showToken = requestToken)
    }

    fun clearNativeAd(requestToken: Long) {
        // The same token rule as the banner: only the latest native-ad request may clear the slot.
        if (requestToken != nativeToken) {
            return
        }
        advHelper.destroyNativeAd()
        readerFeedAdState.value = NovelReaderFeedAdUiState(showToken = requestToken)
    }

    /**
     * Reads the mode from preferences on each call and pushes it into the reward popup state
     * before returning it.
     */
    internal fun checkReviewModeBeforeAdRequest(source: String): Boolean {
        val reviewMode = appPreferences.getFk() == 1
        updateRewardPopupConfig(reviewMode = reviewMode, reason = "广告请求前检查")
        return reviewMode
    }

    /** 加载章节 */
    fun onChapterLoad(chapterIndex: Int, bookId: String) {
        // Only the latest chapter request runs. The "current" source lets fetchChapterContent wait
        // for a concurrent load of the same chapter instead of giving up.
        chapterJob?.cancel()
        chapterJob = viewModelScope.launch {
            fetchChapterContent(bookId, chapterIndex, true, "current")
        }
    }

    /** 性别/榜单切换 */
    fun onGenderOrRankingChanged(
        gender: Audience = uiState.value.selectedGender,
        rankingKind: NovelRankingKind = uiState.value.selectedRankingKind,
    ) {
        val requestKey = "${gender.name}:${rankingKind.name}"
        val current = uiState.value
        // The first guard skips a repeat of the same key when books are already shown and nothing
        // is loading. The second skips a repeat while the matching job is still running.
        if (requestKey == lastRankingKey && current.rankingBooks.isNotEmpty() && !current.isRankingLoading) {
            return
        }
        if (requestKey == lastRankingKey && rankingJob?.isActive == true) {
            return
        }
        // 同一时间仅保留一条排行榜任务
        rankingJob?.cancel()
        // The key is set before launching, so a repeated call during the load hits the isActive
        // guard above.
        lastRankingKey = requestKey
        uiState.update {
            it.copy(
                selectedGender = gender,
                selectedRankingKind = rankingKind,
                isRankingLoading = true,
            )
        }
        rankingJob = viewModelScope.launch {
            with(LoadRankingListSuspend(this@NovelViewModel, gender, rankingKind, null)) { invoke() }
        }
    }

    /** 榜单详情加载 */
    fun onRankingDetailRequested(
        gender: Audience,
        kind: NovelRankingKind,
        category: NovelCategoryItem?,
    ) {
        // The key includes the category id, with 0 when there is no category, so each category
        // counts as its own request.
        val requestKey = "${gender.name}:${kind.name}:${category?.id ?: 0L}"
        val current = uiState.value
        if (requestKey == lastRankingDetailKey &&
            current.rankingBooks.isNotEmpty() &&
            current.categories.isNotEmpty() &&
            !current.isRankingLoading
        ) {
            return
        }
        if (requestKey == lastRankingDetailKey && rankingDetailJob?.isActive == true) {
            return
        }
        rankingDetailJob?.cancel()
        lastRankingDetailKey = requestKey
        // rankingBooks is about to hold detail results, so clearing the plain ranking key forces
        // onGenderOrRankingChanged to reload next time.
        lastRankingKey = null
        // rankingBooks is emptied so the previous list is not shown while the new one loads.
        uiState.update {
            it.copy(
                rankingBooks = emptyList(),
                selectedGender = gender,
                selectedRankingKind = kind,
                selectedCategoryId = category?.id,
                isRankingLoading = true,
            )
        }
        rankingDetailJob = viewModelScope.launch {
            with(LoadRankingListSuspend(this@NovelViewModel, gender, kind, category)) { invoke() }
        }
    }

    private fun readNovelRewardConfigFromCache() {
        // Missing, blank or unparsable JSON becomes an empty list, so every switch falls back to
        // its default.
        val configList = runCatching {
            val json = appPreferences.getConfigListJson().orEmpty()
            if (!json.isBlank()) {
                val type = object : TypeToken<List<ConfigItem>>() {}.type
                gson.fromJson<List<ConfigItem>>(json, type) ?: emptyList()
            } else {
                emptyList()
            }
        }.getOrDefault(emptyList())
        // Defaults: duration rewards off, chapter rewards on.
        val durationEnabled = parseSwitch(configValue("novel_duration_reward_enabled", configList), false)
        val chapterEnabled = parseSwitch(configValue("novel_chapter_reward_enabled", configList), true)
        // Parsed as a double and then truncated, so "12.7" becomes 12; values of zero or less
        // become null.
        val coinsPerMinute = configValue("novel_read_coins_per_minute", configList)
            ?.trim()
            ?.toDoubleOrNull()
            ?.toInt()
            ?.takeIf { it > 0 }
        val rewardConfig = NovelReadRewardConfig(durationEnabled, chapterEnabled, coinsPerMinute)
        uiState.update { it.copy(rewardConfig = rewardConfig) }
    }

    internal fun refreshLibraryState(force: Boolean) {
        val current = uiState.value
        // Loads only when forced or when homeBooks is empty, and never while refreshLibraryJob is
        // active. loadMoreGoodBooks shares that job slot, so a running page load also blocks a
        // refresh. Gender and ranking kind are taken from the state at call time.
        if (force || current.homeBooks.isEmpty()) {
            if (refreshLibraryJob?.isActive != true) {
                uiState.update { it.copy(isLoading = true) }
                refreshLibraryJob = viewModelScope.launch {
                    loadHomePageJob(this@NovelViewModel, current.selectedGender, current.selectedRankingKind)
                }
            }
        }
    }

    /** 好书推荐加载下一页 */
    fun loadMoreGoodBooks() {
        val current = uiState.value
        // Returns without action when no pages remain, when a page is already loading, or when any
        // library job sharing refreshLibraryJob is running.
        if (!current.goodBooksHasMore || current.isGoodBooksLoadingMore || refreshLibraryJob?.isActive == true) return
        uiState.update { it.copy(isGoodBooksLoadingMore = true) }
        refreshLibraryJob = viewModelScope.launch {
            loadMorePagesJob(this@NovelViewModel, current.selectedGender, current.selectedRankingKind, current.goodBooksPage + 1)
        }
    }

    /** 搜索书籍并记入搜索历史 */
    fun search(keyword: String) {
        val text = keyword.trim()
        if (text.isNotEmpty()) {
            // Moves the keyword to the front: with history [b, a], searching "a" gives [a, b]. A
            // blank keyword is not recorded but still starts a search with empty text.
            val history = (listOf(text) + searchHistory.value.filter { it != text }).take(10)
            searchHistory.value = history
            saveSearchHistory(history)
        }
        // Any previous search is cancelled so only the latest keyword's results land.
        searchJob?.cancel()
        uiState.update { it.copy(isSearchLoading = true) }
        searchJob = viewModelScope.launch { searchNovels(this, this@NovelViewModel, text) }
    }

    fun clearSearchHistory() {
        searchHistory.value = emptyList()
        saveSearchHistory(emptyList())
    }

    internal fun cacheBooks(books: List<NovelBook>) {
        if (books.isEmpty()) return
        // Existing entries come first in the merge, so their non-blank fields win and the incoming
        // books only fill gaps or add new ids.
        uiState.update { it.copy(books = mergeBookLists(it.books, books)) }
    }

    internal fun updateBook(book: NovelBook) = upsertBook(book)

    internal fun showError(message: String) = showToast(message)

    /** 阅读进度：本地记录并刷新书籍上的阅读位置 */
    internal fun applyProgress(chapterIndex: Int, pageIndex: Int, bookId: String) {
        // A local record is written only when none exists, so saved local progress wins over the
        // passed position. Example: local "3:5" and passed 7/0 leave the book at chapter 3, page
        // 5.
        val local = prefs.getString(progressKey(bookId), null)
        if (local == null) {
            prefs.edit().putString(progressKey(bookId), "$chapterIndex:$pageIndex").apply()
            _progressVersion.value = _progressVersion.value + 1L
        }
        val progress = readReadingProgress(bookId)
        findBook(bookId)?.let { upsertBook(it.copy(readChapterIndex = progress.chapterIndex, readPageIndex = progress.pageIndex)) }
    }

    /** 读取今日已读章节序号 */
    internal fun readProgressSet(bookId: String): Set<Int> {
        if (bookId.isBlank()) return emptySet()
        // One entry per day and book; "2|5|x|-1" reads as {2, 5}.
        val key = "reader_today_chapters:${todayKey()}:$bookId"
        return prefs.getString(key, "").orEmpty()
            .split("|")
            .mapNotNull { it.toIntOrNull() }
            .filter { it >= 0 }
            .toSet()
    }

    /** 前后台切换时补发心跳，并区分暂停/恢复 */
    fun onResumeReading(resumed: Boolean) {
        val session = readingSession ?: return
        if (session.ended) return
        // Returns when the foreground state is unchanged, so repeated resume or pause calls do not
        // double-count.
        if (session.foregroundActive == resumed) return
        val now = System.currentTimeMillis()
        if (resumed) {
            // Adds the time spent in the background to the inactive total, then resets the
            // heartbeat base so that time is not reported as reading.
            session.inactiveStartedAtMillis?.let { startedAt ->
                session.inactiveDurationMillis += (now - startedAt).coerceAtLeast(0L)
            }
            session.inactiveStartedAtMillis = null
            session.foregroundActive = true
            session.lastHeartbeatAtMillis = now
            emitReadingEvent("novel.reading.resume", session, now, null)
            val sessionId = session.sessionId
            heartbeatJob?.cancel()
            heartbeatJob = null
            // The loop is bound to this sessionId, so it stops on its own once the session ends or
            // is replaced, even if it is not cancelled.
            heartbeatJob = viewModelScope.launch {
                while (true) {
                    delay(30_000L)
                    val current = readingSession ?: break
                    if (current.sessionId != sessionId || current.ended) break
                    reportHeartbeat(current, System.currentTimeMillis())
                }
            }
            return
        }
        // The final heartbeat must run while foregroundActive is still true, because
        // reportHeartbeat returns early for an inactive session.
        reportHeartbeat(session, now)
        session.inactiveStartedAtMillis = now
        session.inactiveCount += 1
        session.foregroundActive = false
        emitReadingEvent("novel.reading.pause", session, now, null)
    }

    /** 打开书籍详情 */
    fun onBookOpened(book: NovelBook) {
        upsertBook(book)
        // A book without a remote id is only cached locally: no detail or catalog is fetched.
        val bookRemoteId = book.remoteId ?: return
        bookDetailJob?.cancel()
        bookDetailJob = viewModelScope.launch {
            BookDetailLoader(this@NovelViewModel, bookRemoteId).invoke(this)
        }
        loadBookCatalog(book)
    }

    /** 进入阅读：开启或沿用阅读会话 */
    fun openReader(book: NovelBook, chapterIndex: Int, resetPage: Boolean, pageIndex: Int) {
        BookReadingSwitcher(this, book, chapterIndex, resetPage, pageIndex).run()
    }

    /**
     * "3:5" gives chapter 3 and page 5; a missing, malformed or negative part becomes 0.
     */
    fun readReadingProgress(bookId: String): NovelReadingProgress {
        val raw = prefs.getString(progressKey(bookId), null).orEmpty()
        val parts = raw.split(":")
        return NovelReadingProgress(
            parts.getOrNull(0)?.toIntOrNull()?.takeIf { it >= 0 } ?: 0,
            parts.getOrNull(1)?.toIntOrNull()?.takeIf { it >= 0 } ?: 0,
        )
    }

    private fun startPrefetch(reason: String) {
        // Only one prefetch runs at a time; a second call while it is active is ignored.
        if (prefetchJob?.isActive == true) {
            return
        }
        prefetchJob = viewModelScope.launch(Dispatchers.IO) {
            for (book in uiState.value.bookshelfBooks) {
                val progress = readReadingProgress(book.id)
                // Fetches the chapter at each shelf book's saved position without toasts. A
                // chapter that is already loaded returns at once.
                fetchChapterContent(book.id, progress.chapterIndex, false, reason)
            }
        }
    }

    fun removeFromBookshelf(bookId: String) {
        // Looked up before the lists change, so the remote id and tracking details are still
        // available.
        val book = findBook(bookId)
        val next = bookshelfIds.value - bookId
        persistBookshelfIds(next)
        bookshelfIds.value = next
        val bookRemoteId = book?.remoteId
        uiState.update {
            it.copy(bookshelfBooks = it.bookshelfBooks.filter { item -> item.id != bookId })
        }
        syncBookshelfFlags(next)
        trackEvent("", "", book = book)
        if (bookRemoteId != null) {
            viewModelScope.launch {
                removeShelfBook(this@NovelViewModel, bookRemoteId, bookId, bookRemoteId)
            }
        }
        showToast("")
    }

    internal fun persistBookshelfIds(value: Set<String>) {
        // The set is joined with commas, so its iteration order is the stored order.
        prefs.edit().putString("bookshelf_ids", value.joinToString(",")).apply()
    }

    /** 保存阅读进度 */
    fun saveReadingProgress(chapterIndex: Int, pageIndex: Int, bookId: String) {
        val chapter = chapterIndex.coerceAtLeast(0)
        val page = pageIndex.coerceAtLeast(0)
        autoFetchedBookIds.remove(bookId)
        // An unchanged position returns early, so nothing is written and no session update or
        // remote sync happens.
        if (prefs.getString(progressKey(bookId), null) == "$chapter:$page") {
            return
        }
        prefs.edit()
            .putString(progressKey(bookId), "$chapter:$page")
            .apply()
        _progressVersion.value = _progressVersion.value + 1L
        // The session gets the raw indexes, and updateSessionPosition clamps them itself.
        updateSessionPosition(chapterIndex, pageIndex, bookId)
        val book = findBook(bookId) ?: return
        val bookRemoteId = book.remoteId ?: return
        val current = book.chapters.getOrNull(chapterIndex) ?: return
        val chapterRemoteId = current.remoteId ?: return
        // Remote sync needs the book's remote id and the chapter's remote id. chapterNo falls back
        // to index plus one, so index 4 with chapterNo 0 sends 5.
        val chapterNumber = current.chapterNo.takeIf { it > 0 } ?: (chapterIndex + 1)
        viewModelScope.launch {
            syncReadingProgressJob(bookRemoteId, chapterRemoteId, chapterNumber, pageIndex, chapterIndex, book)
        }
    }

    /** 保存搜索关键词历史 */
    internal fun saveSearchHistory(keywords: List<String>) {
        // The stored history is capped at 10 lines, whatever the caller passes.
        prefs.edit()
            .putString("search_history", keywords.take(10).joinToString("\n"))
            .apply()
    }

    fun addToBookshelf(book: NovelBook) {
        val next = bookshelfIds.value + book.id
        persistBookshelfIds(next)
        bookshelfIds.value = next
        val bookRemoteId = book.remoteId
        uiState.update {
            // The passed book is merged as the primary copy, with isInBookshelf set.
            it.copy(bookshelfBooks = mergeBookLists(listOf(book.copy(isInBookshelf = true)), it.bookshelfBooks))
        }
        syncBookshelfFlags(next)
        trackEvent("", "", book = book)
        if (bookRemoteId != null) {
            viewModelScope.launch {
                // A remote failure is ignored; the book stays on the local shelf.
                runCatching { novelRepository.addToBookshelf(bookRemoteId) }
            }
        }
        showToast("")
    }

    internal fun emitReadingEvent(
        type: String,
        session: NovelReaderSessionState,
        at: Long,
        incrementSec: Int?,
    ) {
        val book = findBook(session.localBookId)
        val chapter = book?.chapters?.getOrNull(session.chapterIndex)
        val bookRemoteId = book?.remoteId ?: session.remoteBookId
        // Events are sent only for a positive remote book id, taken from the book or else from the
        // session.
        if (bookRemoteId == null || bookRemoteId <= 0L) {
            return
        }
        val data = mutableMapOf<String, Any>("bookId" to bookRemoteId)
        val chapterRemoteId = chapter?.remoteId
        if (chapterRemoteId != null && chapterRemoteId > 0L) {
            data["chapterId"] = chapterRemoteId
        }
        if (incrementSec != null) {
            // Clamped to 1..120 seconds, matching the cap in reportHeartbeat.
            data["incrementSec"] = incrementSec.coerceIn(1, 120)
        }
        // Example: session "s1", type "novel.reading.heartbeat" and at 1000 give
        // "novel-reader-s1-heartbeat-1000". A type with no dot is used whole.
        val messageId = "novel-reader-${session.sessionId}-${type.substringAfterLast('.', type)}-$at"
        val message = WsMessage(type, data, messageId, at)
        // 按顺序发送：等待上一条消息发送完成
        val previous = wsSendJob
        // Each send waits for the previous one even on the IO pool, so events arrive in call
        // order. A message is dropped if the socket is not connected within
        // ensureSocketConnected's wait, and the next message still waits for that attempt.
        wsSendJob = viewModelScope.launch(Dispatchers.IO) {
            previous?.join()
            if (ensureSocketConnected(type)) {
                socketHelper.send(message)
            }
        }
    }

    internal fun syncBookshelfFlags(ids: Set<String>) {
        // Recomputes isInBookshelf from ids across all seven lists, so every copy of a book shows
        // the same shelf state.
        uiState.update {
            it.copy(
                books = withBookshelfFlag(it.books, ids),
                rankingBooks = withBookshelfFlag(it.rankingBooks, ids),
                rankingPreviewBooks = withBookshelfFlag(it.rankingPreviewBooks, ids),
                homeBooks = withBookshelfFlag(it.homeBooks, ids),
                bookshelfBooks = withBookshelfFlag(it.bookshelfBooks, ids),
                searchResults = withBookshelfFlag(it.searchResults, ids),
                historyBooks = withBookshelfFlag(it.historyBooks, ids),
            )
        }
    }

    /** Banner广告展示：已加载的 Banner 交给广告管理渲染进容器 */
    fun onBannerShown(container: FrameLayout, nonce: Long) {
        val current = bannerState.value
        val stateNonce = current.showToken
        // Renders only for the current showToken of a visible banner, so a container bound to an
        // older request is left empty.
        if (nonce == stateNonce && current.visible) {
            advHelper.renderBanner(container, BannerAdCallback(nonce, current, container, this))
        }
    }

    internal fun shouldSkipAd(source: String): Boolean = checkReviewModeBeforeAdRequest(source)

    /** 阅读页下一章插屏：加载并展示，结束（含失败、审核模式）后回调 [onDone] */
    internal suspend fun showNovelReaderInterstitial(activity: Activity, onDone: () -> Unit) {
        ReaderInterstitialAdLoader(this, activity, onDone).load()
    }

    /** 阅读页按章节请求 Banner；审核模式下不请求 */
    fun requestReaderBanner(book: NovelBook, chapterIndex: Int, keepCurrent: Boolean) {
        // The first argument is true when not in review mode.
        ReaderBannerRequest(appPreferences.getFk() != 1, book, chapterIndex, this, keepCurrent, 320f).request()
    }

    internal fun bumpProgressVersion() {
        _progressVersion.value = _progressVersion.value + 1L
    }

    /** 书架批量移出，本地先移除再同步远端 */
    fun batchRemoveFromBookshelf(bookIds: Set<String>) {
        if (bookIds.isEmpty()) return
        // Remote ids are collected before the lists change, while the books can still be found.
        val remoteIds = bookIds.mapNotNull { findBook(it)?.remoteId }
        val next = bookshelfIds.value - bookIds
        persistBookshelfIds(next)
        bookshelfIds.value = next
        uiState.update { it.copy(bookshelfBooks = it.bookshelfBooks.filter { item -> item.id !in bookIds }) }
        syncBookshelfFlags(next)
        if (remoteIds.isNotEmpty()) {
            viewModelScope.launch { BatchRemoveBooksCoroutine(remoteIds, remoteIds.toSet()) }
        }
    }

    /** 阅读历史批量删除，本地先移除再同步远端 */
    fun batchRemoveFromHistory(bookIds: Set<String>) {
        if (bookIds.isEmpty()) return
        val remoteIds = bookIds.mapNotNull { findBook(it)?.remoteId }
        // The ids are recorded before the list is filtered and stay in the set afterwards.
        removedHistoryBookIds.addAll(bookIds)
        uiState.update { it.copy(historyBooks = it.historyBooks.filter { item -> item.id !in bookIds }) }
        if (remoteIds.isNotEmpty()) {
            viewModelScope.launch { RemoteHistoryBatchDelete(this@NovelViewModel, bookIds, remoteIds).run() }
        }
    }

    /** 章节金币：章节正文已加载才可触发 */
    internal fun canTrigger(bookId: String, chapterIndex: Int, includeCurrentChapter: Boolean, source: String): Boolean {
        // Returns false whenever includeCurrentChapter is false; otherwise true only when that
        // chapter's content is loaded.
        if (!includeCurrentChapter) return false
        return findBook(bookId)?.chapters?.getOrNull(chapterIndex)?.isContentLoaded == true
    }

    /** 按顺序发送小说 WS 消息：等待上一条发送完成并确保已连接 */
    internal suspend fun sendNovelWsWithAuth(
        previous: Job?,
        message: WsMessage,
        reason: String,
        onSent: () -> Unit,
        onFinished: () -> Unit,
    ) {
        // Joining the previous job keeps WebSocket messages in order.
        previous?.join()
        sendWsMessage(null, message, this, reason, onSent, onFinished)
    }

    fun getCachedChapterCount(bookId: String): Int {
        // Returns 0 for a book with no cached entry.
        return _cachedChapterCounts.value[bookId] ?: 0
    }

    fun closeBanner() {
        // The scene id is read before the state is reset, so the tracking event still carries it.
        val sceneId = bannerState.value.sceneId
        // Bumping the token makes any pending finishBannerRequest or onBannerShown from earlier
        // requests stale.
        bannerToken += 1L
        bannerJob?.cancel()
        bannerJob = null
        advHelper.destroyBanner()
        bannerState.value = NovelBannerAdUiState(showToken = bannerToken)
        trackEvent("", "", extra = mapOf("sceneId" to sceneId))
    }

    /** Banner广告关闭 */
    fun onBannerDismissed(nonce: Long) {
        val current = bannerState.value
        if (current.showToken != nonce) return
        // A stale nonce or a banner still loading is ignored, so a dismissal cannot cancel a
        // request in progress.
        if (current.isLoading) return
        closeBanner()
    }

    fun trackPopupEvent(page: String?, kind: String, action: String, source: String, extra: String) {
        val actionLabel = popupLabel(action)
        val sourceLabel = popupLabel(source)
        val base = mapOf("popup" to "", "kind" to popupLabel(kind))
        // extra 形如 key=value,key=value
        val extraFields = if (extra.isBlank()) {
            emptyMap()
        } else {
            // Example: "k=v1,bad,=x,m=" keeps only k mapped to popupLabel("v1"), which returns
            // "v1" as is. Parts with no '=', with '=' first, or with a blank key or value are
            // dropped.
            extra.split(',').mapNotNull { part ->
                val index = part.indexOf('=')
                if (index > 0) {
                    val key = part.substring(0, index).trim()
                    val value = part.substring(index + 1).trim()
                    if (!key.isBlank() && !value.isBlank()) key to popupLabel(value) else null
                } else {
                    null
                }
            }.toMap()
        }
        // In base + extraFields the right side wins, so an extra "kind" overrides the base value.
        trackEvent(actionLabel, page, sourceLabel, extra = base + extraFields)
    }

    override fun onCleared() {
        val session = readingSession
        // Ending an open session sends the exit event and cancels the heartbeat; otherwise only
        // the heartbeat job is cancelled.
        if (session != null && !session.ended) {
            endSession(session.chapterIndex, session.pageIndex, session.localBookId, "view_model_cleared")
        } else {
            heartbeatJob?.cancel()
            heartbeatJob = null
        }
        socketHelper.removeMessageListener(socketListener)
        chapterJob?.cancel()
        chapterJob = null
        super.onCleared()
    }

    /** 金币奖励动画，同一 key 只触发一次 */
    internal fun onRewardCoinsEarned(
        amount: Double,
        bookRemoteId: Long?,
        chapterRemoteId: Long?,
        source: String,
        key: String,
    ) {
        // Non-positive amounts are ignored. The key is claimed before launching, so a second call
        // with the same key is skipped for this view model's life.
        if (amount <= 0.0) return
        if (!coinAnimationKeys.add(key)) return
        viewModelScope.launch {
            _coinsEarned.update { it + amount.toLong() }
            CoinAnimationTrigger(source, amount, bookRemoteId, chapterRemoteId, this@NovelViewModel).run()
        }
    }

    fun updateSessionPosition(chapterIndex: Int, pageIndex: Int, bookId: String) {
        val session = readingSession ?: return
        // Applies only to the session's own book and only while the session is open; indexes below
        // 0 are raised to 0.
        if (session.localBookId == bookId && !session.ended) {
            session.chapterIndex = chapterIndex.coerceAtLeast(0)
            session.pageIndex = pageIndex.coerceAtLeast(0)
        }
    }

    fun showToast(message: String) {
        // Launched so callers need not suspend; see _messageEvents for delivery when nobody
        // collects.
        viewModelScope.launch {
            _messageEvents.emit(message)
        }
    }

    /** 设置更新 */
    fun onReaderSettingsChanged(transform: (ReaderSettings) -> ReaderSettings) {
        val current = _readerSettings.value
        val next = transform(_readerSettings.value)
        // Ranges after the transform: font 16..36, line spacing 1.1..2.4, weight -1..3, interval
        // 3..12 s, brightness 0.05..1. Example: a font size of 40 is stored as 36.
        val coercedFontSize = next.fontSize.coerceIn(16, 36)
        val coercedWeight = next.fontWeightLevel.coerceIn(-1, 3)
        val updated = next.copy(
            fontSize = coercedFontSize,
            lineSpacing = next.lineSpacing.coerceIn(1.1f, 2.4f),
            fontWeightLevel = coercedWeight,
            autoPageIntervalSeconds = next.autoPageIntervalSeconds.coerceIn(3, 12),
            brightness = next.brightness.coerceIn(0.05f, 1f),
        )
        // Compared after clamping, so a change that clamps back to the current value writes
        // nothing and reports nothing.
        if (current == updated) return
        _readerSettings.value = updated
        prefs.edit()
            .putInt("font_size", updated.fontSize)
            .putFloat("line_spacing", updated.lineSpacing)
            .putString("font_mode", updated.fontMode.name)
            .putInt("font_weight_level", updated.fontWeightLevel)
            .putBoolean("theme_follow_system", updated.themeFollowSystem)
            .putString("theme", updated.theme.name)
            .putString("flip_mode", updated.flipMode.name)
            .putBoolean("auto_page", updated.autoPage)
            .putInt("auto_page_interval_seconds", updated.autoPageIntervalSeconds)
            .putBoolean("horizontal_locked", updated.horizontalLocked)
            .putBoolean("brightness_follow_system", updated.brightnessFollowSystem)
            .putFloat("brightness", updated.brightness)
            .putBoolean("volume_key_page_turn", updated.volumeKeyPageTurn)
            .apply()
        // Builds the tracking summary from the fields that changed. fontMode and horizontalLocked
        // changes are saved but not listed here.
        val changes = ArrayList<String>()
        if (current.fontSize != updated.fontSize) {
            changes.add("" + updated.fontSize)
        }
        if (current.fontWeightLevel != updated.fontWeightLevel) {
            val level = updated.fontWeightLevel.coerceIn(-1, 3)
            changes.add(
                "" + when (level) {
                    -1 -> ""
                    0 -> ""
                    2 -> ""
                    3 -> ""
                    else -> ""
                },
            )
        }
        if (current.lineSpacing != updated.lineSpacing) {
            changes.add("" + String.format(Locale.US, "", updated.lineSpacing))
        }
        if (current.theme != updated.theme || current.themeFollowSystem != updated.themeFollowSystem) {
            changes.add("" + if (updated.themeFollowSystem) "" else updated.theme.label)
        }
        if (current.flipMode != updated.flipMode) {
            changes.add("" + updated.flipMode.label)
        }
        if (current.autoPage != updated.autoPage) {
            changes.add("" + if (updated.autoPage) "" else "")
        }
        if (current.autoPageIntervalSeconds != updated.autoPageIntervalSeconds) {
            changes.add("自动翻页间隔=" + updated.autoPageIntervalSeconds + "")
        }
        if (current.brightnessFollowSystem != updated.brightnessFollowSystem || current.brightness != updated.brightness) {
            changes.add(
                "" + if (!updated.brightnessFollowSystem) {
                    "${(updated.brightness.coerceIn(0f, 1f) * 100).toInt()}%"
                } else {
                    ""
                },
            )
        }
        if (current.volumeKeyPageTurn != updated.volumeKeyPageTurn) {
            changes.add("" + if (updated.volumeKeyPageTurn) "" else "")
        }
        if (changes.isNotEmpty()) {
            trackEvent("", "", extra = mapOf("settingName" to changes.joinToString("")))
        }
    }

    /** 结束阅读会话并上报退出事件 */
    fun endSession(chapterIndex: Int, pageIndex: Int, bookId: String, reason: String?) {
        val session = readingSession ?: return
        // Only the session for the same book, and only if it is still open, is ended.
        if (session.localBookId != bookId || session.ended) return
        updateSessionPosition(chapterIndex, pageIndex, bookId)
        val now = System.currentTimeMillis()
        // In the foreground, a last heartbeat reports the final partial interval; in the
        // background, the open inactive span is closed instead.
        if (session.foregroundActive) {
            reportHeartbeat(session, now)
        } else {
            session.inactiveStartedAtMillis?.let { startedAt ->
                session.inactiveDurationMillis += (now - startedAt).coerceAtLeast(0L)
            }
            session.inactiveStartedAtMillis = null
        }
        // Marked ended before the exit event, so the heartbeat loop and reportHeartbeat stop.
        session.ended = true
        heartbeatJob?.cancel()
        heartbeatJob = null
        emitReadingEvent("novel.reading.exit", session, now, null)
        // Cleared only after emitReadingEvent, which reads the session's fields synchronously
        // before launching the send.
        readingSession = null
    }

    fun updateRewardPopupConfig(
        reviewMode: Boolean = appPreferences.getFk() == 1,
        rewardedEcpmYuan: Double = appPreferences.getRewardedEcpmYuan(),
        dhRate: Double = appPreferences.getDhRate(),
        reason: String,
    ) {
        // A non-positive rate falls back to 10000. The defaults are read from preferences at each
        // call.
        val rate = dhRate.takeIf { it > 0.0 } ?: 10000.0
        _rewardState.value = NovelRewardPopupConfig(
            reviewMode,
            rewardedEcpmYuan,
            rate,
        )
    }

    /** 目录缺失时拉取远端章节目录 */
    fun loadBookCatalog(book: NovelBook) {
        val bookRemoteId = book.remoteId ?: return
        val current = findBook(book.id) ?: book
        // Skips when there is more than one chapter and the count reaches chapterTotal, with a
        // null total counting as 0. Example: one chapter with a null total still loads.
        if (current.chapters.size > 1 && current.chapters.size >= (current.chapterTotal ?: 0)) {
            return
        }
        val bookId = book.id
        // add returns false when a catalog load for this book is already running, so concurrent
        // calls start only one.
        if (loadingBookIds.add(bookId)) {
            uiState.update { it.copy(chapterLoadingBookIds = it.chapterLoadingBookIds + bookRemoteId) }
            viewModelScope.launch {
                CatalogLoadCoroutine(this@NovelViewModel, bookId, bookRemoteId, bookId)
            }
        }
    }

    fun findBook(bookId: String): NovelBook? {
        val state = uiState.value
        // Lists are searched in this order and the first match is returned, so the merged cache in
        // books takes priority.
        return sequenceOf(
            state.books,
            state.rankingBooks,
            state.rankingPreviewBooks,
            state.homeBooks,
            state.bookshelfBooks,
            state.historyBooks,
            state.searchResults,
        ).flatten().firstOrNull { it.id == bookId }
    }

    private fun upsertBook(book: NovelBook) {
        // books always receives the book, as primary. The shelf list inserts it when its id is on
        // the shelf, and the other lists only replace an existing entry.
        uiState.update {
            val inBookshelf = bookshelfIds.value.contains(book.id)
            it.copy(
                books = mergeBookLists(listOf(book), it.books),
                rankingBooks = replaceBook(it.rankingBooks, book),
                rankingPreviewBooks = replaceBook(it.rankingPreviewBooks, book),
                homeBooks = replaceBook(it.homeBooks, book),
                bookshelfBooks = if (inBookshelf) {
                    mergeBookLists(listOf(book), it.bookshelfBooks)
                } else {
                    replaceBook(it.bookshelfBooks, book)
                },
                historyBooks = replaceBook(it.historyBooks, book),
                searchResults = replaceBook(it.searchResults, book),
            )
        }
    }

    /** 等待其他任务加载同一章节，超时或章节状态变化后返回 */
    suspend fun awaitChapterLoad(bookId: String, chapterIndex: Int, timeoutMs: Long) {
        val startedAt = System.currentTimeMillis()
        // Polls every 80 ms. It returns early when the book or chapter disappears, the content
        // loads, the chapter has no remote id, or no one is loading that key. With the 4000 ms
        // used by fetchChapterContent that is about 50 polls.
        while (System.currentTimeMillis() - startedAt < timeoutMs) {
            val book = findBook(bookId) ?: return
            val chapter = book.chapters.getOrNull(chapterIndex)
            if (chapter == null || chapter.isContentLoaded) return
            val chapterRemoteId = chapter.remoteId ?: return
            if (!loadingChapterKeys.contains("$bookId:$chapterRemoteId")) return
            delay(80L)
        }
    }

    internal fun reportHeartbeat(session: NovelReaderSessionState, nowMs: Long) {
        if (session.ended || !session.foregroundActive) return
        // Example: last beat at 10_000 ms and now 45_500 ms report 35 s, and the base moves to
        // now, so the half second is not carried over. Gaps longer than 120 s report only 120.
        val elapsedSeconds = ((nowMs - session.lastHeartbeatAtMillis).coerceAtLeast(0L) / 1000L).toInt()
            .coerceAtMost(120)
        // Under one second nothing is sent and the base stays put, so short gaps add up until a
        // full second has passed.
        if (elapsedSeconds <= 0) return
        session.lastHeartbeatAtMillis = nowMs
        emitReadingEvent("novel.reading.heartbeat", session, nowMs, elapsedSeconds)
    }

    /** 根据广告位接口返回同步审核模式，返回是否处于审核模式 */
    suspend fun applyAdPlacementReviewMode(data: AdPlacementData?, source: String): Boolean {
        if (data == null) {
            return false
        }
        val fk = data.fk
        // A null payload, or fk other than 0 or 1, returns false and saves nothing.
        if (fk != 0 && fk != 1) {
            return false
        }
        val reviewMode = fk == 1
        appPreferences.saveReviewMode(fk, "novel/$source", data.effectiveRole)
        updateRewardPopupConfig(
            reviewMode,
            appPreferences.getRewardedEcpmYuan(),
            data.dhrate.takeIf { it > 0.0 } ?: appPreferences.getDhRate(),
            "",
        )
        return reviewMode
    }

    /** 确保阅读金币 WebSocket 已连接，最多等待 3 秒 */
    suspend fun ensureSocketConnected(reason: String): Boolean {
        // Without a token no connection is attempted and the result is false.
        val token = appPreferences.getToken().orEmpty()
        if (token.isBlank()) {
            return false
        }
        // A failure to read the version is sent as an empty string.
        val appVersion = runCatching { appContext.packageManager.getPackageInfo(appContext.packageName, 0).versionName }.getOrNull()
        socketHelper.ensureConnection(token, appVersion.orEmpty())
        if (socketHelper.connectionState.value != ConnectionState.CONNECTED) {
            // Waits up to 3000 ms for CONNECTED; the result is the state after waiting.
            withTimeoutOrNull(3000L) {
                socketHelper.connectionState.first { it == ConnectionState.CONNECTED }
            }
        }
        return socketHelper.connectionState.value == ConnectionState.CONNECTED
    }

    internal suspend fun fetchChapterContent(
        bookId: String,
        chapterIndex: Int,
        showError: Boolean,
        source: String,
    ): Boolean {
        val book = findBook(bookId) ?: return false
        val chapter = book.chapters.getOrNull(chapterIndex) ?: return false
        val chapterRemoteId = chapter.remoteId ?: return false
        // Returns true when the content is already present, without a network call.
        if (chapter.isContentLoaded) return true
        val key = "$bookId:$chapterRemoteId"
        // The key claims the load. A second caller with the "current" source waits up to 4 s for
        // the first, then tries to claim the key once more; other sources give up and return
        // false.
        if (!loadingChapterKeys.add(key)) {
            if (source != "current") return false
            awaitChapterLoad(bookId, chapterIndex, 4000L)
            val latest = findBook(bookId)?.chapters?.getOrNull(chapterIndex) ?: return false
            if (latest.isContentLoaded) return true
            if (!loadingChapterKeys.add(key)) return false
        }
        try {
            var loaded = false
            runCatching { novelRepository.getChapterContent(chapterRemoteId) }
                .onSuccess { fetched ->
                    val current = findBook(bookId) ?: book
                    val chapters = current.chapters.mapIndexed { index, existing ->
                        if (index == chapterIndex) {
                            fetched.copy(
                                title = fetched.title.takeIf { !it.isBlank() } ?: existing.title,
                                chapterNo = fetched.chapterNo.takeIf { it > 0 } ?: existing.chapterNo,
                            )
                        } else {
                            existing
                        }
                    }
                    upsertBook(current.copy(chapters = chapters))
                    loaded = true
                }
                .onFailure { e ->
                    if (e is CancellationException) {
                        throw e
                    }
                    if (showError) {
                        showToast(e.message ?: "章节正文加载失败")
                    }
                }
            return loaded
        } finally {
            // The key is released even on failure or cancellation, so later loads are not blocked.
            loadingChapterKeys.remove(key)
        }
    }

    /** 合并章节目录，已加载正文的章节优先 */
    internal fun mergeChapters(loaded: List<NovelChapter>, fetched: List<NovelChapter>): List<NovelChapter> {
        // Keys, in order of preference: remote id, positive chapterNo, non-blank id, then position
        // in the combined list. Fetched entries come first, and a later entry replaces one only
        // when it is loaded and the earlier one is not. Example: fetched ch3 unloaded and loaded
        // ch3 loaded keep the loaded copy. Sorting by chapterNo is stable, so equal numbers keep
        // insertion order.
        val byKey = LinkedHashMap<String, NovelChapter>()
        (fetched + loaded).forEachIndexed { index, item ->
            var chapter = item
            val key = chapter.remoteId?.let { "remote:$it" }
                ?: chapter.chapterNo.takeIf { it > 0 }?.let { "no:$it" }
                ?: chapter.id.takeIf { !it.isBlank() }
                ?: "index:$index"
            val existing = byKey[key]
            if (existing != null && (existing.isContentLoaded || !chapter.isContentLoaded)) {
                chapter = existing
            }
            byKey[key] = chapter
        }
        return byKey.values.sortedWith(compareBy<NovelChapter> { it.chapterNo })
    }

    suspend fun requestBannerPlacement(sceneId: String, width: Int, height: Int): AdPlacementData? {
        // Runs the placement request on the IO dispatcher with the given size.
        return withContext(Dispatchers.IO) {
            advRequest.requestAd(AdType.BANNER, sceneId, false, 72, sceneId, null, width, height)
        }
    }

    /** 远端标记在书架上的书补入本地书架 */
    internal fun syncBookshelfFromRemote(books: List<NovelBook>) {
        // Only adds ids, and only for books with a remote id that are flagged as on the shelf but
        // missing locally; remote data never removes a local shelf entry here.
        val ids = books
            .filter { it.remoteId != null && it.isInBookshelf && !bookshelfIds.value.contains(it.id) }
            .map { it.id }
            .toSet()
        if (ids.isEmpty()) {
            return
        }
        val next = bookshelfIds.value + ids
        persistBookshelfIds(next)
        bookshelfIds.value = next
        syncBookshelfFlags(next)
    }

    /** 激励视频触发 */
    fun onRewardedVideoAd(
        activity: Activity?,
        adType: Int = 7,
        source: String?,
    ) {
        // The activity must be alive; otherwise a toast is shown and no ad is loaded.
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            // A non-positive type becomes 7. Type 21 picks "chest" and "open_chest", and any other
            // type picks "home_reward" and "redbag_rewarded".
            val type = adType.takeIf { it > 0 } ?: 7
            val position = if (type == 21) "chest" else "home_reward"
            val scene = if (type == 21) "open_chest" else "redbag_rewarded"
            viewModelScope.launch {
                RewardAdLoader(this@NovelViewModel, scene, type, position, source.orEmpty(), activity)
            }
            return
        }
        showToast("当前页面不可展示广告")
    }

    fun trackEvent(
        action: String,
        page: String?,
        source: String? = "",
        book: NovelBook? = null,
        chapterIndex: Int? = null,
        pageIndex: Int? = null,
        extra: Map<String, Any?> = emptyMap(),
    ) {
        // A LinkedHashMap keeps the fields in insertion order in the joined message.
        val fields = LinkedHashMap<String, String>()
        fields["action"] = sanitizeField(action)
        fields["page"] = sanitizeField(page)
        if (!source.isNullOrBlank()) {
            fields["source"] = sanitizeField(source)
        }
        if (book != null) {
            fields["bookId"] = sanitizeField(book.remoteId?.toString() ?: book.id)
            fields["bookName"] = sanitizeField(book.title)
        }
        // 上报时序号从 1 开始
        if (chapterIndex != null) {
            // 0 becomes "1", and negative indexes also become "1".
            fields["chapterIndex"] = (chapterIndex.coerceAtLeast(0) + 1).toString()
        }
        if (pageIndex != null) {
            fields["pageIndex"] = (pageIndex.coerceAtLeast(0) + 1).toString()
        }
        // Extras with a blank key or a blank sanitized value are dropped, and an extra can
        // overwrite an earlier field such as page.
        for ((key, value) in extra) {
            val text = sanitizeField(value)
            if (!key.isBlank() && !text.isBlank()) {
                fields[key] = text
            }
        }
        val message = com.bumptech.glide.c_2.h(12001) + ": " +
            fields.entries.joinToString(",") { "${it.key}=${it.value}" }
        eventTracker.showToast(12001, message)
    }

    companion object {
        /**
         * The five reading-session message types sent by this feature.
         */
        internal val READING_EVENT_TYPES: Set<String> = setOf(
            "novel.reading.start",
            "novel.reading.heartbeat",
            "novel.reading.pause",
            "novel.reading.resume",
            "novel.reading.exit",
        )

        /** 弹窗埋点字段转为展示文案，未知值原样返回 */
        internal fun popupLabel(value: String): String {
            // Matching uses the trimmed value, but an unknown value is returned as passed,
            // untrimmed.
            return when (value.trim()) {
                "chest_popup_watch_ad_click" -> ""
                "chest_sheet_dismiss" -> "关闭宝箱面板"
                "bookshelf_floating" -> "书架右下浮层"
                "redbag_popup_dismiss" -> ""
                "button" -> ""
                "bookshelf_chest_popup" -> ""
                "bookshelf_chest_sheet" -> "书架宝箱面板"
                "chest_sheet_watch_ad_click" -> "宝箱面板点击观看激励视频"
                "redbag_popup_close_button" -> ""
                "redbag" -> ""
                "reward" -> ""
                "bookshelf_chest_fallback_task" -> ""
                "reward_popup_dismiss" -> ""
                "chest_popup_close" -> ""
                "home_reward_popup" -> ""
                "home_chest_fallback_task" -> ""
                "home_chest_countdown" -> "首页宝箱倒计时"
                "chest" -> ""
                "redbag_popup_watch_ad_click" -> ""
                "reward_popup_close" -> ""
                "redbag_entry_click" -> ""
                "home_redbag_popup" -> ""
                "chest_popup_watch_ad_ignored" -> ""
                "chest_sheet_button_click" -> "点击宝箱面板按钮"
                "reward_popup_show" -> ""
                "redbag_popup_give_up" -> ""
                "bookshelf_reward_popup" -> ""
                "home_chest_popup" -> ""
                "home_chest_sheet" -> "首页宝箱面板"
                "dismiss" -> ""
                "redbag_popup_watch_ad_ignored" -> ""
                "ignored" -> ""
                "bookshelf_chest_countdown" -> "书架宝箱倒计时"
                "redbag_popup_close" -> ""
                "chest_entry_click" -> ""
                "bookshelf_redbag_popup" -> ""
                "home_floating" -> "首页右下浮层"
                else -> value
            }
        }

        /** 合并同一本书的两份数据，primary 优先，空字段取 fallback */
        internal fun mergeBook(primary: NovelBook, fallback: NovelBook): NovelBook {
            val remoteId = primary.remoteId ?: fallback.remoteId
            val status = primary.status.ifBlank { fallback.status }
            val intro = primary.intro.takeIf { !it.isBlank() }
                ?: fallback.intro.takeIf { !it.isBlank() }
                ?: ""
            val readChapterIndex = primary.readChapterIndex ?: fallback.readChapterIndex
            val readPageIndex = primary.readPageIndex ?: fallback.readPageIndex
            val category = primary.category.ifBlank { fallback.category }
            // Chapters: the longer list is the base, and on a tie the primary's list is used. Each
            // base chapter takes loaded content from the other list's chapter with the same remote
            // id. Example: primary has 10 unloaded chapters and fallback has 3 with chapter 2
            // loaded, so the result has 10 chapters with chapter 2's content restored. Chapters
            // without a remote id are never matched.
            var chapters = fallback.chapters
            val ownChapters = primary.chapters
            if (ownChapters.isNotEmpty()) {
                if (chapters.isEmpty()) {
                    chapters = ownChapters
                } else {
                    val base = when {
                        ownChapters.size < chapters.size -> chapters
                        else -> ownChapters
                    }
                    // 以 base 为目录，从另一份目录补回已加载的正文
                    val lookup = if (base !== ownChapters) ownChapters else chapters
                    chapters = base.map { chapter ->
                        val match = lookup.firstOrNull { other ->
                            chapter.remoteId != null && other.remoteId == chapter.remoteId
                        }
                        val loaded = match?.takeIf { it.isContentLoaded }
                        if (loaded != null && !chapter.isContentLoaded) loaded else chapter
                    }
                }
            }
            return primary.copy(
                remoteId = remoteId,
                intro = intro,
                readChapterIndex = readChapterIndex,
                readPageIndex = readPageIndex,
                category = category,
                status = status,
                chapters = chapters,
                chapterTotal = primary.chapterTotal ?: fallback.chapterTotal,
                cachedChapterCount = maxOf(primary.cachedChapterCount, fallback.cachedChapterCount),
            )
        }

        fun mergeBookLists(vararg lists: List<NovelBook>): List<NovelBook> {
            // Earlier lists win field conflicts, and the output follows the order in which ids
            // first appear.
            val byId = LinkedHashMap<String, NovelBook>()
            for (list in lists) {
                for (book in list) {
                    val existing = byId[book.id]
                    byId[book.id] = if (existing == null) book else mergeBook(existing, book)
                }
            }
            return byId.values.toList()
        }

        /**
         * Key for the "chapter:page" progress string of one book.
         */
        internal fun progressKey(bookId: String): String = "progress_$bookId"

        internal fun configValue(name: String, items: List<ConfigItem>): String? {
            return items.firstOrNull { it.name == name }?.value
        }

        internal fun buildPlacementUrl(query: Map<String, Any?>): String {
            val base = placementUrl()
            // Null values are dropped and nothing is URL-encoded; with no remaining pairs the base
            // URL is returned unchanged.
            val queryString = query.filterValues { it != null }.entries.joinToString("&") { "${it.key}=${it.value}" }
            if (queryString.isBlank()) {
                return base
            }
            return "$base?$queryString"
        }

        internal fun replaceBook(list: List<NovelBook>, book: NovelBook): List<NovelBook> {
            // Returns the same list instance when the id is absent; otherwise the new book is
            // merged as primary over the old entry.
            if (list.none { it.id == book.id }) {
                return list
            }
            return list.map { existing -> if (existing.id == book.id) mergeBook(book, existing) else existing }
        }

        /** 埋点字段去掉逗号和换行，避免破坏拼接格式 */
        internal fun sanitizeField(value: Any?): String {
            // A null value becomes an empty string.
            return value?.toString()
                ?.replace(',', '，')
                ?.replace('\n', ' ')
                ?.replace('\r', ' ')
                ?.trim()
                ?: ""
        }

        internal fun anyToLong(value: Any?): Long? {
            // Numbers are truncated and numeric strings are parsed as doubles, so "12.9" gives 12;
            // anything else gives null.
            if (value is Number) {
                return value.toLong()
            }
            if (value is String) {
                val parsed = value.trim().toDoubleOrNull()
                if (parsed != null) {
                    return parsed.toLong()
                }
            }
            return null
        }

        internal fun placementUrl(): String {
            // Empty character sets make trimEnd and trimStart remove nothing, so the result is the
            // base URL, one slash, and the path as written.
            return ServerConfig.API_BASE_URL.trimEnd(*charArrayOf()) + "/" +
                "app/ad/placement".trimStart(*charArrayOf())
        }

        /** "1" 为开，"0" 为关，其余取默认值 */
        internal fun parseSwitch(value: String?, defaultValue: Boolean): Boolean {
            // The value is trimmed first, and null takes the default.
            return when (value?.trim()) {
                "1" -> true
                "0" -> false
                else -> defaultValue
            }
        }

        internal fun rewardKey(
            source: String,
            bookRemoteId: Long?,
            chapterRemoteId: Long?,
            amount: Double,
            fallback: Any?,
        ): String {
            val day = todayKey()
            // With both ids the key is per chapter, per day and per truncated amount: ids 7 and 42
            // with 30.6 give "chapter:<day>:7:42:30". Otherwise it uses source, day and fallback.
            if (bookRemoteId != null && chapterRemoteId != null) {
                return "chapter:$day:$bookRemoteId:$chapterRemoteId:${amount.toLong()}"
            }
            return "$source:$day:$fallback"
        }

        internal fun todayKey(): String {
            // Formats the current time in the device's default time zone, so day boundaries follow
            // that zone.
            return SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())
        }

        internal fun intFrom(map: Map<*, *>, vararg keys: String): Int? {
            // Returns the first key with a usable value, skipping keys whose value does not parse;
            // "3.7" gives 3.
            for (key in keys) {
                val value = when (val raw = map[key]) {
                    is Number -> raw.toInt()
                    is String -> raw.trim().toDoubleOrNull()?.toInt()
                    else -> null
                }
                if (value != null) {
                    return value
                }
            }
            return null
        }

        /**
         * Same lookup as longFrom, but returns 0 instead of null when no key matches.
         */
        internal fun longOrZero(map: Map<*, *>, vararg keys: String): Long {
            for (key in keys) {
                val value = anyToLong(map[key])
                if (value != null) {
                    return value
                }
            }
            return 0L
        }

        internal fun withBookshelfFlag(list: List<NovelBook>, ids: Set<String>): List<NovelBook> {
            // An empty list is returned as is; otherwise every book gets a new copy with its shelf
            // flag.
            if (list.isEmpty()) {
                return list
            }
            return list.map { it.copy(isInBookshelf = ids.contains(it.id)) }
        }

        internal fun longFrom(map: Map<*, *>, vararg keys: String): Long? {
            for (key in keys) {
                val value = anyToLong(map[key])
                if (value != null) {
                    return value
                }
            }
            return null
        }

        /**
         * Returns the first key whose value is a number or parses as a double.
         */
        internal fun doubleFrom(map: Map<*, *>, vararg keys: String): Double? {
            for (key in keys) {
                val value = when (val raw = map[key]) {
                    is Number -> raw.toDouble()
                    is String -> raw.toDoubleOrNull()
                    else -> null
                }
                if (value != null) {
                    return value
                }
            }
            return null
        }
    }
}

/** 去掉用户隐藏的书 */
internal fun List<NovelBook>.filterHidden(ids: Set<String>): List<NovelBook> =
    if (ids.isEmpty()) this else filterNot { it.id in ids }
