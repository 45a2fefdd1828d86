/*
 * Turns feed video playback callbacks into AdManager events for one session: errors report
 * SHOW_FAIL and fail the callback, completion reports VIDEO_COMPLETE once through a shared flag,
 * and the other callbacks do nothing.
 */
package app.ads

import com.bytedance.sdk.openadsdk.TTFeedAd
import java.util.concurrent.atomic.AtomicBoolean

class FeedVideoAdListener(
    private val sessionId: String,
    private val manager: AdManager,
    private val listener: AdCallback,
    private val completeReported: AtomicBoolean,
) : TTFeedAd.VideoAdListener {
    override fun onVideoLoad(ad: TTFeedAd?) {}
    /**
     * The error code and extra are put into the event's message text before the listener is failed
     * with the same error code.
     */
    override fun onVideoError(errorCode: Int, extra: Int) {
        AdManager.reportAdEvent(
            manager,
            AdType.FEED,
            AdEventType.SHOW_FAIL,
            sessionId,
            "video_error=$errorCode, extra=$extra"
        )
        listener.onFail(errorCode, "普通信息流视频播放失败: extra=$extra")
    }
    override fun onVideoAdStartPlay(ad: TTFeedAd?) {}
    override fun onVideoAdContinuePlay(ad: TTFeedAd?) {}
    override fun onProgressUpdate(current: Long, duration: Long) {}
    override fun onVideoAdPaused(ad: TTFeedAd?) {}
    override fun onVideoAdComplete(ad: TTFeedAd?) {
        // The CAS keeps looped or repeated completions from reporting VIDEO_COMPLETE more than
        // once per flag.
        if (completeReported.compareAndSet(false, true)) {
            AdManager.reportAdEvent(manager, AdType.FEED, AdEventType.VIDEO_COMPLETE, sessionId)
        }
    }
}
