/*
 * Handles splash-ad events. Click, show and close are reported with the code id, and a show also
 * reports ecpm metrics before calling onSuccess. Close clears the manager's splash ad and runs
 * onDismiss. Then, if splash availability is flagged true, it prepares the next splash with no
 * callback, using the stored code id and the same Activity.
 */
package app.ads

import android.app.Activity
import com.bytedance.sdk.openadsdk.CSJSplashAd

internal class SplashListener(
    private val adManager: AdManager,
    private val codeId: String,
    private val callback: AdCallback?,
    private val onDismiss: () -> Unit,
    private val activity: Activity?
) : CSJSplashAd.SplashAdListener {
    override fun onSplashAdClick(ad: CSJSplashAd) {
        AdManager.reportAdEvent(adManager, AdSlotType.SPLASH, AdEventType.CLICK, codeId)
    }

    override fun onSplashAdShow(ad: CSJSplashAd) {
        AdManager.reportAdEvent(adManager, AdSlotType.SPLASH, AdEventType.SHOW_SUCCESS, codeId)

        // 上报展示获得的收益
        val mediaInfo = adManager.waitForShowEcpm(ad.mediationManager)
        adManager.reportAdMetrics(
            slotType = AdSlotType.SPLASH,
            sessionId = codeId,
            ecpm= mediaInfo.ecpm,
            adnName = mediaInfo.adnName,
            slotId = mediaInfo.slotId,
            codeId = adManager.codeIdByType[AdSlotType.SPLASH]
        )
        callback?.onSuccess()

    }

    override fun onSplashAdClose(ad: CSJSplashAd, closeType: Int) {
        AdManager.reportAdEvent(
            adManager, AdSlotType.SPLASH, AdEventType.CLOSE,
            codeId, msg = "closeType=${closeType}"
        )

        adManager.splashAd = null
        onDismiss()

        // 当开屏关闭后，异步加载以供下次使用
        if (adManager.feedAvailability[AdSlotType.SPLASH] == true) {
            val cachedCodeId = adManager.codeIdByType[AdSlotType.SPLASH] ?: "your_splash_slot_id"
            adManager.prepareSplashAd(
                callback = null,
                codeId = cachedCodeId,
                activity = activity
            )
        }


    }
}
