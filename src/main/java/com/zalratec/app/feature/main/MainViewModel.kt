/*
 * Drives the main screen: it chooses and guards the selected bottom tab from preference-backed
 * visibility flags, runs a version check whose response drives an update dialog and either a
 * browser hand-off or an in-app APK download, and counts teen-mode foreground time until a daily
 * limit locks the UI. The init block wires the user, tab-visibility and user-id flows, so
 * backfill, tab visibility and the usage timer start without explicit calls. Activity callbacks
 * reach this work through throttled refreshTheme and the coroutine helper classes, which receive
 * this view model and use its internal members. Results are published as StateFlows, plus one
 * no-replay SharedFlow for one-off tab events.
 */
package com.zalratec.app.feature.main

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cache.ApkCache
import app.compose.dispatch.EventReporter
import app.device.DeviceActivationRepository
import app.support.AppLog
import app.update.ApkDownloader
import app.update.DownloadResult
import app.update.Failed
import app.update.Success
import app.update.VersionChecker
import com.github.gzuliyujiang.oaid.DeviceIdentifier
import com.zq.zqbao.data.local.db.entity.UserEntity
import com.zq.zqbao.data.remote.model.VersionCheckResponse
import com.zq.zqbao.feature.fuli.FuliDestination
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import app.settings.AppPreferences
import app.theme.ThemeViewModel
import app.account.UserRepository

/**
 * 主页面 ViewModel：版本检查、Tab 管理、使用时长统计
 */
