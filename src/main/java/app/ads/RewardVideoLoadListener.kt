/*
 * Handles the results of one rewarded-video load request. Load results are acted on only while the
 * manager's current reward session still has this listener's id, so late callbacks from replaced
 * loads are logged and dropped. A success stores the ad, session, code id and sequence on the
 * manager under its lock and clears the current session. A failure clears whichever of those still
 * belong to this id. Code 40006 is retried once after a delay, and other failures are reported and
 * passed to the callback.
 */
package app.ads

import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class RewardVideoLoadListener(
    private val manager: GroMoreAdManager,
    private val slotId: String,
    private val codeId: String,
    private val callback: AdCallback?,
    private val request: RewardLoadSession,
    private val sequence: Int,
    private val retryCount: Int,
    private val preload: Boolean
) : TTAdNative.RewardVideoAdListener {
    override fun onError(code: Int, msg: String) {
        if (manager.currentRewardSession?.sid != slotId) {
            AdLog.d("忽略过期激励视频加载失败回调: sid=$slotId, code=$code, msg=$msg")
            return
        }
        // The session check is repeated inside the lock because the first read happened outside
        // it.
        synchronized(manager.lock) {
            if (manager.currentRewardSession?.sid == slotId) {
                manager.currentRewardSession = null
            }
            if (manager.sessionIds[AdSlotType.REWARDED] == slotId) {
                manager.rewardVideoAd = null
                manager.cachedRewardSession = null
            }
        }
        val diag = GroMoreAdManager.describeSession(request, null)
        // There is only one retry. The delay is 1000 ms times sequence+1, so sequence 1 waits 2000
        // ms. The retry gets the same callback, so nothing is reported or called back here.
        if (code == 40006 && retryCount < 1) {
            AdLog.d("激励视频40006延迟重试: $diag")
            manager.coroutineScope.launch {
                delay((1000 * (sequence + 1)).toLong())
                manager.loadRewardVideo(slotId = request.sid, codeId = codeId, sequence = sequence, callback = callback, parentRequest = request, retryCount = retryCount + 1, preload = preload)
            }
            return
        }
        AdLog.d("激励视频加载失败详细: $diag")
        GroMoreAdManager.reportAdEvent(manager, AdSlotType.REWARDED, AdEventType.LOAD_FAIL, slotId, "code=$code, msg=$msg, $diag")
        callback?.onFail(code, msg)
    }

    override fun onRewardVideoCached() {
    }

    override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {
        if (manager.currentRewardSession?.sid != slotId) {
            AdLog.d("忽略过期激励视频加载成功回调: sid=$slotId, codeId=$codeId")
            return
        }
        synchronized(manager.lock) {
            manager.rewardVideoAd = ad
            manager.cachedRewardSession = request
            manager.currentRewardSession = null
            manager.sessionIds[AdSlotType.REWARDED] = slotId
            manager.codeIdByType[AdSlotType.REWARDED] = codeId
            manager.rewardUserId = sequence
        }
        GroMoreAdManager.reportAdEvent(manager, AdSlotType.REWARDED, AdEventType.LOAD_SUCCESS, slotId)
        GroMoreAdManager.reportAdvType(manager, AdSlotType.REWARDED, codeId)
        callback?.onSuccess()
    }

    override fun onRewardVideoCached(ad: TTRewardVideoAd) {
        // Cache events are reported only while this id is still the recorded rewarded session.
        if (manager.sessionIds[AdSlotType.REWARDED] != slotId) return else GroMoreAdManager.reportAdEvent(manager, AdSlotType.REWARDED, AdEventType.CACHE_SUCCESS, slotId)
    }
}
