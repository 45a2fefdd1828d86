/*
 * Loads, shows and reports splash, interstitial, rewarded video, banner and feed ads through the
 * ad SDK. Each load marks its type available and hands an SDK-call block to WaitForSdkReadyAction
 * on a main-thread scope. The listener objects that receive results are given this manager. Show
 * methods read the loaded ad from volatile fields such as rewardVideoAd and fullScreenVideoAd,
 * attach listeners and report lifecycle events. Those events, and the watch-value reports, go to
 * the server on IO coroutines. Prevalue queries go out over the WebSocket and wait on deferreds
 * keyed by message id; a message listener holding this manager is registered at construction.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.datastore.preferences.core.intPreferencesKey
import app.settings.AppPreferences
import app.settings.dataStore2
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager
import com.zq.zqbao.data.remote.api.ApiService
import com.zq.zqbao.data.remote.websocket.SocketHelper
import com.zq.zqbao.data.remote.websocket.WsMessage
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * 广告管理（GroMore / 穿山甲）：开屏、插屏、激励视频、Banner、信息流的加载、展示与上报。
 *
 * 也以 `app.ads.AdManager`、`ads.AdManager`、`ads.AdvHelper` 之名被引用。每次加载先等 SDK 就绪
 * （最多 10 s，超时以 -1001 失败），同类广告的加载依次进行。
 */
