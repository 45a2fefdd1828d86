/*
 * Hosts the app's Compose root behind a splash screen and drives two ad flows: a per-tab
 * interstitial countdown and a rewarded-ad preload. Tab changes, lifecycle callbacks and
 * refreshTimerState decide whether startTimer runs one countdown coroutine in lifecycleScope. When
 * the countdown expires, loadInterstitialAd fetches a placement, loads the ad and shows it.
 * Mutable flags (activeCpIndex, mainTabActive, adLoading, adShowing, timerCpIndex,
 * intervalSeconds) are shared by these methods, and checkTimerBlockReason re-reads them at each
 * stage, so backgrounding, a tab switch or a changed interval drops a pending show. The rewarded
 * preload waits for a code id in prefs and skips itself while a load is running or a cached ad is
 * ready.
 */
package com.fendano.ysmfxs

import app.account.UserRepository
import app.ads.AdCallback
import app.ads.AdPlacementRepository
import app.ads.AdType
import app.ads.GroMoreAdManager
import app.ads.RewardedAdPromptManager
import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.mutableStateOf
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.support.AppLog
import com.zalratec.app.feature.main.MainViewModel
import com.zq.zqbao.feature.fuli.FuliRepository
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import music.BgMusicManager
import app.di.DesktopWidgetTarget
import app.di.MainScreenContent
import app.di.PrivacyAgreeAction
import app.di.parseDesktopWidgetIntent
import app.settings.AppPreferences
import app.theme.ThemePreferences
import app.theme.ThemeViewModel
import app.theme.ThemeViewModelFactory
import app.theme2.AppThemeProvider

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    @Inject
    lateinit var prefs: AppPreferences

    @Inject
    lateinit var bgMusicManager: BgMusicManager

    @Inject
    lateinit var rewardedAdPromptManager: RewardedAdPromptManager

    @Inject
    lateinit var adPlacementRepository: AdPlacementRepository

    @Inject
    lateinit var advHelper: GroMoreAdManager

    @Inject
    lateinit var fuliRepository: FuliRepository

    @Inject
    lateinit var themeRepository: ThemePreferences

    @Inject
    lateinit var userRepository: UserRepository

    val mainViewModel: MainViewModel by viewModels()
    /**
     * The factory lambda runs lazily on first access, which happens in setContent and onStart
     * after super.onCreate has injected themeRepository.
     */
    val themeViewModel: ThemeViewModel by viewModels { ThemeViewModelFactory(themeRepository) }

    /**
     * The single interstitial countdown; startTimer replaces it and stopTimer cancels it.
     */
    private var timerJob: Job? = null
    /**
     * Selected main tab index, null until onMainTabChanged is first called; getBlockReason treats
     * null as blocked.
     */
    var activeCpIndex: Int? = null
    /**
     * When false, refreshTimerState stops the timer and a running countdown ends at its next
     * check.
     */
    var mainTabActive = false
    /**
     * The tab and interval the current countdown was started with, which startTimer compares to
     * reuse a matching job; stopTimer resets them to null and 0.
     */
    private var timerCpIndex: Int? = null
    private var intervalSeconds = 0
    /**
     * Prevents overlapping loadInterstitialAd calls; cleared in its finally and by stopTimer.
     */
    private var adLoading = false
    /**
     * True from showInterstitial until the fail or close callback. Timer checks report it as a
     * block, so the countdown ends while an ad is on screen.
     */
    var adShowing = false
    private var rewardedJob: Job? = null
    /**
     * Code id of the last rewarded preload, checked with isAdReady so a ready ad is not loaded
     * again.
     */
    var rewardedCodeId: String? = null
    var rewardedLoading = false
    /**
     * Holds the pending desktop-widget target; DeepLinkNavigator clears it once handled.
     */
    val splashReady = mutableStateOf<DesktopWidgetTarget?>(null)
    /** Set by ComposeReadyCoroutine once the root content is composed. */
    val composeReady = mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Installed before super.onCreate; the splash stays on screen until the root content is
        // composed (composeReady).
        val splashScreen = installSplashScreen()
        splashScreen.setKeepOnScreenCondition {
            // 首页未就绪前保持 SplashScreen，避免 UI 跳动
            !composeReady.value
        }
        super.onCreate(savedInstanceState)

        // The parsed widget target is published for the composed UI to act on, including on the
        // first launch.
        splashReady.value = parseDesktopWidgetIntent(intent)
        // Volume keys then adjust the media stream rather than the ringer.
        setVolumeControlStream(AudioManager.STREAM_MUSIC)
        enableEdgeToEdge()

        // The Fuli prefetch runs only if privacy was already agreed at this point.
        lifecycleScope.launch { this@MainActivity.preloadFuliCheck() }
        lifecycleScope.launch {
            // Waits up to 30 s for a code id; on timeout no startup rewarded preload happens.
            if (this@MainActivity.waitForCodeId()) preloadRewardedAd("startup")
        }
        setContent {
            // The root: the theme from ThemeViewModel around MainScreenContent (privacy dialog,
            // then the nav graph and the global dialogs).
            AppThemeProvider.ProvideThemeFromViewModel(themeViewModel) {
                MainScreenContent(this@MainActivity).Content()
            }
        }
    }

    override fun onDestroy() {
        // The timer is cancelled before teardown; background music is released only when
        // finishing, so recreation such as rotation keeps the player.
        stopTimer("activity_destroy")
        super.onDestroy()
        if (isFinishing) {
            bgMusicManager.release()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later intent reads see the new launch; re-parsing lets a widget tap
        // reach an already running activity.
        setIntent(intent)
        splashReady.value = parseDesktopWidgetIntent(intent)
    }

    override fun onStart() {
        super.onStart()
        mainViewModel.onActivityStart(this, themeViewModel, false)
        mainViewModel.listenRunningAppChanges()
        mainViewModel.syncAppConfigIfNeeded()
        // Restarts the countdown on returning to the foreground, only if a tab has been reported
        // and the main tabs are showing.
        activeCpIndex?.let { cp ->
            if (mainTabActive) {
                val interval = prefs.getCpInterval(cp)
                val reason = getBlockReason(cp)
                AppLog.d("主Tab插屏前台恢复检查: cpIndex=$cp interval=${interval}s cpTabs=${prefs.getCpTabs()} fk=${prefs.getFk()} advCpTime=${prefs.getAdvCpTime()} showInterstitial=${prefs.getShowInterstitial()} placementBlocked=${reason ?: ""}")
                // return@let skips the "not started" log once a timer is started.
                if (interval > 0 && reason == null) { startTimer(cp, interval); return@let }
                AppLog.d("主Tab插屏前台恢复不启动: cpIndex=$cp interval=${interval}s blocked=${reason ?: ""}")
            }
        }
    }

    override fun onStop() {
        // The countdown never runs in the background; a fresh one starts in onStart.
        stopTimer("activity_stop")
        mainViewModel.cancelRunningAppListener()
        super.onStop()
    }

    /**
     * Gates, in order: privacy agreed, autoLoadAdv equal to "1" after trimming, no load in
     * progress, and no ready cached ad for rewardedCodeId.
     */
    fun preloadRewardedAd(reason: String) {
        if (!prefs.isPrivacyAgreed()) {
            AppLog.d("主入口激励视频预加载跳过: reason=$reason privacy_not_agreed")
            return
        }
        if (prefs.getAutoLoadAdv().trim() != "1") {
            AppLog.d("主入口激励视频预加载跳过: reason=$reason autoLoadAdv=${prefs.getAutoLoadAdv()}")
            return
        }
        // The job check covers the moment before the new coroutine sets rewardedLoading.
        if ((rewardedJob?.isActive == true) || rewardedLoading) {
            AppLog.d("主入口激励视频预加载复用进行中任务: reason=$reason")
            return
        }
        // Null and blank cached ids both become empty and fall through to a new load.
        val cachedCodeId = rewardedCodeId?.trim().orEmpty()
        if (cachedCodeId.isNotEmpty() && advHelper.isAdReady(AdType.REWARDED, cachedCodeId)) {
            AppLog.d("主入口激励视频预加载跳过: 已有可用缓存 codeId=$cachedCodeId reason=$reason")
            return
        }

        rewardedJob = lifecycleScope.launch {
            val start = System.currentTimeMillis()
            try {
                AppLog.d("主入口激励视频预加载开始: reason=$reason")
                rewardedLoading = true
                // The code id is re-read at load time and stored even when blank; a blank id gives
                // loaded=false without calling loadAd.
                val code = prefs.getCodeId()?.trim()
                rewardedCodeId = code
                val loaded = !code.isNullOrBlank() &&
                    advHelper.loadAd(AdType.REWARDED, code)
                AppLog.d("主入口激励视频预加载完成: reason=$reason ok=$loaded codeId=$code costMs=${System.currentTimeMillis() - start}")
            } catch (e: Exception) {
                AppLog.e("主入口激励视频预加载异常: reason=$reason costMs=${System.currentTimeMillis() - start}", e)
            } finally {
                rewardedLoading = false
            }
        }
    }

    /**
     * Polls prefs every 300 ms for up to 30 s. If the id appears after 1 s, the polls at 300, 600
     * and 900 ms fail and the one at about 1200 ms returns true. Cancelling the calling scope ends
     * the wait.
     */
    suspend fun waitForCodeId(): Boolean {
        if (!prefs.getCodeId().isNullOrBlank()) return true
        val deadline = System.currentTimeMillis() + 30_000L
        while (System.currentTimeMillis() < deadline) {
            delay(300)
            if (!prefs.getCodeId().isNullOrBlank()) return true
        }
        return false
    }

    /** Runs PrivacyAgreeAction once the user agrees to the privacy terms. */
    suspend fun agreePrivacy() {
        PrivacyAgreeAction(this).invoke()
    }

    /** Called by the main screen when its selected tab changes; the tab's interstitial timer follows it. */
    fun onMainTabChanged(cpIndex: Int) {
        activeCpIndex = cpIndex
        AppLog.d("主Tab插屏当前CpIndex变更: cpIndex=$cpIndex mainTabActive=$mainTabActive")
        // The tab change alone can restart or stop the countdown for the new tab.
        refreshTimerState("tab_index")
    }

    /** Back on the main tabs sends the app to the background instead of closing it. */
    fun minimize() {
        moveTaskToBack(true)
    }

    /** Opens the support contact from the account-disabled dialog (the same page as "联系客服"). */
    fun openCustomerService() {
        com.zalratec.app.feature.main.openCustomerService(this)
    }

    /** Preloads after the root content is composed, once privacy is agreed. */
    fun preloadAdsIfAgreed() {
        if (!prefs.isPrivacyAgreed()) return
        preloadInterstitialAd()
    }

    /** The rewarded preload under the name ComposeReadyCoroutine uses. */
    fun preloadFloorRewardedAd(reason: String) = preloadRewardedAd(reason)

    /** Loads the active main tab's interstitial ahead of its timer (flowType 113 + cpIndex). */
    fun preloadInterstitialAd() {
        val cpIndex = activeCpIndex ?: return
        if (!prefs.isPrivacyAgreed() || getBlockReason(cpIndex) != null) return
        lifecycleScope.launch {
            // A null result or a 10 s timeout ends the preload silently.
            val data = withTimeoutOrNull(10000) { adPlacementRepository.fetchPlacement(113 + cpIndex) } ?: return@launch
            // Uses the first placement's id and falls back to the scene's id; the load result is
            // ignored because this only warms the cache.
            val placementId = data.placements?.firstOrNull()?.placementId ?: data.scene?.placementId
            if (!placementId.isNullOrBlank() && !advHelper.isAdReady(AdType.INTERSTITIAL, placementId)) {
                advHelper.loadAd(AdType.INTERSTITIAL, placementId)
            }
        }
    }

    /**
     * Starts its own coroutine, so the caller in onCreate returns at once.
     */
    private fun preloadFuliCheck() {
        if (!prefs.isPrivacyAgreed()) return
        lifecycleScope.launch {
            fuliRepository.prefetchFuliPage()
        }
    }

    /**
     * Three checkpoints: configuration blocks before the placement request, then full timer checks
     * after the placement arrives and again after the ad loads. Each stage can take seconds. For
     * cpIndex 2 the flowType is 115.
     */
    suspend fun loadInterstitialAd(
        cpIndex: Int,
        interval: Int
    ) {
        val blockReason = getBlockReason(cpIndex)
        if (blockReason != null) {
            AppLog.d("主Tab插屏请求广告位前跳过: cpIndex=$cpIndex, reason=$blockReason")
            return
        }

        if (adLoading || adShowing) {
            AppLog.d("主Tab插屏加载跳过: cpIndex=$cpIndex loading=$adLoading showing=$adShowing")
            return
        }

        // Set before try so the finally clears it on every return and on cancellation.
        adLoading = true
        val flowType = 113 + cpIndex
        try {
            AppLog.d("主Tab插屏开始请求广告位: cpIndex=$cpIndex, interval=${interval}s, flowType=$flowType")
            val data = withTimeoutOrNull(10000) {
                adPlacementRepository.fetchPlacement(flowType)
            }

            if (data == null) {
                AppLog.d("主Tab插屏广告位请求失败或超时: cpIndex=$cpIndex, flowType=$flowType, timeout=10000ms")
                return
            }

            val placementId = data.placements?.firstOrNull()?.placementId ?: data.scene?.placementId
            if (placementId.isNullOrBlank()) {
                AppLog.d("主Tab插屏广告位为空: cpIndex=$cpIndex, flowType=$flowType")
                return
            }
            AppLog.d("主Tab插屏广告位返回: cpIndex=$cpIndex, flowType=$flowType, codeId=$placementId")

            // The user may have switched tab, left the screen or changed settings during the
            // placement request of up to 10 s.
            val postRequestBlockReason = checkTimerBlockReason(cpIndex, interval)
            if (postRequestBlockReason != null) {
                AppLog.d("主Tab插屏广告位返回后跳过: cpIndex=$cpIndex, reason=$postRequestBlockReason")
                return
            }

            val preloaded = advHelper.isAdReady(AdType.INTERSTITIAL, placementId)
            if (preloaded) {
                AppLog.d("主Tab插屏使用已缓存广告: cpIndex=$cpIndex, codeId=$placementId")
            } else {
                AppLog.d("主Tab插屏开始加载SDK广告: cpIndex=$cpIndex, flowType=$flowType, codeId=$placementId")
                // A 15 s timeout counts as a failed load.
                val loaded = withTimeoutOrNull(15000) { advHelper.loadAd(AdType.INTERSTITIAL, placementId) } ?: run {
                    AppLog.d("主Tab插屏加载超时: cpIndex=$cpIndex, flowType=$flowType, codeId=$placementId, timeout=15000ms")
                    false
                }
                if (!loaded) {
                    AppLog.d("主Tab插屏加载结果为false: cpIndex=$cpIndex, flowType=$flowType")
                    return
                }
            }

            val postLoadBlockReason = checkTimerBlockReason(cpIndex, interval)
            if (postLoadBlockReason != null) {
                AppLog.d("主Tab插屏加载后跳过展示: cpIndex=$cpIndex, reason=$postLoadBlockReason")
                return
            }
            // adLoading clears in finally right after this call returns, while adShowing stays
            // true until the ad's callbacks run.
            showInterstitial(cpIndex, flowType, placementId)
        } finally {
            adLoading = false
        }
    }

    /**
     * Configuration-only checks, first match wins: getFk() == 1, then a null index, then a
     * non-positive interval. Tab 1 with interval 0 gives "cpTab_off(cpIndex=1,interval=0)".
     */
    private fun getBlockReason(cpIndex: Int?): String? {
        if (prefs.getFk() == 1) return "review_mode_fk"
        if (cpIndex == null) return "cpIndex_null"
        val interval = prefs.getCpInterval(cpIndex)
        if (interval <= 0) return "cpTab_off(cpIndex=$cpIndex,interval=$interval)"
        return null
    }

    /**
     * Runtime checks used by the countdown and by loadInterstitialAd, first match wins. If a timer
     * started at 30 s and prefs now hold 60, it returns "interval_changed(latest=60,timer=30)", so
     * the old timer stops.
     */
    fun checkTimerBlockReason(cpIndex: Int, interval: Int): String? {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return "activity_not_resumed(${lifecycle.currentState})"
        if (!mainTabActive) return "main_tab_surface_inactive"
        if (activeCpIndex != cpIndex) return "cpIndex_changed(active=$activeCpIndex,timer=$cpIndex)"
        getBlockReason(cpIndex)?.let { return it }
        val latest = prefs.getCpInterval(cpIndex)
        if (latest != interval) return "interval_changed(latest=$latest,timer=$interval)"
        if (adShowing) return "interstitial_showing"
        return null
    }

    private fun showInterstitial(cpIndex: Int, flowType: Int, codeId: String) {
        adShowing = true
        AppLog.d("主Tab插屏开始展示: source=timer cpIndex=$cpIndex, flowType=$flowType, codeId=$codeId")
        advHelper.showInterstitial(
            this,
            object : AdCallback {
                // A successful show leaves adShowing true; only the fail or close callback clears
                // it.
                override fun onSuccess() {}

                override fun onFail(code: Int, message: String) {
                    AppLog.d("主Tab插屏展示失败: cpIndex=$cpIndex, flowType=$flowType, codeId=$codeId")
                    adShowing = false
                }
            },
            {
                AppLog.d("主Tab插屏关闭: cpIndex=$cpIndex, flowType=$flowType, codeId=$codeId")
                adShowing = false
            }
        )
    }

    /**
     * A running job with the same tab and interval is kept; any other case cancels it and launches
     * a new one.
     */
    private fun startTimer(cpIndex: Int, interval: Int) {
        if (timerJob?.isActive == true && timerCpIndex == cpIndex && intervalSeconds == interval) {
            AppLog.d("主Tab插屏计时器复用: cpIndex=$cpIndex, interval=${interval}s, timerCpIndex=$timerCpIndex, activeCpIndex=$activeCpIndex")
            return
        }
        stopTimer("restart")
        timerCpIndex = cpIndex
        intervalSeconds = interval
        // Each round counts down in slices of at most 1 s, so blocks are noticed within about a
        // second. With interval 30, the target is 30000 ms, waited in 1000 ms steps. The suspend
        // call to loadInterstitialAd finishes before the next round starts its count.
        val job = lifecycleScope.launch {
            AppLog.d("主Tab插屏计时器启动: cpIndex=$cpIndex, interval=${interval}s, active=$mainTabActive, blocked=${getBlockReason(cpIndex) ?: ""}")
            while (true) {
                val intervalMs = interval * 1000L
                val startedAt = System.currentTimeMillis()
                while (true) {
                    val block = checkTimerBlockReason(cpIndex, interval)
                    if (block != null) {
                        AppLog.d("主Tab插屏计时器停止: cpIndex=$cpIndex, reason=$block, active=$mainTabActive timerCpIndex=$timerCpIndex")
                        // The job is ending by itself, so the tab marker is cleared to match.
                        timerCpIndex = null
                        return@launch
                    }
                    val elapsed = System.currentTimeMillis() - startedAt
                    if (elapsed >= intervalMs) break
                    delay((intervalMs - elapsed).coerceAtMost(1000L))
                }
                AppLog.d("主Tab插屏计时器触发: cpIndex=$cpIndex, interval=${interval}s")
                loadInterstitialAd(cpIndex, interval)
            }
        }
        // A normal return passes a null throwable and logs nothing; cancellation by stopTimer
        // passes a CancellationException and is logged.
        job.invokeOnCompletion { throwable ->
            if (throwable != null) AppLog.d("主Tab插屏计时器异常: cpIndex=$cpIndex, interval=${interval}s, cancelled=${job.isCancelled}, error=${throwable.message ?: ""}")
        }
        timerJob = job
    }

    /**
     * Works whether or not a timer runs.
     */
    private fun stopTimer(reason: String) {
        if (timerJob?.isActive == true) {
            AppLog.d("主Tab插屏计时器停止: reason=$reason activeCpIndex=$activeCpIndex timerCpIndex=$timerCpIndex interval=${intervalSeconds}s loading=$adLoading showing=$adShowing")
        } else {
            AppLog.d("主Tab插屏计时器无需停止: reason=$reason activeCpIndex=$activeCpIndex timerCpIndex=$timerCpIndex interval=${intervalSeconds}s")
        }
        timerJob?.cancel()
        timerJob = null
        timerCpIndex = null
        intervalSeconds = 0
        // adLoading is cleared without waiting for the cancelled load to reach its finally;
        // adShowing is left for the ad's own callbacks.
        adLoading = false
    }

    /**
     * The countdown runs only if the main tabs are active, the index is known, the interval is
     * positive and getBlockReason finds nothing. With tab 0, interval 45 and getFk() not 1,
     * startTimer(0, 45) runs and reuses a matching job. The resumed state is not checked here; the
     * countdown loop checks it.
     */
    fun refreshTimerState(reason: String) {
        val current = activeCpIndex
        val interval = current?.let { prefs.getCpInterval(it) } ?: 0
        val blocked = getBlockReason(current)
        val shouldRun = mainTabActive && current != null && interval > 0 && blocked == null
        AppLog.d("主Tab插屏状态更新: reason=$reason active=$mainTabActive cpIndex=$current interval=${interval}s cpTabs=${prefs.getCpTabs()} fk=${prefs.getFk()} advCpTime=${prefs.getAdvCpTime()} showInterstitial=${prefs.getShowInterstitial()} placementBlocked=${blocked ?: ""} shouldRun=$shouldRun currentJobActive=${timerJob?.isActive == true}")
        if (!shouldRun) {
            stopTimer("inactive_or_zero_interval/$reason")
        } else {
            startTimer(current, interval)
        }
    }
}
