/*
 * Handles the result of a feed ad load that competes with feedTimeoutWatcher through a shared
 * AtomicBoolean. Whichever side flips the flag first reports the outcome. On success, the first ad
 * replaces and destroys advHelper.feedAd, and the event is reported.
 */
package app.ads

import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFeedAd
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job

/**
 * 普通信息流广告加载回调。
 *
 * 只允许首个成功/失败回调落地，避免超时和真实回调交叉。
 */
internal class FeedLoadCallback(
    private val handled: AtomicBoolean,
    private val codeId: String,
    private val sessionId: String,
    private val job: Job,
    private val advHelper: GroMoreAdManager,
    private val callback: AdCallback?,
) : TTAdNative.FeedAdListener {
    override fun onError(code: Int, msg: String?) {
        AdLogManager.d(
            "FEED onError callback: code=$code, msg=$msg, handled=${handled.get()}, codeId=$codeId, sid=$sessionId",
        )
        // A callback that loses the race only leaves the log line above.
        if (!handled.compareAndSet(false, true)) return

        // The supplied job is cancelled before reporting, so work tied to it stops once a result
        // has landed.
        job.cancel()
        val realMsg = msg ?: "普通信息流加载失败"
        AdLogManager.e("普通信息流加载失败: code=$code, msg=$realMsg, codeId=$codeId, sid=$sessionId")
        advHelper.reportAdEvent(
            AdType.FEED,
            AdEvent.LOAD_FAIL,
            sessionId,
            msg = "code=$code, msg=$realMsg, codeId=$codeId",
        )
        callback?.onFail(code, realMsg)
    }

    override fun onFeedAdLoad(list: MutableList<TTFeedAd>?) {
        AdLogManager.d(
            "FEED onFeedAdLoad callback: size=${list?.size ?: 0}, handled=${handled.get()}, codeId=$codeId, sid=$sessionId",
        )
        if (!handled.compareAndSet(false, true)) {
            AdLogManager.d("FEED onFeedAdLoad ignored: handled=true, codeId=$codeId, sid=$sessionId")
            // Ads that arrive after the flag is taken are destroyed rather than kept.
            list?.forEach { it.destroy() }
            return
        }

        job.cancel()
        runCatching {
            // Only the first ad in the list is stored; an empty or null list is reported as a
            // failure.
            val ad = list?.firstOrNull()
            if (ad != null) {
                // The previous feed ad is destroyed before its reference is replaced.
                advHelper.feedAd?.destroy()
                advHelper.feedAd = ad
                advHelper.reportAdEvent(AdType.FEED, AdEvent.LOAD_SUCCESS, sessionId)
                advHelper.reportAdvType(AdType.FEED, codeId)
                callback?.onSuccess()
            } else {
                advHelper.reportAdEvent(AdType.FEED, AdEvent.LOAD_FAIL, sessionId, msg = "广告列表为空")
                callback?.onFail(-1, "普通信息流广告列表为空")
            }
        }.onFailure { e ->
            AdLogManager.e("FEED onFeedAdLoad 处理异常: ${e.message}", e)
            advHelper.reportAdEvent(
                AdType.FEED,
                AdEvent.LOAD_FAIL,
                sessionId,
                msg = "callback_exception=${e.message}",
            )
            callback?.onFail(-1, e.message ?: "普通信息流加载回调处理异常")
        }
    }
}
