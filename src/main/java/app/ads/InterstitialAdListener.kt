/*
 * Tracks one full-screen interstitial's lifecycle: reports show, click, skip, complete and close
 * events, sends eCPM metrics on the first show, and on close clears the ad state held in
 * AdManager. The shownFlag is shared with its creator, so whichever side sets it first decides
 * whether the show counts. When the interstitial slot is still enabled, closing starts loading the
 * next ad.
 */
package app.ads

import android.app.Activity
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import java.util.concurrent.atomic.AtomicBoolean

internal class InterstitialAdListener(
    private val shownFlag: AtomicBoolean,
    private val sessionId: String,
    private val codeId: String?,
    private val manager: AdManager,
    private val videoAd: TTFullScreenVideoAd,
    private val callback: AdCallback?,
    private val activity: Activity,
) : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    override fun onAdShow() {
        // A false result means the show was already marked, by an earlier onAdShow or by
        // onAdClose, so nothing is reported and onSuccess is not called again.
        val firstShow = shownFlag.compareAndSet(false, true)
        if (!firstShow) return

        AdManager.reportAdEvent(manager, AdType.INTERSTITIAL, AdEventType.SHOW_SUCCESS, sessionId)

        // 回传 eCPM
        val showMeta = AdManager.readShowEcpm(videoAd.mediationManager)
        val intSlotId = manager.codeIdByType[AdType.INTERSTITIAL]
        AdManager.reportAdMetrics(
            manager,
            AdType.INTERSTITIAL,
            sessionId,
            showMeta.ecpm,
            adnName = showMeta.adnName,
            slotId = showMeta.slotId,
            codeId = intSlotId
        )
        // onSuccess fires only after the show event and metrics have been reported.
        callback?.onSuccess()
    }

    override fun onAdVideoBarClick() {
        AdManager.reportAdEvent(manager, AdType.INTERSTITIAL, AdEventType.CLICK, sessionId)
    }

    override fun onSkippedVideo() {
        AdManager.reportAdEvent(manager, AdType.INTERSTITIAL, AdEventType.SKIP, sessionId)
    }

    override fun onVideoComplete() {
        AdManager.reportAdEvent(manager, AdType.INTERSTITIAL, AdEventType.VIDEO_COMPLETE, sessionId)
    }

    override fun onAdClose() {
        // Marks the ad as shown even if onAdShow never fired, so a later onAdShow is ignored.
        shownFlag.set(true)
        AdManager.reportAdEvent(manager, AdType.INTERSTITIAL, AdEventType.CLOSE, sessionId)

        // 清理
        manager.fullScreenVideoAd = null
        // The callback is read and the field cleared before it is invoked, so it runs at most once
        // even if close handling happens again during the call.
        val closeCallback = manager.showCallback
        manager.showCallback = null
        manager.adInfoByType.remove(AdType.INTERSTITIAL)
        closeCallback?.invoke()

        // A missing or false entry skips the reload; the reload passes no callback and uses a
        // fixed literal id when none is stored for the slot.
        if (manager.feedAvailability[AdType.INTERSTITIAL] == true) {
            AdManager.loadInterstitial(
                manager,
                manager.codeIdByType[AdType.INTERSTITIAL]
                    ?: "your_interstitial_slot_id",
                null,
                activity
            )
        }
    }
}
