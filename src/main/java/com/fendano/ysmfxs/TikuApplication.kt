/*
 * The application class sets up the whole app at launch and then starts the background services
 * once the device counts as activated. onCreate stores the instance in the companion, writes the
 * version constants and prunes the ad reward cache. It then clears the marquee flag and registers
 * activity callbacks that track the foreground flag and lock portrait orientation. After that it
 * calls startBackgroundServices, which does its work only after the device is activated and only
 * once: ad SDK, init threads, push, socket, keep-alive work and widget refresh. The class also
 * gives Coil its injected ImageLoader and WorkManager its HiltWorkerFactory, and server push
 * settings reach it through applyPushConfigs.
 */
package com.fendano.ysmfxs

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import app.di.AppInitTask
import app.ads.RewardCache
import app.ads.AdSdkState
import app.ads.SdkInitCallback
import app.di.PushInitCoroutine
import app.support.AppLog
import coil3.ImageLoader
import coil3.SingletonImageLoader
import config.DeviceConstants
import app.push.PushConfigRepository
import app.settings.AppPreferences
import app.wechat.WechatManager
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.zq.zqbao.data.remote.model.PushConfigItem
import com.zq.zqbao.data.remote.websocket.SocketHelper
import com.zq.zqbao.feature.fuli.CaipuAppWidgetProvider
import com.zq.zqbao.feature.fuli.DesktopWidgetWorkScheduler
import com.zq.zqbao.feature.fuli.syncProviderStates
import com.zq.zqbao.push.PushChannel
import com.zq.zqbao.push.PushManager
import com.zq.zqbao.push.token.PushTokenReporter
import com.zq.zqbao.service.WebSocketKeepAliveWorker
import com.zq.zqbao.service.WebSocketService
import dagger.hilt.android.HiltAndroidApp
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

@HiltAndroidApp
class TikuApplication : Hilt_TikuApplication(), SingletonImageLoader.Factory, Configuration.Provider {

    @Inject lateinit var imageLoader: ImageLoader
    @Inject lateinit var wechatManager: WechatManager
    @Inject lateinit var workerFactory: HiltWorkerFactory
    @Inject lateinit var pushTokenReporter: PushTokenReporter
    @Inject lateinit var appPreferences: AppPreferences
    @Inject lateinit var pushConfigRepository: PushConfigRepository
    @Inject lateinit var socketHelper: SocketHelper

    /**
     * Set to true once startBackgroundServices passes its activation check, so every later call
     * returns early.
     */
    @Volatile
    private var initialized = false
    private var registerRetryCount = 0

    /**
     * Flipped by the activity callbacks registered in onCreate; it holds the result of the most
     * recent start or stop event.
     */
    private var _isForeground: Boolean = false

    /** 主线程 Handler，用于安全地切换回主线程 */
    private val mainHandler = Handler(Looper.getMainLooper())

    companion object {
        // Assigned in onCreate; reading it before that throws
        // UninitializedPropertyAccessException.
        lateinit var app: TikuApplication
            private set

        /** 将服务端下发的推送配置写入各厂商通道（PushInitCoroutine 调用）。 */
        @JvmStatic
        fun applyPushConfigs(app: TikuApplication, list: List<PushConfigItem>) {
            // Lets code outside the class reach the private instance method.
            app.pushConfigs(list)
        }

        /** 值非空白时去除首尾空白后写入对应通道的配置。 */
        private fun setConfig(channel: PushChannel, key: String, value: String?) {
            // A null or blank value makes no setConfig call; for example "  abc " is stored as
            // "abc", while "   " is skipped.
            if (value != null && !value.isBlank()) {
                PushManager.setConfig(channel, key, value.trim())
            }
        }
    }

    /**
     * 将服务端下发的推送配置写入各厂商通道，未知厂商忽略。
     */
    private fun pushConfigs(list: List<PushConfigItem>) {
        for (item in list) {
            // The vendor match ignores case, so "Huawei" maps to HUAWEI; an unknown vendor yields
            // null, and the continue skips the whole item.
            val channel = when (item.vendor.lowercase()) {
                "huawei" -> PushChannel.HUAWEI
                "xiaomi" -> PushChannel.XIAOMI
                "oppo" -> PushChannel.OPPO
                "vivo" -> PushChannel.VIVO
                "honor" -> PushChannel.HONOR
                "meizu" -> PushChannel.MEIZU
                else -> {
                    AppLog.d("未知推送厂商配置，已忽略: vendor=${item.vendor}")
                    null
                }
            } ?: continue
            // Each of the five keys is checked on its own, so an item with only appId and appKey
            // writes just those two.
            setConfig(channel, "appId", item.appId)
            setConfig(channel, "appKey", item.appKey)
            setConfig(channel, "appSecret", item.appSecret)
            setConfig(channel, "appToken", item.appToken)
            setConfig(channel, "masterSecret", item.masterSecret)
        }
    }

