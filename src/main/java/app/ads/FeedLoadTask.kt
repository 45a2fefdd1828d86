/*
 * Runs one feed-ad load. It picks a live Activity (its own, else the manager's weakly held one,
 * else the application context), builds a native loader, records the code id and a fresh session
 * id, reports load start, then requests one ad. A timeout watcher coroutine and the load callback
 * share one AtomicBoolean and the watcher's Job, so whichever settles the load first decides the
 * outcome.
 */
package app.ads

import android.app.Activity
import com.bytedance.sdk.openadsdk.AdSlot
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch

internal class FeedLoadTask(
    private val adManager: AdManager,
    private val codeId: String,
    private val width: Float,
    private val height: Float,
    private val callback: AdCallback?,
    private var activity: Activity?
) : () -> Unit {
    override fun invoke() {
        val manager = adManager
        var ctx: Activity? = activity?.takeIf { !it.isFinishing && !it.isDestroyed }
        if (ctx == null) {
            ctx = manager.feedActivityRef?.get()
                ?.takeIf { !it.isFinishing && !it.isDestroyed }
        }
        if (ctx == null) {
            "普通信息流加载未传入Activity，部分ADN可能失败: codeId=$codeId"
        }
        // If no loader can be created, the callback gets -1 and nothing is reported or requested.
        val adNative =
            AdManager.createAdNative(ctx ?: manager.context, if (ctx != null) "feed_activity" else "feed_application")
                ?: run {
                    callback?.onFail(-1, "SDK 未就绪")
                    return
                }
        manager.codeIdByType[AdSlotType.FEED] = codeId

        // The session id is made before LOAD_START, so the event, the watcher and the callback all
        // carry the same sid.
        val slotSessionId = manager.generateSessionId(AdSlotType.FEED)
        AdManager.reportAdEvent(
            manager = manager,
            adType = AdSlotType.FEED,
            eventType = AdEventType.LOAD_START,
            sessionId = slotSessionId
        )
        "普通信息流开始加载: codeId=$codeId, width=$width, height=$height, sid=$slotSessionId, loader=Feed"
        // Image size comes from the manager and is truncated to Int. Express size uses the
        // caller's width and height unchanged.
        val (pxW, pxH) = manager.adSize()

        val params = AdSlot.Builder()
            .setCodeId(codeId)
            .setAdCount(1)
            .setImageAcceptedSize(pxW.toInt(), pxH.toInt())
            .setExpressViewAcceptedSize(width, height)
            .build()

        val finished = AtomicBoolean(false)
        val timeoutJob = manager.coroutineScope.launch {
            feedTimeoutWatcher(
                handled = finished,
                advHelper = manager,
                codeId = codeId,
                sessionId = slotSessionId,
                callback = callback
            )
        }

        adNative.loadFeedAd(
            params,
            FeedLoadCallback(
                handled = finished,
                codeId = codeId,
                sessionId = slotSessionId,
                job = timeoutJob,
                advHelper = manager,
                callback = callback
            )
        )
    }
}
