/*
 * Reports show and click events for a feed ad to AdManager under one session id. The shared
 * showReported flag limits the show event and its eCPM metrics to a single report, while clicks
 * are reported every time.
 */
package app.ads

import android.view.View
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTNativeAd
import java.util.concurrent.atomic.AtomicBoolean

class FeedAdInteractionListener(
    private val sessionId: String,
    private val showReported: AtomicBoolean,
    private val manager: AdManager,
    private val feedAd: TTFeedAd,
    listener: AdCallback,
) : TTNativeAd.AdInteractionListener {
    override fun onAdShow(ad: TTNativeAd?) {
        // Only the first onAdShow wins this CAS, so repeated show callbacks, or another holder of
        // the same flag, cannot report SHOW_SUCCESS or metrics twice.
        if (showReported.compareAndSet(false, true)) {
            AdManager.reportAdEvent(manager, AdType.FEED, AdEventType.SHOW_SUCCESS, sessionId)
            // 回传 eCPM
            val showMeta = AdManager.readShowEcpm(feedAd.mediationManager)
            // The configured feed code id is sent next to the slot id read from the mediation
            // manager; it is null when no FEED entry exists.
            val feedSlotId = manager.codeIdByType[AdType.FEED]
            AdManager.reportAdMetrics(
                manager,
                AdType.FEED,
                sessionId,
                showMeta.ecpm,
                adnName = showMeta.adnName,
                slotId = showMeta.slotId,
                codeId = feedSlotId
            )
        }
    }
    /**
     * Both click callbacks report CLICK, so one tap that fires both produces two events.
     */
    override fun onAdClicked(view: View?, ad: TTNativeAd?) {
        AdManager.reportAdEvent(manager, AdType.FEED, AdEventType.CLICK, sessionId)
    }
    override fun onAdCreativeClick(view: View?, ad: TTNativeAd?) {
        AdManager.reportAdEvent(manager, AdType.FEED, AdEventType.CLICK, sessionId)
    }
}
