/*
 * Runs the splash screen's startup. doInit uses a cached token or fetches one, starts splash ad
 * loading and a user fetch without awaiting them, reports device info, awaits settings, then waits
 * out a minimum display window before ending the page if no ad is in progress. loadSplashAd waits
 * for the ad SDK, fetches placement config, derives fk, caches tab and position preferences, then
 * either skips or loads the ad on the Main thread. uiState, loadStatus and the one-shot loadJob
 * are shared across these coroutines, and loadJob lets the waiting step resume as soon as the
 * first outcome is known.
 */
package com.zq.zqbao.feature.splash

import android.app.Activity
import android.app.Application
import android.view.ViewGroup
import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads.AdPlacementRepository
import app.ads.AdType2
import app.ads.GroMoreAdManager
import app.account.UserRepository
import config.DeviceConstants
import app.compose.dispatch.EventReporter
import app.compose.dispatch.UserAgents
import app.device2.DeviceInfoCollector
import app.settings.AppPreferences
import app.support.AppLog
import com.zq.zqbao.data.remote.model.resolvedPlacementGroupItems
import com.zq.zqbao.data.remote.model.shouldShowBottomTab
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SplashAdViewModel(
    @JvmField val application: Application,
    private val prefs: AppPreferences,
    @JvmField val userRepository: UserRepository,
    private val deviceInfoRepository: DeviceInfoCollector,
    @JvmField val eventTracker: EventReporter,
    private val advRequest: AdPlacementRepository,
    @JvmField val advHelper: GroMoreAdManager,
) : ViewModel() {

    /**
     * Page phase. doInit treats Loading, Showing and Done as already started, and every path that
     * ends the page moves it to Done only when it is neither Done nor Showing.
     */
    internal val uiState = MutableStateFlow<SplashState>(SplashIdleState)
    val uiStateFlow: StateFlow<SplashState> = uiState.asStateFlow()

    /**
     * Progress in 0..1, written only through setProgress so it never moves backwards; every path
     * that sets Done first fills it to 1.
     */
    private val progressState = MutableStateFlow(0f)
    val progressFlow: StateFlow<Float> = progressState.asStateFlow()


    private val readyState = MutableStateFlow(false)


    /**
     * Checking while the placement is resolved, Loading once a codeId is found; isLoadingOrShowing
     * reads it to decide whether doInit's fallback may end the page.
     */
    internal var loadStatus: AdLoadState = AdLoadState.Idle
    /**
     * Completed at most once per doInit run, with Load when a codeId is found or with the
     * Skip/Fail passed to updateStatus; later completions are ignored by the isCompleted guard.
     */
    internal var loadJob: CompletableDeferred<SplashAction>? = null

    /** Set once the splash flow has been started (SplashAttachActivity), so it starts only once. */
    @JvmField
    var adShown = false

    /**
     * Held weakly, so get() can return null, and that null is passed on to showSplashAd.
     */
    @JvmField
    var activityRef: WeakReference<Activity>? = null

    /** The preferences, for the OAID and token steps. */
    val preferences: AppPreferences get() = prefs

    fun getDeviceInfoRepository(): DeviceInfoCollector = deviceInfoRepository


    /**
     * 初始化流程：token 已就绪则直接加载开屏广告，否则先 track 获取 token；
     * token 就绪后上报设备信息并拉取配置，最后确保启动页最低展示时间。
     */
    suspend fun doInit() {
        // A second call while a run is active or after the page ended returns without resetting
        // state.
        if (uiState.value is SplashLoadingState || uiState.value is SplashDoneState || uiState.value is SplashShowingState) {
            return
        }
        uiState.value = SplashLoadingState

        // 重置加载状态
        loadStatus = AdLoadState.Idle
        // A fresh deferred each run, so ensureMinimumDisplay waits on this run's outcome and not a
        // stale one.
        loadJob = CompletableDeferred()

        // The minimum display window is measured from here, so time spent on track and settings
        // counts toward it.
        val startTime = System.currentTimeMillis()
        var tokenReady = false

        try {

            viewModelScope.launch {

            }

            val existingToken = prefs.token()
            // With a token, the ad load and user fetch run concurrently and are not awaited;
            // doInit goes straight on to device info and settings.
            if (!existingToken.isNullOrBlank()) {
                tokenReady = true
                loadStatus = AdLoadState.Checking
                // token 已就绪，并行加载开屏广告 & 拉取用户信息
                viewModelScope.launch {
                    loadSplashAd()
                }
                viewModelScope.launch(Dispatchers.IO) {
                    userRepository.fetchUserInfo()
                }

                tokenReady = true

            } else {
                // token 未就绪，track 获取 token + userId
                tokenReady = withContext(NonCancellable) { trackAndCacheToken() }
                if (tokenReady) {
                    loadStatus = AdLoadState.Checking
                    viewModelScope.launch {
                        loadSplashAd()
                    }
                } else {
                    // Skip does not end the page by itself; status becomes Skipped, so the
                    // fallback after ensureMinimumDisplay ends it.
                    skipSplash("track 接口失败，跳过开屏广告")
                }
            }

            // 仅 token 就绪时上报设备信息并拉取配置
            if (tokenReady) {
                // The same cached IP is used by trackAndCacheToken; it may be null here.
                val cachedTicket = prefs.ip()
                AppLog.d("上报设备信息，使用缓存IP: $cachedTicket")
                viewModelScope.launch {
                    deviceInfoRepository.reportDeviceInfo(cachedTicket)
                }
                // Awaited inline; a failure is only logged and startup continues.
                val configResult = userRepository.fetchSettings()
                if (configResult.isFailure) {
                    AppLog.d("config 接口失败: ${configResult.exceptionOrNull()?.message}，降级继续")
                }
            }
        } catch (e: Exception) {
            AppLog.e("doInit 异常: ${e.message}")
            // Only a failure before a token exists ends the page here; once a token is ready the
            // ad path owns the outcome.
            if (!tokenReady) {
                updateStatus(
                    AdLoadState.Skipped,
                    "doInit 异常且 token 未就绪，跳过开屏广告",
                    adShown = true,
                    SplashAction.Skip
                )
            }
        }

        // 确保启动页最低展示时间
        ensureMinimumDisplay(startTime)

        // 兜底：确保 loading 状态能正确退出
        if (!isLoadingOrShowing && uiState.value !is SplashDoneState && uiState.value !is SplashShowingState) {
            // Reached when status is Idle, Checking, Skipped or Failed, e.g. track failed →
            // Skipped → Done. Under Loading or Showing the ad callbacks end the page instead.
            completeProgress()

            uiState.value = SplashDoneState
        } else if (isLoadingOrShowing) {
            // 正在 loading 或 showing → 不做操作
        }
    }

    /**
     * 通过 track 获取 token 并缓存
     * - true → token 已缓存
     * - false → track 失败
     */
    suspend fun trackAndCacheToken(): Boolean {
        // 快速路径：token 已缓存则直接返回
        val token = prefs.token()

        // Fast path: a cached token skips the track request entirely.
        if (!token.isNullOrEmpty()) return true

        val trackIp = prefs.ip() ?: ""
        AppLog.d("track 使用缓存IP: $trackIp")
        // trim drops the space when Build.MODEL is empty.
        val uaBuild = "${Build.BRAND} ${Build.MODEL}".trim()
        val uaIp = UserAgents.getUserAgent(userRepository.applicationContext)
        val result = userRepository.submitTrack(
            uaBuild,
            DeviceConstants.DEVICE,
            trackIp,
            uaIp,
            DeviceConstants.VERSION,
            1
        )

        if (result.isFailure) {
            AppLog.e("track 失败: ${result.exceptionOrNull()?.message}")
            return false
        }

        // The result is a success at this point, so the value is read directly.
        val response = result.getOrNull()!!
        prefs.saveTokens(response.accessToken, response.refreshToken)
        val u = response.user
        // Missing optional profile fields are stored as empty strings.
        prefs.saveUser(u.id, u.uid, u.account, u.name ?: "", u.avatar ?: "", u.code ?: "")
        userRepository.saveTrackedUser(response)
        AppLog.i("track 成功，token 与 userId=${response.user.id} 已缓存")
        return true
    }

    /**
     * 开屏广告加载：等待 SDK 就绪 → 获取广告位配置 → 在 Main 线程加载广告
     */
     suspend fun loadSplashAd() {
         // 竞态保护：启动页已进入主页则不再请求新的开屏广告位
         if (uiState.value is SplashDoneState) {
             // Checked before any network work so a page already on the home screen never requests
             // a placement.
             updateStatus(
                 AdLoadState.Skipped,
                 "启动页已进入主页，跳过开屏广告位请求",
                 adShown = false,
                 SplashAction.Skip
             )
             return
         }

         // token 检查
         val token = prefs.token()
         if (token.isNullOrBlank()) {
             updateStatus(
                 AdLoadState.Skipped,
                 "token 未就绪，跳过开屏广告",
                 adShown = false,
                 SplashAction.Skip
             )
             return
         }

         // 等待 GroMore SDK 就绪（最多 3 秒）
         val ready = try {
             // A timeout yields null and any thrown error yields false; both fail the load with
             // adShown = true, which ends the page at once.
             withTimeoutOrNull(3000L) { advHelper.waitSdkReady() } ?: false
         } catch (e: Exception) {
             false
         }
         AppLog.d(">>> loadSplashAdFlow: awaitReady 结果=$ready <<<")
         if (!ready) {
             updateStatus(
                 AdLoadState.Failed, "GroMore SDK 未就绪，开屏广告加载失败", adShown = true,
                 SplashAction.Fail
             ); return
         }

         // 获取广告位配置
         val adsData = advRequest.requestAd(
             adType = AdType2.SPLASH,
             sceneId = "home_splash"
         )
         if (adsData == null) {
             updateStatus(
                 AdLoadState.Failed,
                 "开屏广告位配置获取失败",
                 adShown = true,
                 SplashAction.Fail
             )
             return
         }

         // 竞态保护：请求返回时用户可能已进主页
         if (uiState.value is SplashDoneState) {
             updateStatus(
                 AdLoadState.Skipped,
                 "启动页已进入主页，放弃已返回的开屏广告位配置",
                 adShown = false,
                 SplashAction.Skip
             )
             return
         }

         // 计算 fk：服务端返回优先，兜底用版本匹配
         val currentVersion = DeviceConstants.VERSION
         // True when any placement's appVersion equals the running version; null placements give
         // false.
         val matched = adsData.placements?.any { p ->
             p.appVersion == currentVersion
         } ?: false

         // A server fk of 0 or 1 is used as is; any other value falls back to the version match,
         // e.g. fk = 2 with a matching placement gives 1, without one gives 0.
         val fk = if (adsData.fk == 0 || adsData.fk == 1) {
             adsData.fk
         } else {
             if (matched) 1 else 0
         }

         // 写入 fkCache
         prefs.updateFkCache(fk, "splash/home_splash", adsData.effectiveRole)

         val tabs = adsData.resolvedPlacementGroupItems()
         prefs.saveAdPlacementHidden(tabs)

         val shouldShow = adsData.shouldShowBottomTab(0, fk)
         prefs.setBottomTab(shouldShow)

         prefs.setAdShowPosition(adsData.showPosition)

        AppLog.i(
            "fk 检查: currentVersion=$currentVersion, matched=$matched, " +
                    "serverFk=${adsData.fk}, fk=$fk, tokenRole=${adsData.tokenRole}, " +
                    "effectiveRole=${adsData.effectiveRole}, fkSource=${adsData.fkSource ?: ""}, " +
                    "bottomHomeTabVisible=$shouldShow, showPosition=${adsData.showPosition}, " +
                    "bottomTabVisibility=${adsData.resolvedPlacementGroupItems()}"
        )

        // fk = 1 skips the ad without ending the page; doInit's fallback ends it after the wait.
        if (fk == 1) {
            updateStatus(
                AdLoadState.Skipped,
                "fk=1，跳过开屏广告加载",
                adShown = false,
                SplashAction.Skip
            )
            return
        }

        // Only the exact string "1" enables the splash ad; null or any other value skips.
        if (adsData.splashOpen != "1") {
            AppLog.w("服务端关闭了开屏广告（splashOpen=${adsData.splashOpen}），跳过广告加载")
            updateStatus(
                AdLoadState.Skipped,
                "服务端关闭开屏广告",
                adShown = false,
                SplashAction.Skip
            )
            return
        }

        // Prefers the first placement's id and falls back to the scene's placementId.
        val placement = adsData.placements?.firstOrNull()
        val codeId = placement?.placementId ?: adsData.scene?.placementId
        if (codeId.isNullOrEmpty()) {
            updateStatus(
                AdLoadState.Failed,
                "开屏广告位 codeId 为空",
                adShown = true,
                SplashAction.Fail
            )
            return
        }

        AppLog.i("开屏广告位获取成功，codeId=$codeId，开始加载广告")
        loadStatus = AdLoadState.Loading
        // Completing with Load releases ensureMinimumDisplay early, and Loading makes
        // isLoadingOrShowing true so doInit's fallback leaves the page open.
        loadJob?.let { if (!it.isCompleted) it.complete(SplashAction.Load) }

        try {

            // The ad load is run on the Main thread; SplashLoadListener moves the page to Showing
            // or ends it.
            withContext(Dispatchers.Main) { LoadSplashAd(this@SplashAdViewModel, codeId).run() }

        } catch (e: Exception) {
            AppLog.e("开屏广告加载异常: ${e.message}")

            // Any exception from the Main-thread load fails and ends the page.
            updateStatus(
                AdLoadState.Failed, "开屏广告加载异常: ${e.message}", adShown = true,
                SplashAction.Fail
            )
        }
    }

    /**
     * Puts the loaded splash ad into the screen's container (the AndroidView shown while Showing).
     * A failed show, or the ad's close, ends the page.
     */
    fun placePendingBottomAdIfNeeded(container: ViewGroup) {
        // Runs only in Showing, and a repeat call with the same container does nothing; a
        // different container triggers another show.
        if (loadStatus != AdLoadState.Showing || placedContainer === container) return
        placedContainer = container
        // The trailing callback ends the page: Skipped, progress full, Done.
        advHelper.showSplashAd(container, activityRef?.get(), SplashShowListener(this)) {
            loadStatus = AdLoadState.Skipped
            completeProgress()
            uiState.value = SplashDoneState
        }
    }

    private var placedContainer: ViewGroup? = null

    /**
     * Skips without ending the page, leaving that to doInit's fallback.
     */
    fun skipSplash(reason: String) {
        updateStatus(AdLoadState.Skipped, reason, adShown = false, SplashAction.Skip)
    }

    /** 将进度条拉满 */
    internal fun completeProgress() {
        setProgress(1f)
    }

    /**
     * 更新 loadStatus 并回传处理结果；adShown 为 true 时结束启动页进入主页。
     */
    internal fun updateStatus(status: AdLoadState, message: String, adShown: Boolean, action: SplashAction) {
        // The adShown parameter shadows the field of the same name; the field is not changed here.
        this.loadStatus = status
        AppLog.d(message)
        loadJob?.let { if (!it.isCompleted) it.complete(action) }
        // true ends the page unless it is already Done or Showing; false leaves the exit to
        // doInit's fallback.
        if (adShown) {
            if (uiState.value !is SplashDoneState && uiState.value !is SplashShowingState) {
                completeProgress()
                uiState.value = SplashDoneState
            }
        }
    }

    /**
     * Loading or Showing means the ad path will end the page itself.
     */
    internal val isLoadingOrShowing: Boolean
        get() = loadStatus == AdLoadState.Loading || loadStatus == AdLoadState.Showing

    /** 设置启动进度（0-1），只增不减 */
    internal fun setProgress(value: Float) {
        // E.g. 1.5 is clamped to 1; 0.3 after 0.5 is ignored because only larger values are
        // stored.
        val clamped = value.coerceIn(0f, 1f)
        if (clamped > progressState.value) {
            progressState.value = clamped
        }
    }

    companion object {
        /**
         * Upper bound on how long doInit waits for a placement outcome, counted from the start of
         * the run.
         */
        private const val MIN_DISPLAY_MS = 4000L
    }

    /**
     * 广告位检查中时，最多等待到启动后 4 秒，期间拿到处理结果即继续。
     */
    suspend fun ensureMinimumDisplay(startTime: Long) {
        // Waits only while still Checking; Loading, Skipped or Failed continue at once.
        if (loadStatus == AdLoadState.Checking) {
            val elapsed = System.currentTimeMillis() - startTime
            // E.g. 1500 ms elapsed leaves a 2500 ms wait; 4200 ms elapsed leaves 0 and no wait.
            val remaining = maxOf(0L, MIN_DISPLAY_MS - elapsed)

            if (remaining > 0) {
                try {
                    // Returns as soon as loadJob completes; a timeout gives null, a null loadJob
                    // ends the wait immediately, and errors are swallowed.
                    withTimeoutOrNull(remaining) { loadJob?.await() }
                } catch (e: Exception) {
                    // 等待出错时直接继续
                }
            }
        }
    }
}
