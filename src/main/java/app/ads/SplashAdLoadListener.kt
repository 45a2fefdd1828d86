/*
 * Receives splash-ad load and render results for one slot, storing each delivered ad on the
 * manager and reporting every outcome as an ad event. The callback's onSuccess fires only after
 * rendering succeeds. A load failure or a render failure calls onFail, with a fixed message when
 * the SDK gives none.
 */
package app.ads

import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative

internal class SplashAdLoadListener(
    private val manager: GroMoreAdManager,
    private val slotId: String,
    private val codeId: String,
    private val callback: AdCallback?
) : TTAdNative.CSJSplashAdListener {
    override fun onSplashLoadFail(error: CSJAdError) {
        AdLog.d("开屏广告 onSplashLoadFail: code=${error.getCode()}, msg=${error.getMsg()}")
        // Load failures also report the code id and the time since SDK start, for diagnosis.
        GroMoreAdManager.reportAdEvent(
            manager,
            AdSlotType.SPLASH,
            AdEventType.LOAD_FAIL,
            slotId,
            "code=${error.getCode()}, msg=${error.getMsg()}, codeId=$codeId, readyElapsed=${AdSdkState.elapsedSinceStart()}ms"
        )
        callback?.onFail(error.getCode(), error.getMsg() ?: "开屏加载失败")
    }

    override fun onSplashLoadSuccess(ad: CSJSplashAd) {
        manager.splashAd = ad
        GroMoreAdManager.reportAdEvent(manager, AdSlotType.SPLASH, AdEventType.LOAD_SUCCESS, slotId)
        GroMoreAdManager.reportAdvType(manager, AdSlotType.SPLASH, codeId)
    }

    override fun onSplashRenderFail(ad: CSJSplashAd, error: CSJAdError) {
        AdLog.d("开屏广告 onSplashRenderFail: code=${error.getCode()}, msg=${error.getMsg()}")
        GroMoreAdManager.reportAdEvent(manager, AdSlotType.SPLASH, AdEventType.RENDER_FAIL, slotId, "code=${error.getCode()}, msg=${error.getMsg()}")
        callback?.onFail(error.getCode(), error.getMsg() ?: "开屏渲染失败")
    }

    override fun onSplashRenderSuccess(ad: CSJSplashAd) {
        manager.splashAd = ad
        GroMoreAdManager.reportAdEvent(manager, AdSlotType.SPLASH, AdEventType.RENDER_SUCCESS, slotId)
        callback?.onSuccess()
    }
}
