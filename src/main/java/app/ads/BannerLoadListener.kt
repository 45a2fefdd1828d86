/*
 * Receives the outcome of one banner load, identified by requestJob, and acts only while
 * AdManager.loadSequence still equals that job. Error 10089 triggers a delayed retry up to twice
 * before the load fails. Other errors are reported as LOAD_FAIL, and a loaded ad replaces the
 * manager's previous banner state before listener.onSuccess runs.
 */
package app.ads

import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import kotlinx.coroutines.launch

class BannerLoadListener(
    private val manager: AdManager,
    private val requestJob: Long,
    private val placement: String,
    private val codeId: String,
    private val listener: AdCallback,
    private val retryCount: Int,
) : TTAdNative.NativeExpressAdListener {
    override fun onError(code: Int, message: String?) {
        // A newer load has started, so this stale error is dropped without calling the listener.
        if (manager.loadSequence.get() != requestJob) return
        // 配置未加载完成时延迟重试，最多 2 次
        if (code == 10089) {
            // For example, a retryCount of 0 or 1 schedules a retry logged as 1/2 or 2/2. At 2 the
            // load fails, and unlike other errors no LOAD_FAIL event is reported.
            if (retryCount < 2) {
                val nextRetry = retryCount + 1
                appendInfoLog(
                    "Banner 配置未加载完成，静默等待重试: codeId=$codeId, width=320.0, " +
                        "height=50.0, retry=$nextRetry/2, " +
                        "delay=2500ms",
                )
                manager.coroutineScope.launch {
                    manager.loadBannerRetryCoroutine(
                        retryCount,
                        requestJob,
                        listener,
                        codeId
                    )
                }
                return
            }
            appendErrorLog(
                "Banner 配置长时间未加载完成，静默结束本次加载: codeId=$codeId, width=320.0, " +
                    "height=50.0, retry=${retryCount}/2, msg=$message",
            )
            listener.onFail(code, message ?: "Banner 配置未加载完成")
            return
        }
        val detail = "code=$code, msg=$message"
        manager.reportAdEvent(
            AdSlotType.BANNER,
            AdEventType.LOAD_FAIL,
            placement,
            msg = detail,
        )
        listener.onFail(code, message ?: "Banner 加载失败")
    }

    override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
        val nativeAd = ads?.firstOrNull()
        if (manager.loadSequence.get() != requestJob) {
            // The stale ad is destroyed because it is never stored on the manager.
            nativeAd?.destroy()
            return
        }
        if (nativeAd == null) {
            manager.reportAdEvent(
                AdSlotType.BANNER,
                AdEventType.LOAD_FAIL,
                placement,
                msg = "广告列表为空",
            )
            listener.onFail(-1, "Banner 广告列表为空")
            return
        }
        // Clears the express ad, view and context reference so that the new bannerAd is the only
        // banner state left.
        manager.expressAd = null
        manager.bannerView = null
        manager.bannerContextRef = null
        manager.bannerAd = nativeAd
        manager.reportAdEvent(AdSlotType.BANNER, AdEventType.LOAD_SUCCESS, placement)
        manager.reportAdvType(AdSlotType.BANNER, codeId)
        listener.onSuccess()
    }
}
