/*
 * Defines the ad types and ad lifecycle events used in reports, a logging wrapper over the Android
 * log under one tag, and a state flow that drives the ad loading overlay. AdTraceLogger.show and
 * hide each replace the whole state value. Hide restores the default: not visible, with an empty
 * message.
 */
package app.ads

import android.util.Log
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * 广告类型。code 是上报与广告位请求（adFormat）里用的类型名。
 */
enum class AdType(val code: String) {
    SPLASH("splash"),
    REWARDED("rewarded"),
    INTERSTITIAL("interstitial"),
    FEED("feed"),
    BANNER("banner"),
    DRAW("draw"),
}

typealias AdType2 = AdType
typealias AdSlotType = AdType
typealias AdRequestType = AdType

/**
 * 广告事件。ordinal 作为 bidding-log 的 type 上报，顺序即广告的生命周期顺序。
 */
enum class AdEventType(val code: String) {
    /**
     * Because the ordinal is the reported type number, inserting or reordering entries changes the
     * number sent for every later event.
     */
    LOAD_START("load_start"),
    LOAD_SUCCESS("load_success"),
    LOAD_FAIL("load_fail"),
    CACHE_SUCCESS("cache_success"),
    RENDER_SUCCESS("render_success"),
    RENDER_FAIL("render_fail"),
    SHOW_START("show_start"),
    SHOW_SUCCESS("show_success"),
    SHOW_FAIL("show_fail"),
    CLICK("click"),
    SKIP("skip"),
    VIDEO_COMPLETE("video_complete"),
    REWARD_VERIFY("reward_verify"),
    CLOSE("close"),
}

typealias AdEvent = AdEventType

/** 广告日志。 */
object AdLog {
    private const val TAG = "AdManager"

    fun d(message: String) {
        Log.d(TAG, message)
    }

    fun i(message: String) {
        Log.i(TAG, message)
    }

    fun e(message: String, error: Throwable? = null) {
        Log.e(TAG, message, error)
    }
}

typealias AdLogManager = AdLog
typealias MLog = AdLog

/**
 * These helpers send a message to AdLog at debug, info and error level respectively.
 */
internal fun String.print() = AdLog.d(this)

internal fun appendInfoLog(message: String) = AdLog.i(message)

internal fun appendErrorLog(message: String) = AdLog.e(message)

/** 广告加载过渡层的显示状态。 */
data class RewardVideoLoadingState(val visible: Boolean = false, val message: String = "")

/**
 * 广告加载过渡层：show 打开（带提示文字），hide 关闭。MainScreenContent 据此显示“广告加载中…”。
 */
object AdTraceLogger {
    val rewardVideoLoadingState = MutableStateFlow(RewardVideoLoadingState())

    fun show(key: String, message: String) {
        AdLog.d("广告过渡层开始: $key")
        // The message given here is the text the overlay displays while it is visible.
        rewardVideoLoadingState.value = RewardVideoLoadingState(true, message)
    }

    fun hide(key: String) {
        AdLog.d("广告过渡层结束: $key")
        rewardVideoLoadingState.value = RewardVideoLoadingState()
    }
}