class GroMoreAdManager(
    val apiService: ApiService,
    val prefs: AppPreferences,
    val socketHelper: SocketHelper,
    val flowContextCache: FlowContextCache,
    val promptManager: RewardedAdPromptManager,
    val context: Context,
) {
    /**
     * Guards the write of currentRewardSession and the paired read of rewardVideoAd and
     * cachedRewardSession in showRewardedAd, so an ad and its session are read together.
     */
    val lock = Any()
    /**
     * SupervisorJob keeps one failed report or load coroutine from cancelling the others.
     * Main.immediate starts launched work at once when the caller is already on the main thread.
     */
    val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    val settingsRepository: AppPreferences get() = prefs
    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)

    /**
     * Volatile so that a value written on one thread is seen by the show and readiness checks
     * running on another.
     */
    @Volatile var rewardVideoAd: TTRewardVideoAd? = null
    @Volatile var fullScreenVideoAd: TTFullScreenVideoAd? = null
    @Volatile var splashAd: CSJSplashAd? = null
    @Volatile var bannerAd: TTNativeExpressAd? = null
    @Volatile var renderingBannerAd: TTNativeExpressAd? = null
    @Volatile var expressAd: TTNativeExpressAd? = null
    @Volatile var bannerView: View? = null
    @Volatile var bannerContextRef: WeakReference<FrameLayout>? = null
    @Volatile var feedAd: TTFeedAd? = null
    @Volatile var feedActivityRef: WeakReference<Activity>? = null
    @Volatile var activityRef: WeakReference<Activity>? = null
    /**
     * Set under lock to the session of the latest rewarded load request. showRewardedAd instead
     * requires cachedRewardSession together with rewardVideoAd.
     */
    @Volatile var currentRewardSession: RewardLoadSession? = null
    @Volatile var cachedRewardSession: RewardLoadSession? = null
    /**
     * loadAd passes this as the sequence of a rewarded load, where it becomes the session userId;
     * it is 0 until set.
     */
    @Volatile var rewardUserId: Int = 0
    /**
     * showRewardedAd sets this to null at the start of each show; requestReward returns whatever
     * it holds at dismissal as the transId.
     */
    @Volatile var pendingAdKey: String? = null
    /**
     * Holds the current interstitial's onClose; failShow clears it.
     */
    @Volatile var showCallback: (() -> Unit)? = null
    @Volatile private var lastRewardSessionId: String? = null
    @Volatile private var boundRewardContext: RewardShowContext? = null

    /**
     * Per-type latest session id; show methods reuse it so their events share the load's sid, and
     * otherwise generate a new one.
     */
    val sessionIds = ConcurrentHashMap<AdType, String>()
    /**
     * Code id of the last load that began for each type; isAdReady compares a requested code id
     * against it.
     */
    val codeIdByType = ConcurrentHashMap<AdType, String>()
    /**
     * launchLoad sets a type to true on every load. cancel sets FEED to false to stop feed
     * reloading, and reset sets it back to true.
     */
    val feedAvailability = ConcurrentHashMap<AdType, Boolean>()
    val adInfoByType = ConcurrentHashMap<AdType, AdInfo>()
    /**
     * Each banner load and destroyBanner increments this. retryLoadBanner only retries while the
     * value still equals the one its load captured. For example, a load captures 3, destroyBanner
     * makes it 4, and a retry carrying 3 then returns without loading.
     */
    val loadSequence = AtomicLong(0)
    /**
     * Keyed by WebSocket message id; queryPrevalue adds an entry before sending and removes it in
     * every outcome.
     */
    val pendingPrevalueRequests = ConcurrentHashMap<String, CompletableDeferred<Double>>()
    /**
     * One mutex per ad type, created on first use by loadAdSerialized, so loads of different types
     * can overlap while loads of one type queue.
     */
    private val loadLocks = ConcurrentHashMap<AdType, Mutex>()

    init {
        // Only the application context is handed over, so no activity passed to this manager is
        // held by the cache.
        RewardCache.appContext = context.applicationContext
        socketHelper.addMessageListener(AdPrevalueMessageListener(this))
    }

    /** 广告位名称与位置，随激励/插屏的上报一起发送。 */
    data class AdInfo(val name: String?, val position: String?)

    // ---------------------------------------------------------------- SDK 与加载排队

    /** 等 SDK 就绪，最多 10 s。 */
    suspend fun waitSdkReady(): Boolean {
        if (AdSdkState.isReady()) return true
        /**
         * Otherwise waits on the SDK state flow for up to 10 s and then checks readiness again. A
         * timeout gives null and so false, as does a result other than true.
         */
        return withTimeoutOrNull(10_000L) { AdSdkState.stateFlow.await() } == true && AdSdkState.isReady()
    }

    /** 同类广告依次加载：block 在主线程运行。 */
    suspend fun loadAdSerialized(adType: AdType, placement: String, block: () -> Unit) {
        val mutex = loadLocks.getOrPut(adType) { Mutex() }
        // The block does not suspend, so the lock is released as soon as the SDK call has been
        // issued, not when its result arrives.
        mutex.withLock {
            AdLog.d("开始加载: type=${adType.code}, codeId=$placement")
            withContext(Dispatchers.Main.immediate) { block() }
        }
    }

    /** 等 SDK 就绪后加载；超时以 -1001 回调失败。 */
    fun launchLoad(slotType: AdType, callback: AdCallback?, codeId: String, block: () -> Unit) {
        feedAvailability[slotType] = true
        coroutineScope.launch {
            WaitForSdkReadyAction(this@GroMoreAdManager, slotType, codeId, block, callback)
        }
    }

    /**
     * For example, REWARDED gives "rewarded_" followed by a random UUID.
     */
    fun generateSessionId(adType: AdType): String = "${adType.code}_${UUID.randomUUID()}"

    fun isAdReady(adType: AdType, codeId: String?): Boolean {
        val code = codeId?.trim().orEmpty()
        // A null or blank codeId matches any loaded ad of the type. Otherwise the code id is
        // trimmed first, so " 123 " must equal the stored "123".
        val sameCode = code.isEmpty() || codeIdByType[adType] == code
        return sameCode && when (adType) {
            // A rewarded ad counts as ready only with its cached session as well, which is what
            // showRewardedAd requires.
            AdType.REWARDED -> rewardVideoAd != null && cachedRewardSession != null
            AdType.INTERSTITIAL -> fullScreenVideoAd != null
            AdType.SPLASH -> splashAd != null
            AdType.BANNER -> bannerAd != null
            AdType.FEED, AdType.DRAW -> feedAd != null
        }
    }

    fun setAdInfo(adType: AdType, name: String?, position: String?) {
        adInfoByType[adType] = AdInfo(name, position)
    }

    /** 激励视频下一次加载所属的任务：flowType、任务 key 与广告位。 */
    fun bindRewardContext(codeId: String, flowType: Int, rewardTaskKey: String, adPosition: String?) {
        // The sid is left empty. loadRewardVideo takes pairContext, flowType and adPosition from
        // this only when codeId equals the trimmed code id it was given.
        boundRewardContext = RewardShowContext(
            sid = "",
            codeId = codeId,
            pairContext = RewardPairContext(null, rewardTaskKey),
            flowType = flowType,
            adPosition = adPosition,
        )
    }

    /** 广告位接口下发的 AdSlot userData，只用一次。 */
    fun buildUserData(adType: AdType, codeId: String?): String =
        flowContextCache.getCachedMessage(adType.code, codeId).orEmpty()

    fun adSize(): Pair<Int, Int> {
        // The screen size in pixels, used by loadSplashAd as the accepted splash image size.
        val metrics = context.resources.displayMetrics
        return metrics.widthPixels to metrics.heightPixels
    }

    /** 加载成功后的广告（suspend）：激励或插屏。 */
    suspend fun loadAd(adType: AdType, codeId: String): Boolean = suspendCancellableCoroutine { cont ->
        val done = AtomicBoolean(false)
        // Resumes on whichever callback comes first; the flag also stops a resume after
        // cancellation.
        val callback = object : AdCallback {
            override fun onSuccess() {
                if (done.compareAndSet(false, true)) cont.resume(true)
            }

            override fun onFail(code: Int, message: String) {
                if (done.compareAndSet(false, true)) cont.resume(false)
            }
        }
        // DRAW and SPLASH fail at once with code -1 through the same callback, so loadAd returns
        // false for them.
        when (adType) {
            AdType.REWARDED -> loadRewardVideo(codeId, rewardUserId, callback)
            AdType.INTERSTITIAL -> loadInterstitial(codeId, callback, activityRef?.get())
            AdType.FEED -> loadFeedAd(codeId, 0f, 0f, activityRef?.get(), callback)
            AdType.BANNER -> loadBanner(codeId, callback)
            else -> callback.onFail(-1, "不支持的广告类型: ${adType.code}")
        }
        cont.invokeOnCancellation { done.set(true) }
    }

    // ---------------------------------------------------------------- 激励视频

    fun currentRewardSessionId(): String? = cachedRewardSession?.sid ?: lastRewardSessionId

    fun loadRewardVideo(
        codeId: String,
        sequence: Int = 0,
        callback: AdCallback? = null,
        preload: Boolean = false,
        slotId: String? = null,
        parentRequest: RewardLoadSession? = null,
        retryCount: Int = 0,
    ) {
        val code = codeId.trim()
        // A blank code id fails at once: it shows the fallback prompt and reports no load event.
        if (code.isEmpty()) {
            showFallbackPrompt("reward_load_fail_empty_code_id")
            callback?.onFail(-1, "激励视频代码位为空")
            return
        }
        // A bound context wins over the cached flow context, which fills in only the values the
        // bound context lacks.
        val bound = boundRewardContext?.takeIf { it.codeId == code }
        val flow = flowContextCache.getFlowContext(AdType.REWARDED.code, code)
        // A retry passes parentRequest so the original session and its sid are kept; otherwise a
        // new session is built, using slotId as its sid when one is given.
        val request = parentRequest ?: RewardLoadSession(
            sid = slotId ?: generateSessionId(AdType.REWARDED),
            codeId = code,
            userId = sequence,
            adSlotUserData = buildUserData(AdType.REWARDED, code),
            pairContext = bound?.pairContext,
            flowType = bound?.flowType ?: flow?.flowType,
            adPosition = bound?.adPosition ?: flow?.adPosition,
            isPreload = preload,
        )
        // Written under lock so it cannot interleave with the paired read in showRewardedAd.
        synchronized(lock) { currentRewardSession = request }
        launchLoad(AdType.REWARDED, callback, code) {
            // Uses the remembered activity if it is still referenced, else this manager's context.
            val adNative = createAdNative(activityRef?.get() ?: context, "reward")
            if (adNative == null) {
                callback?.onFail(-1, "SDK 未就绪")
                return@launchLoad
            }
            // LOAD_START is reported only after the native loader exists, so an SDK that is not
            // ready produces a failure callback with no load event.
            reportAdEvent(AdType.REWARDED, AdEventType.LOAD_START, request.sid)
            val slot = AdSlot.Builder().setCodeId(code)
            // userData is attached only when the placement API supplied some for this code id.
            if (request.adSlotUserData.isNotEmpty()) slot.setUserData(request.adSlotUserData)
            adNative.loadRewardVideoAd(
                slot.build(),
                RewardVideoLoadListener(this, request.sid, code, callback, request, sequence, retryCount, preload),
            )
        }
    }

    fun prepareRewardAd(codeId: String, userId: Int) {
        // A preload with no callback; userId becomes the session's userId through the sequence
        // parameter.
        loadRewardVideo(codeId, userId, null, preload = true)
    }

    fun requestRewardVideo(codeId: String, flowType: Int, callback: AdCallback?, adPosition: String, isPreload: Boolean, adCount: Int) {
        // This only updates a context already bound. With none bound, flowType and adPosition come
        // from the cached flow context inside loadRewardVideo, and adCount is passed as the
        // sequence.
        boundRewardContext?.let { boundRewardContext = it.copy(flowType = flowType, adPosition = adPosition) }
        loadRewardVideo(codeId, adCount, callback, isPreload)
    }

    /**
     * 展示已加载的激励视频。onDismiss 在关闭时收到是否已发奖（onRewardVerify / onRewardArrived）。
     */
    fun showRewardedAd(
        activity: Activity,
        callback: AdCallback? = null,
        onDismiss: (Boolean) -> Unit = {},
        onComplete: (() -> Unit)? = null,
    ) {
        val ad: TTRewardVideoAd?
        val session: RewardLoadSession?
        synchronized(lock) {
            // Both fields are read under one lock so the ad and its session belong together.
            ad = rewardVideoAd
            session = cachedRewardSession
        }
        // If either is missing, the show reports SHOW_FAIL with not_loaded, shows the fallback
        // prompt and then calls the failure callback; onDismiss is not called.
        if (ad == null || session == null) {
            reportAdEvent(AdType.REWARDED, AdEventType.SHOW_FAIL, session?.sid, "not_loaded")
            showFallbackPrompt("reward_show_fail_not_loaded")
            callback?.onFail(-1, "激励视频未加载")
            return
        }
        val context = RewardShowContext(session.sid, session.codeId, session.pairContext, session.flowType, session.adPosition)
        // requestReward reads this back when the ad is dismissed, and currentRewardSessionId falls
        // back to it when no session is cached.
        lastRewardSessionId = session.sid
        pendingAdKey = null
        // The watch starts with the socket state as it is at show time.
        RewardCache.startWatch(session.sid, socketHelper.isConnected())
        reportAdEvent(AdType.REWARDED, AdEventType.SHOW_START, session.sid, rewardTaskKey = session.pairContext)
        ad.setRewardAdInteractionListener(
            RewardAdListener(this, session.sid, context, ad, callback, onDismiss, Ref.BooleanRef(), onComplete)
        )
        ad.showRewardVideoAd(activity)
    }

    /** 展示激励视频：发奖时 onReward，未发奖或失败时 onFailure。 */
    fun requestReward(activity: Activity, onReward: (RewardResult?) -> Unit, onFailure: () -> Unit) {
        // A failed show reaches onFailure through the callback. A dismissal calls onReward only
        // when rewarded is true, and otherwise calls onFailure.
        showRewardedAd(
            activity,
            callback = object : AdCallback {
                override fun onSuccess() {}

                override fun onFail(code: Int, message: String) = onFailure()
            },
            onDismiss = { rewarded ->
                if (rewarded) onReward(RewardResult(true, lastRewardSessionId, pendingAdKey)) else onFailure()
            },
        )
    }

    // ---------------------------------------------------------------- 插屏

    fun loadInterstitial(codeId: String, callback: AdCallback?, activity: Activity?) {
        // A finishing or destroyed activity is neither stored nor used.
        val live = activity?.takeUnless { it.isFinishing || it.isDestroyed }
        if (live != null) activityRef = WeakReference(live)
        launchLoad(AdType.INTERSTITIAL, callback, codeId) {
            // Liveness is checked again here because the block runs only after the SDK wait.
            // Without a live activity the manager's context is used, and the tag records which was
            // chosen.
            val host = live ?: activityRef?.get()?.takeUnless { it.isFinishing || it.isDestroyed }
            val adNative = createAdNative(host ?: context, if (host != null) "interstitial_activity" else "interstitial_application")
            if (adNative == null) {
                callback?.onFail(-1, "SDK 未就绪")
                return@launchLoad
            }
            // Code id and session id are recorded only once the load actually starts, so an
            // earlier failure keeps the previous values.
            codeIdByType[AdType.INTERSTITIAL] = codeId
            val sid = generateSessionId(AdType.INTERSTITIAL)
            sessionIds[AdType.INTERSTITIAL] = sid
            reportAdEvent(AdType.INTERSTITIAL, AdEventType.LOAD_START, sid)
            val slot = AdSlot.Builder().setCodeId(codeId)
            val userData = buildUserData(AdType.INTERSTITIAL, codeId)
            if (userData.isNotEmpty()) slot.setUserData(userData)
            adNative.loadFullScreenVideoAd(slot.build(), SplashlessVideoLoadListener(this, sid, codeId, callback))
        }
    }

    /** 展示已加载的插屏；8 s 内没有展示回调则以 -1103 失败。onClose 在关闭或失败时运行。 */
    fun showInterstitial(activity: Activity, callback: AdCallback? = null, onClose: (() -> Unit)? = null) {
        val ad = fullScreenVideoAd
        // If no load recorded a session id, a new one is generated just for this report.
        val sid = sessionIds[AdType.INTERSTITIAL] ?: generateSessionId(AdType.INTERSTITIAL)
        // Even without an ad, onClose runs after the failure callback. In
        // suspendAwaitInterstitialClosed, onFail resumes with false first, so the later close
        // resume is ignored.
        if (ad == null) {
            reportAdEvent(AdType.INTERSTITIAL, AdEventType.SHOW_FAIL, sid, "not_loaded")
            callback?.onFail(-1, "插屏广告未加载")
            onClose?.invoke()
            return
        }
        // Shared by the listener and the timeout coroutine: whichever marks it first ends the
        // show, and failShow returns early once it is set.
        val shown = AtomicBoolean(false)
        val codeId = codeIdByType[AdType.INTERSTITIAL].orEmpty()
        showCallback = { onClose?.invoke() }
        reportAdEvent(AdType.INTERSTITIAL, AdEventType.SHOW_START, sid)
        ad.setFullScreenVideoAdInteractionListener(InterstitialAdListener(shown, sid, codeId, this, ad, callback, activity))
        // Under the 8 s rule the coroutine can fail the show, but only if the listener has not
        // already set the shared flag.
        coroutineScope.launch {
            delayedShowCoroutine(shown, sid, codeId, this@GroMoreAdManager, callback) { onClose?.invoke() }
        }
        ad.showFullScreenVideoAd(activity)
    }

    // ---------------------------------------------------------------- 开屏

    /** 开屏加载（SDK 调用本身）；要等 SDK 就绪时经 [launchLoad] 调用，见 [prepareSplashAd]。 */
    fun loadSplashAd(codeId: String, listener: AdCallback? = null, activity: Activity? = null) {
        // The given activity falls back to the remembered one; either is used only if it is not
        // finishing or destroyed.
        val host = (activity ?: activityRef?.get())?.takeUnless { it.isFinishing || it.isDestroyed }
        val adNative = createAdNative(host ?: context, if (host != null) "splash_activity" else "splash_application")
        if (adNative == null) {
            listener?.onFail(-1, "SDK 未就绪")
            return
        }
        codeIdByType[AdType.SPLASH] = codeId
        val sid = generateSessionId(AdType.SPLASH)
        sessionIds[AdType.SPLASH] = sid
        reportAdEvent(AdType.SPLASH, AdEventType.LOAD_START, sid)
        val (width, height) = adSize()
        val slot = AdSlot.Builder().setCodeId(codeId).setImageAcceptedSize(width, height).build()
        // 3500 is passed as the SDK's splash load timeout.
        adNative.loadSplashAd(slot, SplashAdLoadListener(this, sid, codeId, listener), 3500)
    }

    fun prepareSplashAd(callback: AdCallback?, codeId: String, activity: Activity?) {
        // Only this path waits for SDK readiness; calling loadSplashAd directly fails at once when
        // the SDK is not ready.
        launchLoad(AdType.SPLASH, callback, codeId) { loadSplashAd(codeId, callback, activity) }
    }

    /** 把已渲染的开屏放进 container；关闭时 onDismiss。没有开屏时返回 false。 */
    fun showSplashAd(container: ViewGroup, activity: Activity?, callback: AdCallback?, onDismiss: () -> Unit): Boolean {
        val ad = splashAd
        if (ad == null) {
            callback?.onFail(-1, "开屏广告未加载")
            return false
        }
        val sid = sessionIds[AdType.SPLASH] ?: generateSessionId(AdType.SPLASH)
        reportAdEvent(AdType.SPLASH, AdEventType.SHOW_START, sid)
        // Returns true once the view is handed to the SDK, before any show callback arrives;
        // dismissal reaches onDismiss through the listener.
        ad.setSplashAdListener(SplashListener(this, sid, callback, onDismiss, activity))
        ad.showSplashView(container)
        return true
    }

    // ---------------------------------------------------------------- Banner

    fun loadBanner(codeId: String, callback: AdCallback, retryCount: Int = 0) {
        // Captured before the SDK wait, so a later loadBanner or destroyBanner during that wait
        // makes this load's retries stale.
        val request = loadSequence.incrementAndGet()
        launchLoad(AdType.BANNER, callback, codeId) {
            // Uses the context of the last container a banner was attached to, if that container
            // is still referenced.
            val adNative = createAdNative(bannerContextRef?.get()?.context ?: context, "banner")
            if (adNative == null) {
                callback.onFail(-1, "SDK 未就绪")
                return@launchLoad
            }
            codeIdByType[AdType.BANNER] = codeId
            val sid = generateSessionId(AdType.BANNER)
            sessionIds[AdType.BANNER] = sid
            reportAdEvent(AdType.BANNER, AdEventType.LOAD_START, sid)
            // Requests one banner at a fixed 320 by 50 express size; renderBanner takes its own
            // width and height.
            val slot = AdSlot.Builder().setCodeId(codeId).setAdCount(1).setExpressViewAcceptedSize(320f, 50f).build()
            adNative.loadBannerExpressAd(slot, BannerLoadListener(this, request, sid, codeId, callback, retryCount))
        }
    }

    fun retryLoadBanner(retryCount: Int, requestJob: Long, listener: AdCallback, codeId: String) {
        // Retries are one load deep per call: each one bumps the sequence again and carries
        // retryCount plus one.
        if (loadSequence.get() != requestJob) return
        loadBanner(codeId, listener, retryCount + 1)
    }

    /** 渲染已加载的 Banner 并放进 container；展示或渲染失败经 callback 告知。 */
    fun renderBanner(container: FrameLayout, callback: AdCallback, widthDp: Float = 320f, heightDp: Float = 50f) {
        val ad = bannerAd
        if (ad == null) {
            callback.onFail(-1, "Banner 未加载")
            return
        }
        val codeId = codeIdByType[AdType.BANNER].orEmpty()
        reportAdEvent(AdType.BANNER, AdEventType.SHOW_START, sessionIds[AdType.BANNER])
        // Posted to the container, so rendering runs later on the container's UI thread rather
        // than inside this call.
        container.post(ExpressRenderTask(this, ad, BannerAdListener(this, codeId, ad, callback, container), container, widthDp, heightDp))
    }

    /** 把 Banner 视图放进 container（先从原父视图移除）。 */
    fun attachBannerView(container: FrameLayout, view: View, source: String) {
        (view.parent as? ViewGroup)?.takeIf { it !== container }?.removeView(view)
        // A view already in this container is left in place. Otherwise the container is cleared
        // first so it holds only this banner; -1 and -2 are match_parent width and wrap_content
        // height.
        if (view.parent !== container) {
            container.removeAllViews()
            container.addView(view, FrameLayout.LayoutParams(-1, -2))
        }
        bannerView = view
        // Remembered so loadBanner can build its loader from this container's context.
        bannerContextRef = WeakReference(container)
        AdLog.d("Banner 视图已挂载: source=$source")
    }

    fun destroyBanner() {
        // Bumping the sequence first stops retries of any banner load still in flight.
        loadSequence.incrementAndGet()
        (bannerView?.parent as? ViewGroup)?.removeView(bannerView)
        bannerAd?.destroy()
        bannerAd = null
        renderingBannerAd = null
        expressAd = null
        bannerView = null
        bannerContextRef = null
    }

    // ---------------------------------------------------------------- 信息流

    fun loadFeedAd(codeId: String, width: Float, height: Float, activity: Activity?, callback: AdCallback) {
        FeedLoadLambda(this, codeId, width, height, activity).invoke(callback)
    }

    fun destroyNativeAd() {
        feedAd?.destroy()
        feedAd = null
    }

    /** 页面离开时停止信息流的自动重载。 */
    fun cancel() {
        feedAvailability[AdType.FEED] = false
    }

    fun reset() {
        destroyNativeAd()
        feedAvailability[AdType.FEED] = true
    }

    // ---------------------------------------------------------------- 上报

    fun reportAdEvent(
        adType: AdType,
        eventType: AdEventType,
        sessionId: String?,
        msg: String? = null,
        rewardTaskKey: RewardPairContext? = null,
    ) {
        AdLog.d("广告事件: ${adType.code}/${eventType.code}, sid=$sessionId, task=${rewardTaskKey?.rewardTaskKey}, msg=$msg")
        // The code id is read now, on the calling thread, so a load that starts before the IO
        // coroutine runs cannot change what this event reports. msg and rewardTaskKey appear only
        // in the log line above.
        val codeId = codeIdByType[adType]
        coroutineScope.launch(Dispatchers.IO) {
            ReportAdStatusJob(this@GroMoreAdManager, adType, eventType, null, codeId, sessionId)
        }
    }

    fun reportAdvType(adType: AdType, codeId: String?) {
        // Nothing is reported when no flow context is cached for this type and code id.
        val flow = flowContextCache.getFlowContext(adType.code, codeId) ?: return
        coroutineScope.launch(Dispatchers.IO) { sendAdvTypeJob(flow, adType, codeId) }
    }

    /** 展示价值上报（watch-info）。ecpm 单位为分。 */
    fun reportAdMetrics(
        slotType: AdType,
        sessionId: String,
        ecpm: Double,
        source: String? = null,
        adnName: String? = null,
        slotId: String? = null,
        codeId: String? = null,
        transId: String? = null,
        rewardPairContext: RewardPairContext? = null,
        adPosition: Int? = null,
        rewardType: String? = null,
    ) {
        val flow = flowContextCache.getFlowContext(slotType.code, codeId)
        // adPosition, when given, is used as the flowType in place of the cached one.
        val flowType = adPosition ?: flow?.flowType
        // The pair id and task key are packed into the sdkRit and packageName slots of AdSdkInfo.
        val sdkInfo = AdSdkInfo(rewardPairContext?.rewardPairId, rewardPairContext?.rewardTaskKey)
        AdLog.d("展示价值: ${slotType.code}, source=$source, rewardType=$rewardType, ecpm=$ecpm")
        coroutineScope.launch(Dispatchers.IO) {
            ReportAdWatchJob(
                this@GroMoreAdManager, sessionId, ecpm, flowType, codeId, slotType, null,
                codeId?.let { AdSource(it) }, null, sdkInfo, adnName, slotId, null, transId,
            )
        }
    }

    fun waitForShowEcpm(mediationManager: MediationBaseManager?): AdMediaInfo = readShowEcpm(mediationManager)

    fun showFallbackPrompt(reason: String) {
        promptManager.handleFailureReason(reason)
    }

    /** 预估收益经 WebSocket ad.prevalue.query 定价；无回复时用原值。 */
    suspend fun resolvePrice(amount: Double, rewardContext: RewardShowContext): Double =
        queryPrevalue(rewardContext.sid, amount) ?: amount

    suspend fun queryPrevalue(adSessionId: String, amount: Double): Double? {
        val request = WsMessage(
            type = "ad.prevalue.query",
            data = mapOf("adSessionId" to adSessionId, "adMoney" to amount),
        )
        val pending = CompletableDeferred<Double>()
        pendingPrevalueRequests[request.msgId] = pending
        return try {
            // A failed send returns null at once. Otherwise the call waits up to 3000 ms, and a
            // timeout or a failed deferred also gives null, which makes resolvePrice keep the
            // original amount.
            if (!socketHelper.send(request)) null else withTimeoutOrNull(3000L) { runCatching { pending.await() }.getOrNull() }
        } finally {
            // Removed in every outcome, so the map keeps no entries for answers that never came.
            pendingPrevalueRequests.remove(request.msgId)
        }
    }

    companion object {
        @JvmStatic
        fun createAdNative(context: Context, tag: String): TTAdNative? {
            // Each load path in this class turns this null into a -1 failure, saying the SDK is
            // not ready.
            if (!AdSdkState.isReady()) {
                AdLog.d("SDK 未就绪，不创建 AdNative: $tag")
                return null
            }
            return TTAdSdk.getAdManager().createAdNative(context)
        }

        /**
         * Static forwarders let Java callers and listener classes act through a given manager
         * instance.
         */
        @JvmStatic
        fun reportAdEvent(
            manager: GroMoreAdManager,
            adType: AdType,
            eventType: AdEventType,
            sessionId: String?,
            msg: String? = null,
            rewardTaskKey: RewardPairContext? = null,
        ) = manager.reportAdEvent(adType, eventType, sessionId, msg, rewardTaskKey)

        @JvmStatic
        fun reportAdvType(manager: GroMoreAdManager, adType: AdType, codeId: String?) = manager.reportAdvType(adType, codeId)

        @JvmStatic
        fun reportAdMetrics(
            manager: GroMoreAdManager,
            slotType: AdType,
            sessionId: String,
            ecpm: Double,
            source: String? = null,
            adnName: String? = null,
            slotId: String? = null,
            codeId: String? = null,
            transId: String? = null,
            rewardPairContext: RewardPairContext? = null,
            adPosition: Int? = null,
            rewardType: String? = null,
        ) = manager.reportAdMetrics(slotType, sessionId, ecpm, source, adnName, slotId, codeId, transId, rewardPairContext, adPosition, rewardType)

        @JvmStatic
        fun loadInterstitial(manager: GroMoreAdManager, codeId: String, callback: AdCallback?, activity: Activity?) =
            manager.loadInterstitial(codeId, callback, activity)

        /** 展示时的 eCPM（分）、ADN 名与 ADN 代码位。 */
        @JvmStatic
        fun readShowEcpm(mediationManager: MediationBaseManager?): AdMediaInfo {
            // An exception while reading showEcpm, a null manager or a null value all give an
            // empty AdMediaInfo.
            val info = runCatching { mediationManager?.showEcpm }.getOrNull() ?: return AdMediaInfo()
            return AdMediaInfo(toDoubleOrNull(info.ecpm) ?: 0.0, info.sdkName, info.slotId)
        }

        @JvmStatic
        fun logMediaInfo(manager: GroMoreAdManager, info: AdMediaInfo, tag: String) {
            AdLog.d("$tag: ecpm=${info.ecpm}, adn=${info.adnName}, slotId=${info.slotId}")
        }

        /** 任务奖励类的 key（如 walker_reward），这类广告不另外展示预估收益。 */
        @JvmStatic
        fun isRewardTaskKey(key: String): Boolean = key.contains("reward", ignoreCase = true)

        /**
         * Numbers convert directly and strings are trimmed, then parsed: " 12.5 " gives 12.5 and
         * "abc" gives null. Any other type also gives null.
         */
        @JvmStatic
        fun toDoubleOrNull(value: Any?): Double? = when (value) {
            is Number -> value.toDouble()
            is String -> value.trim().toDoubleOrNull()
            else -> null
        }

        /**
         * A null request prints null for each field; extra is appended after a comma only when it
         * is not null.
         */
        @JvmStatic
        fun describeSession(request: RewardLoadSession?, extra: String?): String =
            "sid=${request?.sid}, codeId=${request?.codeId}, flowType=${request?.flowType}, " +
                "adPosition=${request?.adPosition}, preload=${request?.isPreload}" + (extra?.let { ", $it" } ?: "")

        /** 展示失败（如 8 s 内没有展示回调）：只处理一次。 */
        @JvmStatic
        fun failShow(
            shown: AtomicBoolean,
            sessionId: String,
            codeId: String?,
            manager: GroMoreAdManager,
            callback: AdCallback?,
            onDismiss: () -> Unit,
            code: Int,
            message: String,
        ) {
            // Only the first caller proceeds; a show already marked by the listener or an earlier
            // failure returns here without reporting.
            if (!shown.compareAndSet(false, true)) return
            manager.reportAdEvent(AdType.INTERSTITIAL, AdEventType.SHOW_FAIL, sessionId, "code=$code, msg=$message, codeId=$codeId")
            // Clearing the ad makes isAdReady report INTERSTITIAL as not ready, and a repeat show
            // fails with not_loaded.
            manager.fullScreenVideoAd = null
            manager.showCallback = null
            callback?.onFail(code, message)
            onDismiss()
        }
    }
}

typealias AdManager = GroMoreAdManager

/** 一次激励视频的结果。 */
data class RewardResult(val rewarded: Boolean, val adSessionId: String?, val transId: String?)

/** 上报用的广告来源（代码位）。 */
data class AdSource(val codeId: String)

/** 上报用的奖励信息。 */
data class RewardInfo(val codeId: String?)

/** 上报用的任务对：sdkRit 为 rewardPairId，packageName 为 rewardTaskKey。 */
data class AdSdkInfo(val sdkRit: String?, val packageName: String?)

/**
 * getAccountStatus below reads this key with runBlocking on the first emitted value of dataStore2,
 * blocking its caller until that value arrives.
 */
private val ACCOUNT_STATUS = intPreferencesKey("account_status")

/** 账号状态：为 1 时激励视频不展示预估收益浮层；未存过时为 0。 */
fun AppPreferences.getAccountStatus(): Int = runBlocking { context.dataStore2.data.first()[ACCOUNT_STATUS] ?: 0 }