class MainViewModel(
    internal val versionRepository: VersionChecker,
    internal val activateRepository: DeviceActivationRepository,
    internal val userRepository: UserRepository,
    internal val appPreferences: AppPreferences,
    private val okHttpClient: OkHttpClient,
    internal val eventTracker: EventReporter
) : ViewModel() {

    var statusFlag: Boolean = false
    /**
     * Created lazily by downloadApk with the application context and reused for later downloads.
     */
    private var apkDownloader: ApkCache? = null
    /**
     * refreshTheme launches a new job only when this one is not active, so overlapping calls never
     * run onAppEnter twice.
     */
    private var themeJob: Job? = null
    /**
     * Set when the refresh job starts; refreshTheme measures its 800 ms throttle from this value.
     */
    internal var lastThemeSwitchTime: Long = 0L
    private var adCheckJob: Job? = null
    /** The theme view model of the last start, for the manual version check. */
    private var themeViewModel: ThemeViewModel? = null

    /**
     * Holds the last successful response and stays null until one arrives; openUpdateLink and
     * dismissUpdateDialog read downloadUrl, type and forceUpdate from it.
     */
    private val _versionCheckState = MutableStateFlow<VersionCheckResponse?>(null)
    val versionCheckState = _versionCheckState.asStateFlow()
    val versionCheckStateFlow get() = versionCheckState

    /**
     * Set true only by checkVersion when needUpdate is true; cleared by dismissUpdateDialog or
     * after a browser hand-off, and in both cases only when the update is not forced.
     */
    private val _showUpdateDialog = MutableStateFlow(false)
    val showUpdateDialog = _showUpdateDialog.asStateFlow()
    val showUpdateDialogFlow get() = showUpdateDialog

    /** APK 下载状态 */
    val downloadState = MutableStateFlow<DownloadResult>(DownloadResult.Idle)
    /**
     * Same flow as downloadState, used as the writer inside downloadApk.
     */
    private val _downloadState get() = downloadState
    val downloadStateFlow = downloadState.asStateFlow()
    /**
     * Guards against a second download: set true before the download coroutine starts and false on
     * Success or Failed.
     */
    val isDownloading = MutableStateFlow(false)

    // ---- 用户初始化 ----
    val themeState = MutableStateFlow<UserInitState?>(null)

    // ---- 福利页跳转 ----
    val fuliNavigation = MutableStateFlow<FuliNavigationRequest?>(null)

    // ---- 青少年模式使用时长 ----
    internal var adJob: Job? = null
    /**
     * Start in milliseconds of the interval not yet counted; 0 means timing is stopped and
     * recordUsageTick returns early.
     */
    internal var lastForegroundTime: Long = 0
    var lastAdCheckTime: Long = 0L
    /**
     * visible true means the usage lock is shown; password, errorMessage and verifying back the
     * lock dialog's input.
     */
    val adState = MutableStateFlow(TeenUsageLockState())
    private val _adStateFlow get() = adState
    /** 使用时长与锁定状态 */
    val adStateFlow = adState.asStateFlow()
    val teenUsageUiState get() = adStateFlow
    val teenLockState get() = adStateFlow

    /** 一次性事件流 */
    internal val tabSwitchEvents = MutableSharedFlow<String?>()
    private val _tabSwitchEvents get() = tabSwitchEvents
    /**
     * With no replay and no buffer, an event emitted while nothing is collecting is dropped, not
     * held for a later collector.
     */
    val tabSwitchEventsFlow = tabSwitchEvents.asSharedFlow() // SharedFlow with no replay

    private val validTabs = setOf(TAB_HOME, TAB_SHELF, TAB_WELFARE, TAB_MY_CLASS)

    companion object {
        private const val TAB_HOME = 0
        private const val TAB_SHELF = 1
        private const val TAB_WELFARE = 2
        private const val TAB_MY_CLASS = 3

        // Unknown values fall back to a name carrying the number, e.g. 7 gives "未知Tab7".
        fun tabName(tab: Int): String = when (tab) {
            TAB_HOME -> "小说首页"
            TAB_SHELF -> "小说书架"
            TAB_WELFARE -> "赚钱"
            TAB_MY_CLASS -> "我的"
            else -> "未知Tab$tab"
        }

        // A new formatter per call avoids sharing SimpleDateFormat across threads; the key uses
        // the default time zone, so each usage day ends at local midnight.
        fun todayKey(): String = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())
    }

    /**
     * Seeded synchronously from preferences at construction, so the tab initializer below already
     * sees it.
     */
    @JvmField
    internal val _homeTabEnabled = MutableStateFlow(appPreferences.readHomeTabEnabled())
    val homeTabEnabledFlow = _homeTabEnabled.asStateFlow()

    /**
     * A tab missing from this map counts as enabled in isTabEnabled.
     */
    private val _tabEnabledMap = MutableStateFlow<Map<Int, Boolean>>(appPreferences.readTabEnabledMap())
    val tabEnabledMapFlow = _tabEnabledMap.asStateFlow()
    @JvmField
    internal val tabEnabledMap = _tabEnabledMap

    /**
     * The stored show position is an index into the visible list, not a tab id: with home hidden
     * the list is [1, 2, 3], so position 1 selects tab 2. A null or out-of-range position falls
     * back to the first visible tab, and an empty list to home or shelf. This initializer must
     * stay below the flags it reads.
     */
    @JvmField
    internal val _selectedTab = MutableStateFlow(run {
        val showPosition = appPreferences.readAdShowPosition()
        val visible = visibleTabs()
        val preferredTab = showPosition
            ?.let { visible.getOrNull(it) }
            ?: visible.firstOrNull()
        preferredTab ?: if (_homeTabEnabled.value) TAB_HOME else TAB_SHELF
    })
    val selectedTabFlow = _selectedTab.asStateFlow()
    /**
     * True when a position was already stored, because the initializer above has applied it;
     * applyAdTabPosition then does nothing.
     */
    private var adTabApplied = appPreferences.readAdShowPosition() != null
    /** Set once the app-entry red bag popup is queued (AutoEntryEffect). */
    @JvmField var adTabReady = false


    /**
     * Four collectors live for the view model's lifetime: user backfill, two tab-visibility
     * sources and the usage timer trigger.
     */
    init {
        viewModelScope.launch {
            userRepository.observeCurrentUser()
                .collect { user ->
                    if (user != null) syncUserToPreferences(user)
                }
        }
        // Tab visibility follows the cached ad configuration (TabVisibilityCollector).
        viewModelScope.launch {
            // Null emissions are skipped, so the home flag keeps its preference value until a real
            // one arrives.
            appPreferences.bottomHomeTabVisibleFlow.filterNotNull().collect(TabVisibilityCollector(this@MainViewModel, 0))
        }
        viewModelScope.launch {
            appPreferences.bottomTabVisibilityFlow.collect(TabVisibilityCollector(this@MainViewModel, 1))
        }
        viewModelScope.launch {
            // Every positive uid starts the timer; repeated emissions are harmless because
            // startAdTimer ignores calls while its job runs.
            appPreferences.observeUserId()
                .collect { uid ->
                    if (uid > 0) startAdTimer()
                }
        }
    }

    /**
     * 进入应用时刷新，800ms 内不重复触发（force 时跳过间隔检查）
     */
    fun refreshTheme(context: Context?, themeViewModel: ThemeViewModel, force: Boolean = false) {
        val now = System.currentTimeMillis()
        // Example: last start at 1000 ms and a call at 1500 ms is skipped; force bypasses only
        // this check, not the running-job check below.
        if (!force && now - lastThemeSwitchTime < 800L) return
        if (themeJob?.isActive != true) {
            themeJob = viewModelScope.launch {
                lastThemeSwitchTime = System.currentTimeMillis()
                // A null context skips the entry work, but the ad tab position is still applied
                // once the job reaches the next line.
                if (context != null) onAppEnter(themeViewModel, context)
                applyAdTabPosition("version_checked")
            }
        }
    }

    /** MainActivity.onStart: device ids, activation and version check (OnAppEnterCoroutine). */
    fun onActivityStart(context: Context, themeViewModel: ThemeViewModel, force: Boolean) {
        // Kept for checkVersion(Context) and manualCheckVersion, which take no theme view model of
        // their own.
        this.themeViewModel = themeViewModel
        refreshTheme(context, themeViewModel, force)
    }

    /** MainActivity.onStart: restores the teen-mode usage lock and its timer. */
    fun listenRunningAppChanges() {
        viewModelScope.launch { TeenLockRefreshCoroutine(this@MainViewModel).run() }
    }

    /** MainActivity.onStop: records the usage so far and stops the timer. */
    fun cancelRunningAppListener() {
        viewModelScope.launch { cancelJob() }
    }

    /** MainActivity.onStart: refreshes app/user/config at most every 30 s. */
    fun syncAppConfigIfNeeded() {
        viewModelScope.launch { AppConfigSyncCoroutine(this@MainViewModel).run() }
    }

    /**
     * Both this and checkAdExpiry only run recordUsageTick.
     */
    internal suspend fun clearExpiredDataIfNeed() = recordUsageTick()

    suspend fun checkAdExpiry() = recordUsageTick()

    suspend fun cacheDeviceId(context: Context?) = initDeviceIdentifiers(context)

    suspend fun getDeviceId(context: Context?): String = getOrCreateDeviceId(context)

    suspend fun syncLocalUser(user: UserEntity) = syncUserToPreferences(user)

    internal suspend fun checkAndUpdate(themeViewModel: ThemeViewModel?) = checkVersion(themeViewModel)

    /** 主页打开时检查版本 */
    fun checkVersion(context: Context) {
        // Uses the theme view model stored by onActivityStart; if that has not run it is null and
        // any styleObj is not applied.
        viewModelScope.launch { checkVersion(themeViewModel) }
    }

    /** 关于页手动检查更新 */
    fun manualCheckVersion(onHasUpdate: () -> Unit, onNoUpdate: () -> Unit) {
        viewModelScope.launch {
            // A failed or thrown check returns null, so neither callback runs.
            val response = checkVersion(themeViewModel) ?: return@launch
            if (response.needUpdate) onHasUpdate() else onNoUpdate()
        }
    }

    fun startDownload(context: Context) = openUpdateLink(context)

    fun dismissVersionDialog() = dismissUpdateDialog()

    /** The interstitial cp index reported for a tab; null for an unknown tab. */
    fun tabTitleOrNull(tab: Int): Int? = tab.takeIf { it in validTabs }

    /** 青少年模式锁：密码输入 */
    fun onTeenUsagePasswordChanged(password: String) {
        // Typing clears the previous error so a stale message does not stay beside new input.
        adState.update { it.copy(password = password, errorMessage = null) }
    }

    /** 青少年模式锁：校验监护人密码（app/user/teen-mode/verify-password），通过后解锁当日 */
    fun verifyTeenUsagePasswordAndContinue() {
        val password = adState.value.password.trim()
        if (password.isEmpty()) {
            reportEvent("请输入监护人密码")
        } else if (!adState.value.verifying) {
            viewModelScope.launch { PasswordVerifyCoroutine(this@MainViewModel, password).run() }
        }
    }

    /** Shows [message] in the teen usage lock dialog. */
    fun reportEvent(message: String) {
        adState.update { it.copy(errorMessage = message) }
    }

    /** 跳到福利页的指定位置 */
    fun navigateToFuliDestination(destination: FuliDestination) {
        // The nanoTime stamp gives each request its own value, so a repeat to the same destination
        // is not equal to the previous request.
        fuliNavigation.value = FuliNavigationRequest(destination, System.nanoTime())
        // Goes through selectTab, so the welfare tab is replaced by the first visible tab if it is
        // disabled.
        selectTab(2)
    }

    /** 按广告位配置的位置设置默认 Tab，只生效一次 */
    fun applyAdTabPosition(reason: String) {
        if (adTabApplied) return
        val showPosition = appPreferences.readAdShowPosition() ?: return
        val visible = visibleTabs()
        // An out-of-range position returns before the flag is set, so a later call can still apply
        // it once more tabs are visible.
        val targetTab = visible.getOrNull(showPosition) ?: return
        adTabApplied = true
        if (_selectedTab.value != targetTab) {
            AppLog.d("应用广告位默认Tab: reason=$reason, showPosition=$showPosition, targetTab=$targetTab, visibleTabs=$visible")
            _selectedTab.value = targetTab
        }
    }

    /** 本地已有登录用户而 DataStore 中没有时回填 */
    private suspend fun syncUserToPreferences(user: UserEntity) {
        // Never overwrites: returns for an invalid entity id or when preferences already hold a
        // user.
        if (user.id <= 0 || appPreferences.getUserId() > 0) return
        appPreferences.saveUserInfo(
            user.id,
            user.uid,
            user.account,
            user.name ?: "",
            user.avatar ?: "",
            user.code ?: ""
        )
        AppLog.d("已从本地用户缓存回填 DataStore userId=${user.id}")
    }

    /** 依次缓存 OAID、IMEI，最后确保设备 ID 存在 */
    private suspend fun initDeviceIdentifiers(context: Context?) {
        val cachedOaid = appPreferences.getOaid()
        if (cachedOaid.isNullOrEmpty()) {
            // Fetched only when no OAID is cached, so the lookup happens at most until one
            // succeeds.
            val oaid = DeviceIdentifier.getOAID(context)
            if (!oaid.isNullOrEmpty()) {
                appPreferences.saveOaid(oaid)
                AppLog.d("OAID 获取成功并缓存: $oaid")
            }
        }
        val cachedImei = appPreferences.getImei()
        if (cachedImei.isNullOrEmpty()) {
            // The IMEI lookup can throw; the exception is logged so the device ID step below still
            // runs.
            try {
                val imei = DeviceIdentifier.getIMEI(context)
                if (!imei.isNullOrEmpty()) {
                    appPreferences.saveImei(imei)
                    AppLog.d("IMEI 获取成功并缓存: $imei")
                }
            } catch (e: Exception) {
                AppLog.d("IMEI 获取异常: ${e.message}")
            }
        }
        getOrCreateDeviceId(context)
    }

    /** 累加前台使用时长，超过当日限额且当日未解锁时锁定并停止计时 */
    private suspend fun recordUsageTick() {
        // Returns when teen mode is off or the lock is already shown, so no time is counted while
        // locked.
        if (!appPreferences.isTeenModeEnabled() || _adStateFlow.value.visible) return
        val lastTick = lastForegroundTime
        if (lastTick <= 0L) return
        val now = System.currentTimeMillis()
        // Whole seconds only: a tick after 60.7 s adds 60, and the baseline still moves to now.
        val elapsedSeconds = ((now - lastTick) / 1000L).toInt()
        if (elapsedSeconds <= 0) return
        lastForegroundTime = now
        val dateKey = todayKey()
        val usedSeconds = appPreferences.addUsageSeconds(elapsedSeconds, dateKey)
        val limitMinutes = appPreferences.readDailyLimitMinutes()
        val unlockedToday = appPreferences.readUnlockedForDate(dateKey)
        // Example: a 40-minute limit is 2400 s, so 2410 used seconds lock the UI unless today was
        // unlocked.
        val locked = usedSeconds >= limitMinutes * 60 && !unlockedToday
        _adStateFlow.value = _adStateFlow.value.copy(
            visible = locked,
            usedSeconds = usedSeconds,
            limitMinutes = limitMinutes
        )
        if (locked) {
            // Zeroing the baseline and cancelling the job stop counting until startAdTimer runs
            // again.
            lastForegroundTime = 0L
            adJob?.cancel()
            adJob = null
        }
    }

    internal fun startAdTimer() {
        // Ignores calls while a timer runs, so at most one counting loop exists.
        if (adJob?.isActive == true) return
        adJob = viewModelScope.launch {
            // The baseline resets on each start, so time while stopped is not counted.
            lastForegroundTime = System.currentTimeMillis()
            while (isActive) {
                delay(60_000L)
                recordUsageTick()
            }
        }
    }

    internal suspend fun checkVersion(themeViewModel: ThemeViewModel?): VersionCheckResponse? {
        var checkedResponse: VersionCheckResponse? = null
        try {
            // Runs on the IO dispatcher; onSuccess/onFailure handle the returned result and the
            // catch handles anything thrown.
            val result = withContext(Dispatchers.IO) { VersionCheckCoroutine(this@MainViewModel).run() }
            result.onSuccess { response ->
                AppLog.d("版本检查成功: latest=${response.latestVersion}, needUpdate=${response.needUpdate}, forceUpdate=${response.forceUpdate}")
                checkedResponse = response
                _versionCheckState.value = response
                // 应用接口返回的样式配置
                response.styleObj?.let { style ->
                    themeViewModel?.applyStyleObj(style)
                }
                // 需要更新时弹出更新弹窗
                if (response.needUpdate) {
                    // Never set false here, so a later response without needUpdate leaves an open
                    // dialog open.
                    _showUpdateDialog.value = true
                }
            }.onFailure { e ->
                AppLog.d("版本检查接口返回失败: ${e.message}")
            }
        } catch (e: Exception) {
            AppLog.d("版本检查异常: ${e.message}")
        }
        return checkedResponse
    }

    /** 点击立即更新：type=2 跳转浏览器，其余在应用内下载 */
    fun openUpdateLink(context: Context) {
        val response = _versionCheckState.value ?: return
        val downloadUrl = response.downloadUrl ?: return
        // Only type 2 leaves the app; 1 and every other type download in-app.
        when (response.type) {
            1 -> downloadApk(context, downloadUrl)
            2 -> {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)).apply {
                    // NEW_TASK lets the intent start from a context that is not an Activity.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
                // A forced update keeps the dialog open after the browser opens.
                if (_versionCheckState.value?.forceUpdate == false) {
                    _showUpdateDialog.value = false
                }
            }
            else -> downloadApk(context, downloadUrl)
        }
    }

    /** 关闭更新弹窗，强制更新时不可关闭 */
    fun dismissUpdateDialog() {
        val response = _versionCheckState.value
        // With no response yet the dialog can always be dismissed.
        if (response?.forceUpdate == true) return
        _showUpdateDialog.value = false
    }

    /** 发送一次性事件 */
    fun setupTabSwitchEvent(type: String?) {
        viewModelScope.launch {
            // emit suspends until active collectors take the value, which is why it runs in its
            // own coroutine.
            _tabSwitchEvents.emit(type)
        }
    }

    /** 读取缓存的设备 ID，没有时依次取 Android ID、GUID、随机 UUID 并保存 */
    private suspend fun getOrCreateDeviceId(context: Context?): String {
        val cachedId = appPreferences.getDeviceId()
        // A cached ID wins, so the chosen ID stays fixed across launches.
        if (!cachedId.isNullOrEmpty()) return cachedId
        var deviceId: String? = try {
            DeviceIdentifier.getAndroidID(context)
        } catch (e: Exception) {
            null
        }
        // 部分设备返回的固定无效 Android ID
        if (deviceId.isNullOrEmpty() || deviceId == "9774d56d682e549c") {
            deviceId = try {
                DeviceIdentifier.getGUID(context)
            } catch (e: Exception) {
                null
            }
        }
        val finalId = if (deviceId.isNullOrEmpty()) {
            // Last fallback: a random UUID without dashes, 32 hex characters.
            UUID.randomUUID().toString().replace("-", "")
        } else {
            deviceId
        }
        appPreferences.saveDeviceId(finalId)
        return finalId
    }

    fun selectTab(ctf: Int) {
        // Home with the home tab disabled maps to shelf, and an id outside validTabs maps to the
        // first visible tab.
        var targetTab = when {
            ctf == TAB_HOME && !_homeTabEnabled.value -> TAB_SHELF
            ctf !in validTabs -> firstVisibleTab()
            else -> ctf
        }
        // Catches targets disabled in the tab map, e.g. shelf chosen for home while shelf is
        // itself disabled.
        if (!isTabEnabled(targetTab)) {
            targetTab = firstVisibleTab()
        }
        // The event code is reported only on a real change; the state is still written either way.
        if (targetTab != _selectedTab.value) {
            val eventCode = when (targetTab) {
                TAB_WELFARE -> 9008
                TAB_MY_CLASS -> 9004
                else -> 9003
            }
            eventTracker.showToast(eventCode, null)
        }
        _selectedTab.value = targetTab
    }

    /**
     * When no tab is enabled this falls back to home or shelf even though that tab is not in the
     * visible list.
     */
    fun firstVisibleTab(): Int = visibleTabs().firstOrNull { isTabEnabled(it) } ?: if (_homeTabEnabled.value) TAB_HOME else TAB_SHELF

    /**
     * Example: with home hidden, tab 3 sits at position 2; an invisible tab gives null.
     */
    fun tabPosition(ctf: Int): Int? = visibleTabs().indexOf(ctf).takeIf { it >= 0 }

    fun isTabEnabled(ctf: Int): Boolean {
        if (ctf !in validTabs) return false
        if (ctf == TAB_HOME && !_homeTabEnabled.value) return false
        // Tabs not in the map default to enabled.
        return _tabEnabledMap.value[ctf] ?: true
    }

    /**
     * The order is fixed (home, shelf, welfare, mine), and show positions index into it.
     */
    private fun visibleTabs(): List<Int> = buildList {
        if (_homeTabEnabled.value) add(TAB_HOME)
        add(TAB_SHELF)
        add(TAB_WELFARE)
        add(TAB_MY_CLASS)
    }.filter { isTabEnabled(it) }

    /** 应用内下载 APK；已有记录但未在下载时清理残留文件并重置状态 */
    private fun downloadApk(context: Context, url: String) {
        if (apkDownloader == null) {
            apkDownloader = ApkCache(context.applicationContext, okHttpClient)
        }
        val downloader = apkDownloader!!
        val latestVersion = _versionCheckState.value?.latestVersion ?: ""
        // The key joins the version name, or "update" when it is blank, with the URL hash in hex,
        // so a different URL for the same version gets its own files.
        val fileKey = downloader.fileNameFor(if (latestVersion.isBlank()) "update" else latestVersion) +
            "_" + Integer.toHexString(url.hashCode())
        // A leftover partial download that is not downloading causes its files to be cleared and
        // the state to be reset, with no new download started.
        val tempFile = File(downloader.context.cacheDir, downloader.fileNameFor(fileKey) + ".apk.tmp")
        if (isDownloading.value || tempFile.exists()) {
            // A running download is left alone; only a stale temp file with no download running
            // gets cleared below.
            if (isDownloading.value) return
            downloader.fileFor(fileKey).takeIf { it.exists() }?.delete()
            tempFile.takeIf { it.exists() }?.delete()
            _downloadState.value = DownloadResult.Idle
            return
        }
        // Set before launching, so a second tap before the first emission returns early above.
        isDownloading.value = true
        viewModelScope.launch {
            ApkDownloader(downloader, fileKey, url).download().collect { state ->
                _downloadState.value = state
                // A finished APK is handed to the installer (DispatchingCollector kind 2).
                if (state is Success) {
                    isDownloading.value = false
                    // Hands the finished file to the installer after clearing the flag, so a later
                    // tap can download again.
                    downloader.install(state.file)
                } else if (state is Failed) {
                    isDownloading.value = false
                }
            }
        }
    }
}
