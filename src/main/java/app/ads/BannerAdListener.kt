/*
 * Reacts to a banner express ad's show, click and render callbacks by reporting events and metrics
 * through AdManager and attaching the rendered view. renderWithRetry waits until the slot has been
 * laid out, then marks the ad as rendering and stores a weak reference to the slot before calling
 * render. The render callbacks compare the ad by identity with AdManager's current and rendering
 * banner, so callbacks from a replaced ad are ignored. When render success brings no view,
 * attachDelayedView polls the SDK for it.
 */
package app.ads

import android.view.View
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import java.lang.ref.WeakReference

/**
 * Holds the ad it was created for, so each callback can compare it by identity with the banner
 * AdManager currently tracks.
 */
class BannerAdListener(
    private val adManager: AdManager,
    private val codeId: String,
    private val expressAd: TTNativeExpressAd,
    private val callback: AdCallback,
    private val container: FrameLayout,
) : TTNativeExpressAd.ExpressAdInteractionListener {
    override fun onAdClicked(view: View?, state: Int) {
        adManager.reportAdEvent(
            adType = AdType.BANNER,
            eventType = AdEventType.CLICK,
            sessionId = codeId,
        )
    }

    override fun onAdShow(view: View?, state: Int) {
        adManager.reportAdEvent(
            adType = AdType.BANNER,
            eventType = AdEventType.SHOW_SUCCESS,
            sessionId = codeId,
        )
        // Reads eCPM, network name and slot id from the mediation manager; the code id sent is the
        // one AdManager currently maps to BANNER, not this listener's codeId.
        val showEcpm = AdManager.readShowEcpm(expressAd.mediationManager)
        adManager.reportAdMetrics(
            slotType = AdType.BANNER,
            sessionId = codeId,
            ecpm = showEcpm.ecpm,
            adnName = showEcpm.adnName,
            slotId = showEcpm.slotId,
            codeId = adManager.codeIdByType[AdType.BANNER],
        )
        // The caller is told of success only at the show event, not at render success.
        callback.onSuccess()
    }

    override fun onRenderFail(
        view: View?,
        msg: String?,
        code: Int,
    ) {
        // The rendering marker is cleared only if it still points at this ad, so a newer banner's
        // render is left alone; the slot reference is cleared regardless.
        if (adManager.renderingBannerAd === expressAd) {
            adManager.renderingBannerAd = null
        }
        adManager.bannerContextRef = null
        adManager.reportAdEvent(
            adType = AdType.BANNER,
            eventType = AdEventType.RENDER_FAIL,
            sessionId = codeId,
            msg = "code=$code, msg=$msg",
        )
        // A null SDK message is replaced with a fixed fallback text.
        callback.onFail(code, msg ?: "Banner 渲染失败")
    }

    override fun onRenderSuccess(
        view: View?,
        width: Float,
        height: Float,
    ) {
        // Both checks must match: a replaced banner, or one whose render was not started through
        // renderWithRetry, is dropped without reporting or attaching.
        if (adManager.bannerAd !== expressAd || adManager.renderingBannerAd !== expressAd) {
            return
        }
        adManager.reportAdEvent(
            adType = AdType.BANNER,
            eventType = AdEventType.RENDER_SUCCESS,
            sessionId = codeId,
        )
        // Prefers the callback's view; reading expressAdView may throw, and that is treated as no
        // view.
        val expressView = view ?: runCatching { expressAd.expressAdView }.getOrNull()
        if (expressView != null) {
            // Attaches to the slot saved by renderWithRetry if it is still alive, otherwise to
            // this listener's container.
            adManager.attachBannerView(
                container = adManager.bannerContextRef?.get() ?: container,
                view = expressView,
                source = "render_success(callbackViewNull=${view == null}, render=${width}x$height)",
            )
        } else {
            // 每隔 120ms 重试获取 expressAdView，最多 10 次
            container.postDelayed({ attachDelayedView(width, height, 1) }, 120)
        }
    }

    companion object {
        /**
         * Renders the banner into slotView once the slot has been laid out; an unmeasured slot is
         * tried again every 120 ms, at most 10 times, through [ExpressRenderRetryTask].
         */
        @JvmStatic
        fun renderWithRetry(
            widthDp: Float,
            heightDp: Float,
            attempt: Int,
            slotView: FrameLayout,
            expressAd: TTNativeExpressAd,
            listener: BannerAdListener,
            manager: AdManager,
        ) {
            // A banner replaced while waiting ends the retry chain.
            if (manager.bannerAd !== expressAd) return
            // Once attempt reaches 10 the render goes ahead even if the slot still has zero width.
            if (slotView.width <= 0 && attempt < 10) {
                slotView.postDelayed(ExpressRenderRetryTask(widthDp, heightDp, attempt, slotView, expressAd, listener, manager), 120)
                return
            }
            // Both fields must be set before render() so the identity checks in onRenderSuccess
            // pass.
            manager.renderingBannerAd = expressAd
            manager.bannerContextRef = WeakReference(slotView)
            expressAd.setExpressInteractionListener(listener)
            expressAd.render()
        }
    }

    /**
     * Called first with retry 1 and rescheduled while retry is below 10, so it looks up to 10
     * times, about 1.2 s in all; if the view never appears nothing is attached and no callback is
     * made.
     */
    private fun attachDelayedView(width: Float, height: Float, retry: Int) {
        // Stops if the banner was replaced, or its render failed and cleared the rendering marker.
        if (adManager.bannerAd !== expressAd || adManager.renderingBannerAd !== expressAd) {
            return
        }
        val lateView = runCatching { expressAd.expressAdView }.getOrNull()
        if (lateView != null) {
            adManager.attachBannerView(
                container = adManager.bannerContextRef?.get() ?: container,
                view = lateView,
                source = "delayed_render_view($retry, render=${width}x$height)",
            )
        } else if (retry < 10) {
            container.postDelayed({ attachDelayedView(width, height, retry + 1) }, 120)
        }
    }
}