    /**
     * 将 Activity 固定为竖屏。
     * Android 8.0 上透明或浮动窗口的 Activity 不允许固定方向，此时跳过。
     */
    private fun lockPortraitOrientation(activity: Activity) {
        // Locking is allowed on every API level except O; on O the activity theme is read to
        // decide.
        val canLock = if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            true
        } else {
            val array = activity.obtainStyledAttributes(
                intArrayOf(android.R.attr.windowIsTranslucent, android.R.attr.windowIsFloating)
            )
            // recycle runs in finally, so the TypedArray is released even if a read throws.
            try {
                val translucent = array.getBoolean(0, false)
                val floating = array.getBoolean(1, false)
                !translucent && !floating
            } finally {
                array.recycle()
            }
        }
        // The setter runs only when the orientation differs, and any exception it throws is caught
        // and logged instead of crashing the resume.
        if (canLock && activity.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            runCatching {
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }.exceptionOrNull()?.let { e ->
                AppLog.d("设置竖屏失败: ${activity.javaClass.name}, ${e.message}")
            }
        }
    }

    override fun newImageLoader(context: Context): ImageLoader {
        // Coil's singleton uses the Hilt-provided loader instead of building its own.
        return imageLoader
    }

    /**
     * APP 每次启动时清除福利页跑马灯关闭状态，使跑马灯在新一次启动后重新显示。
     */
    private fun clearMarqueeDismissState() {
        try {
            val prefs = appPreferences
            // runBlocking holds the calling thread until the suspend write finishes, so the flag
            // is cleared before startup goes on; any failure is logged and ignored.
            runBlocking { prefs.setMarqueeDismissed(false) }
        } catch (e: Exception) {
            AppLog.d("清除福利页跑马灯关闭状态失败: ${e.message}")
        }
    }

    /**
     * SupervisorJob keeps one failing child, such as the push init coroutine, from cancelling the
     * others; the work runs on the IO dispatcher.
     */
    val appScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var appInitTask: AppInitTask? = null

    private var appStartTime: Long = 0L

    /**
     * 启动后台服务，仅在已激活时执行，且只执行一次：
     * GroMore SDK 初始化、微信、推送、WebSocket、保活任务与桌面小组件刷新。
     */
    fun startBackgroundServices() {
        // 未激活时不启动
        if (!appPreferences.isDeviceActivated()) return
        // 仅执行一次
        if (initialized) return
        // The flag is set before any work starts, so a second call made while this one is still
        // running returns early.
        initialized = true

        // GroMore SDK 初始化：先 TTAdSdk.init()，再 TTAdSdk.start()
        if (!AdSdkState.initialized) {
            // 上一次的就绪结果已完成时重新创建
            if (AdSdkState.stateFlow.isCompleted) {
                // A completed Deferred cannot be completed again, so a new one is needed to carry
                // a fresh ready result to waiters.
                AdSdkState.stateFlow = CompletableDeferred()
            }

            // The name comes from the label resource, and the package manager label is used when
            // that string is empty.
            val appName = getString(this.applicationInfo.labelRes).takeIf { it.isNotEmpty() }
                ?: packageManager.getApplicationLabel(applicationInfo).toString()
            val ttConfig = TTAdConfig.Builder()
                .appId("YOUR_GROMORE_APP_ID")
                .appName(appName)
                .debug(false)
                .useMediation(true)
                .build()
            TTAdSdk.init(this@TikuApplication, ttConfig)
            AdSdkState.initialized = true
            AppLog.d("GroMore SDK init() 完成，isSdkReady=${TTAdSdk.isSdkReady()}")

            if (!AdSdkState.initialized) {
                AdSdkState.stateFlow.complete(false)
            } else if (AdSdkState.sdkStarted) {
                if (!AdSdkState.stateFlow.isCompleted) {
                    AdSdkState.stateFlow.complete(true)
                }
            } else {
                TTAdSdk.start(SdkInitCallback())
            }
        }

        // The tasks with argument 1 and 2 run on their own threads alongside the rest of this
        // method; task 1 is started before the registration call and task 2 after it.
        Thread(AppInitTask(this, 1)).start()
        // 微信注册
        wechatManager.registerApp("")
        Thread(AppInitTask(this, 2)).start()

        // 先设置 token 上报实现，再写入推送配置并初始化推送
        try {
            // The try covers only these synchronous calls; an exception inside the launched
            // coroutine is handled by appScope, not by this catch.
            PushManager.setTokenReporter(pushTokenReporter)
            appScope.launch {
                PushInitCoroutine(this@TikuApplication).run()
            }
        } catch (e: Exception) {
            AppLog.d("推送模块初始化异常: ${e.message}")
        }
        try {
            // If this throws, control falls back to startWithRetry instead of leaving the socket
            // unstarted.
            WebSocketService.startIfActivated(this)
        } catch (e: Exception) {
            // 启动失败时延迟重试
            WebSocketService.startWithRetry(1000L, 6, this)
        }
        // 注册 15 分钟周期的 WebSocket 保活任务
        try {
            val workRequest = PeriodicWorkRequestBuilder<WebSocketKeepAliveWorker>(15, TimeUnit.MINUTES).build()
            // KEEP leaves an already enqueued "ws_keep_alive" job in place, so each launch does
            // not reset its schedule; 15 minutes is the shortest interval WorkManager allows for
            // periodic work.
            WorkManager.getInstance(this).enqueueUniquePeriodicWork("ws_keep_alive", ExistingPeriodicWorkPolicy.KEEP, workRequest)
        } catch (e: Exception) { }
        // 桌面小组件刷新任务注册
        try {
            // The three steps share one try, so a throw from syncProviderStates also skips both
            // scheduling calls.
            syncProviderStates(this, CaipuAppWidgetProvider.allWidgetProviders, null)
            DesktopWidgetWorkScheduler.schedulePeriodicRefresh(this)
            DesktopWidgetWorkScheduler.enqueueRefreshOnce(this, "config")
        } catch (e: Exception) {
            AppLog.d("桌面小组件刷新任务注册异常: ${e.message}")
        }
    }

    /**
     * 通过 WebSocket 上报应用生命周期状态，仅在已激活时上报。
     * 异常捕获：WebSocket 未初始化等情况不影响正常流程。
     */
    fun reportLifecycle(state: String, crash: Boolean, exit: Boolean) {
        // 未激活时不上报
        if (!appPreferences.isDeviceActivated()) return
        // 捕获 Throwable，防止异常冒泡
        runCatching {
            // runCatching swallows any Throwable, and its result is discarded.
            socketHelper.reportAppLifecycleState(crash, state, exit)
        }
    }

    /**
     * The Hilt worker factory lets workers such as WebSocketKeepAliveWorker receive injected
     * dependencies; a new Configuration is built on each read.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .setMinimumLoggingLevel(Log.INFO)
            .build()

    override fun onCreate() {
        // Hilt injects the @Inject fields inside super.onCreate(), so appPreferences and the other
        // fields can be used only after this call.
        super.onCreate()
        // This is set before anything else runs, so the code below can use TikuApplication.app.
        app = this

        // 运行时版本与渠道信息
        DeviceConstants.VERSION_NAME = "1.0.1"
        DeviceConstants.APP_VERSION = "1.0.1"
        DeviceConstants.UMENG_CHANNEL = "xiaomi"
        DeviceConstants.VIP_LEVEL = ""

        AppLog.d("渠道=小米(xiaomi) 版本=1.0.1(4) DEBUG=false")

        // 清理广告奖励缓存中无效或超过 7 天的展示记录
        RewardCache.appContext = applicationContext
        val sharedPreferences = RewardCache.appContext?.getSharedPreferences("ad_reward_cache", Context.MODE_PRIVATE)
        if (sharedPreferences != null) {
            val currentTimeMillis = System.currentTimeMillis()
            val editor = sharedPreferences.edit()
            var removed = false
            // Only keys with the "shown_" prefix are examined; all other entries are kept.
            for ((key, value) in sharedPreferences.all) {
                if (key.startsWith("shown_")) {
                    // A value that is not a Long counts as 0, so the entry is removed.
                    val shownAt = (value as? Long) ?: 0L
                    // An entry is kept when its age is at most 604800000 ms (7 × 24 × 3600 ×
                    // 1000). For example, a record shown 8 days ago is 691200000 ms old, so it is
                    // removed.
                    if (shownAt > 0L && currentTimeMillis - shownAt <= 604800000L) {
                        continue
                    }
                    editor.remove(key)
                    removed = true
                }
            }
            if (removed) {
                // The write happens only when something was removed; apply updates the in-memory
                // preferences at once, so restore below already sees the pruned entries.
                editor.apply()
            }
            RewardCache.restore(sharedPreferences)
        }

        // APP 每次启动时清除福利页跑马灯关闭状态，使跑马灯在新一次启动后重新显示
        clearMarqueeDismissState()

        // 注册 Activity 生命周期回调（前后台状态 + 方向锁定）
        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {
                _isForeground = true
            }
            override fun onActivityStopped(activity: Activity) {
                _isForeground = false
            }
            override fun onActivityResumed(activity: Activity) {
                // Orientation is locked on every resume, so it applies to each activity in the
                // app.
                lockPortraitOrientation(activity)
            }
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })

        // 已激活时启动后台服务
        if (appPreferences.isDeviceActivated()) {
            // The same check repeats inside startBackgroundServices, so a later call made after
            // activation still starts the services only once.
            startBackgroundServices()
        }
    }
}
