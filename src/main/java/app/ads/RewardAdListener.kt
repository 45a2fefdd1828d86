/*
 * Reacts to reward-video lifecycle events from the ad SDK. Each event is reported with the code id
 * and pair context; show and reward arrival also read media info and report ecpm metrics. Reward
 * state lives in the shared rewardedFlag, which onRewardVerify or a valid onRewardArrived sets,
 * and onDismiss receives it when the ad closes. Closing clears the manager's cached reward ad,
 * session and info and, when the slot is flagged available, prepares the next one.
 */
package app.ads

import android.os.Bundle
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.zq.zqbao.ad.AdRewardOverlayActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

internal class RewardAdListener(
    private val adManager: AdManager,
    private val codeId: String,
    private val rewardContext: RewardShowContext,
    private val rewardVideoAd: TTRewardVideoAd,
    private val callback: AdCallback?,
    private val onDismiss: (Boolean) -> Unit,
    private val rewardedFlag: Ref.BooleanRef,
    private val onComplete: (() -> Unit)?
) : TTRewardVideoAd.RewardAdInteractionListener {
    override fun onAdShow() {
        AdManager.reportAdEvent(
            adManager, AdSlotType.REWARDED, AdEventType.SHOW_SUCCESS,
            codeId, rewardTaskKey = rewardContext.pairContext
        )

        // 上报展示获得的收益
        val mediaInfo = adManager.waitForShowEcpm(rewardVideoAd.mediationManager)
        AdManager.logMediaInfo(adManager, mediaInfo, tag = "onAdShow")


        // 广告展示后，如果账号状态不是 1，则根据收益类型自动上报
        if (adManager.prefs.getAccountStatus() != 1) {
            val taskKey = rewardContext.pairContext?.rewardTaskKey
            val pairContext = rewardContext.pairContext
            // An absent pair context becomes an empty key for the task check, while taskKey stays
            // null for RewardCoroutine.
            val resolvedTaskKey = pairContext?.rewardTaskKey ?: ""
            val resolvedFlowType = rewardContext.flowType
            if (!AdManager.isRewardTaskKey(resolvedTaskKey) &&
                !AdManager.isRewardTaskKey(rewardContext.adPosition.orEmpty()) &&
                resolvedFlowType !in setOf(12, 24, 33, 34, 35, 47, 107, 108)
            ) {
                // 仅在 ecpm > 0 时触发
                val ecpmYuan: Double = mediaInfo.ecpm.div(100000.0)
                if (ecpmYuan > 0.0) {
                    RewardCoroutine(
                        adManager = adManager,
                        ceEcpm = ecpmYuan,
                        rewardContext = rewardContext,
                        taskKey = taskKey
                    ).start(adManager.coroutineScope)
                }
            }

        }
        // Metrics go out on every show, whatever the account branch did. sessionId is the code id,
        // flowType is passed as adPosition, and adPosition is passed as rewardType.
        adManager.reportAdMetrics(
            slotType = AdSlotType.REWARDED,
            sessionId = codeId,
            ecpm = mediaInfo.ecpm,
            source = "onAdShow",
            adnName = mediaInfo.adnName,
            slotId = mediaInfo.slotId,
            codeId = rewardContext.codeId,
            rewardPairContext = rewardContext.pairContext,
            adPosition = rewardContext.flowType,
            rewardType = rewardContext.adPosition
        )


        // onSuccess fires only after the metrics call returns.
        callback?.onSuccess()
    }

    override fun onAdVideoBarClick() {
        AdManager.reportAdEvent(
            adManager, AdSlotType.REWARDED, AdEventType.CLICK,
            codeId, rewardTaskKey = rewardContext.pairContext
        )
    }

    override fun onAdClose() {
        AdManager.reportAdEvent(
            adManager, AdSlotType.REWARDED, AdEventType.CLOSE,
            codeId, rewardTaskKey = rewardContext.pairContext
        )

        // The cached ad, session and info are dropped first, so onDismiss and the reload below
        // start from an empty reward slot.
        adManager.rewardVideoAd = null
        adManager.cachedRewardSession = null
        adManager.adInfoByType.remove(AdSlotType.REWARDED)
        AdRewardOverlayActivity.dismiss(adManager.context, codeId)
        // Receives true if onRewardVerify or a valid onRewardArrived set the flag at any point
        // during this ad.
        onDismiss(rewardedFlag.element)

        // 广告关闭后，按标记重新加载以供下次使用
        if (adManager.feedAvailability[AdSlotType.REWARDED] == true) {
            val cachedCodeId = adManager.codeIdByType[AdSlotType.REWARDED] ?: "your_reward_slot_id"
            adManager.prepareRewardAd(cachedCodeId, adManager.rewardUserId)
        }
    }

    override fun onVideoComplete() {
        AdManager.reportAdEvent(
            adManager, AdSlotType.REWARDED, AdEventType.VIDEO_COMPLETE,
            codeId, rewardTaskKey = rewardContext.pairContext
        )
        // onComplete is optional; without it only the event is reported.
        onComplete?.invoke()
    }

    override fun onVideoError() {
        AdManager.reportAdEvent(
            adManager, AdSlotType.REWARDED, AdEventType.SHOW_FAIL,
            codeId, rewardTaskKey = rewardContext.pairContext, msg = "video_error"
        )
        // Reports SHOW_FAIL and fails the callback with -1, but leaves the cached reward state
        // untouched.
        adManager.showFallbackPrompt("reward_show_video_error")
        callback?.onFail(-1, "激励视频播放失败")
    }

    override fun onRewardVerify(
        rewardVerify: Boolean,
        rewardAmount: Int,
        rewardName: String,
        errorCode: Int,
        extraInfo: String
    ) {
        // A false verify never clears a flag set earlier.
        if (rewardVerify) rewardedFlag.element = true
    }

    override fun onSkippedVideo() {
        AdManager.reportAdEvent(
            adManager, AdSlotType.REWARDED, AdEventType.SKIP,
            codeId, rewardTaskKey = rewardContext.pairContext
        )
    }

    override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extra: Bundle?) {
        AdManager.reportAdEvent(
            adManager, AdSlotType.REWARDED, AdEventType.REWARD_VERIFY,
            codeId, rewardTaskKey = rewardContext.pairContext, msg = "valid=${isRewardValid}, type=${rewardType}"
        )

        // 上报奖励发放时的收益
        val mediaInfo = adManager.waitForShowEcpm(rewardVideoAd.mediationManager)
        AdManager.logMediaInfo(adManager, mediaInfo, tag = "onRewardArrived")
        // trans_id is read first, with transId as the fallback. If both are absent the value is
        // null, and it still goes into the metrics.
        val passbackTransId = extra?.getString("trans_id") ?: extra?.getString("transId")
        adManager.reportAdMetrics(
            slotType = AdSlotType.REWARDED,
            sessionId = codeId,
            ecpm = mediaInfo.ecpm,
            source = "onRewardArrived",
            adnName = mediaInfo.adnName,
            slotId = mediaInfo.slotId,
            codeId = rewardContext.codeId,
            transId = passbackTransId,
            rewardPairContext = rewardContext.pairContext,
            adPosition = rewardContext.flowType,
            rewardType = rewardContext.adPosition
        )

        // Invalid rewards are still reported above; only valid ones set the flag and register the
        // transaction.
        if (!isRewardValid) return
        rewardedFlag.element = true
        val transIdGid = passbackTransId
        // A null or empty id skips registration. Otherwise the id is kept as pendingAdKey and
        // registered on the manager's scope, where RewardTransIdRegistrar logs and swallows any
        // failure except cancellation.
        if (!transIdGid.isNullOrEmpty()) {
            adManager.pendingAdKey = transIdGid
            adManager.coroutineScope.launch {
                RewardTransIdRegistrar(
                    adManager = adManager,
                    transId = transIdGid,
                    sessionId = codeId,
                    rewardContext = rewardContext
                ).register()
            }
        }
    }
}
