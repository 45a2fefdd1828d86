/*
 * Receives full-screen video load results for one slot and reports them under the interstitial
 * slot type. A loaded ad is stored on the manager, and the callback succeeds at load time without
 * waiting for caching. The cache event is reported separately when the overload that receives the
 * ad fires.
 */
package app.ads

import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd

internal class SplashlessVideoLoadListener(
    private val manager: GroMoreAdManager,
    private val slotId: String,
    private val codeId: String,
    private val callback: AdCallback?
) : TTAdNative.FullScreenVideoAdListener {
    override fun onError(code: Int, msg: String) {
        AdLog.d("【插屏-10f】onError: 插屏广告加载失败 code=$code, msg=$msg")
        GroMoreAdManager.reportAdEvent(manager, AdSlotType.INTERSTITIAL, AdEventType.LOAD_FAIL, slotId, "code=$code, msg=$msg")
        callback?.onFail(code, msg)
    }

    override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd) {
        manager.fullScreenVideoAd = ad
        GroMoreAdManager.reportAdEvent(manager, AdSlotType.INTERSTITIAL, AdEventType.LOAD_SUCCESS, slotId)
        GroMoreAdManager.reportAdvType(manager, AdSlotType.INTERSTITIAL, codeId)
        callback?.onSuccess()
    }

    override fun onFullScreenVideoCached() {
    }

    override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd) {
        GroMoreAdManager.reportAdEvent(manager, AdSlotType.INTERSTITIAL, AdEventType.CACHE_SUCCESS, slotId)
    }
}
