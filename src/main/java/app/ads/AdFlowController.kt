/*
 * Runs the ad step that comes before a business action. It first shows an interstitial ad and
 * waits for it to close, then preloads a rewarded video, and finally hands control back to the
 * caller's action. Each step picks its code id from a placement response: the first placement's
 * id, or the scene's id if that is missing. loadRewardedOrFallback is the entry point, and runs
 * these steps in order under one minimum-duration trace. The RewardPreloadResult it builds is
 * later consumed by reuseRewardedOrLoad. SDK loads and the wait for the interstitial run on the
 * Main dispatcher.
 */
package app.ads

import android.app.Activity
import app.settings.AppPreferences
import com.zq.zqbao.data.remote.model.AdPlacementData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * 广告前置流程控制器。
 *
 * 职责：
 * 1. 统一代码位解析；
 * 2. 统一最小 Loading 告知时长；
 * 3. 统一“插屏 -> 激励”预加载编排。
 */
class AdFlowController(
    internal val prefs: AppPreferences,
    internal val advRequest: AdPlacementRepository,
    internal val advHelper: GroMoreAdManager,
) {
    /**
     * 保证用户至少看到固定时长（350ms）的广告过渡层，再继续后续流程。
     */
    suspend fun <T> runWithMinDuration(
        key: String,
        message: String,
        block: suspend () -> T,
    ): T {
        // The start time is taken before the trace is shown, so the block's own run time counts
        // toward the 350ms minimum.
        val start = System.currentTimeMillis()
        AdTraceLogger.show(key, message)
        return try {
            block()
        } finally {
            // This runs whether the block returns or throws, so an exception is only rethrown
            // after the remaining wait.
            val elapsed = System.currentTimeMillis() - start
            // For example, a block taking 120ms leaves 230ms to delay, while a block taking 500ms
            // gives -150 and no delay.
            val remain = 350L - elapsed
            try {
                if (remain > 0) delay(remain)
            } finally {
                // The trace end is logged after the minimum duration has passed, or at once on cancellation.
                AdTraceLogger.hide(key)
            }
        }
    }

    /**
     * 根据 scene 解析并预加载激励视频。
     */
    suspend fun resolvePlacement(
        sceneId: Int,
        sceneName: String,
        scenePlacementId: String,
        request: suspend () -> AdPlacementData?,
    ): RewardPreloadResult {
        // The caller-supplied request runs first, and its result may be null.
        val adPlacementData = request()
        var adPlacementItem = adPlacementData?.placements?.firstOrNull()
        var codeId = adPlacementItem?.placementId
        // The scene's placement id is used only when the data, the placement list or its first
        // item is missing, or that item's id is null. A blank but non-null first id is kept and
        // then rejected by the blank check below.
        if (adPlacementData == null || adPlacementData.placements == null || adPlacementItem == null || codeId == null) {
            codeId = adPlacementData?.scene?.placementId
        }
        // Nothing is loaded here, but the placement data is still returned with loaded=false.
        if (codeId.isNullOrBlank()) {
            AdLogManager.d("前置插屏期间激励预加载跳过: flowType=$sceneId, rewardTaskKey=$sceneName, codeId为空")
            return RewardPreloadResult(placement = adPlacementData, codeId = codeId, loaded = false)
        }
        // An ad that is already cached for this code id is reported as loaded without binding the
        // reward context again.
        if (advHelper.isAdReady(AdType.REWARDED, codeId)) {
            return RewardPreloadResult(placement = adPlacementData, codeId = codeId, loaded = true)
        }

        // The context is bound only when a fresh load happens. reuseRewardedOrLoad binds it again
        // before the ad is used.
        advHelper.bindRewardContext(codeId, sceneId, sceneName, scenePlacementId)
        val loaded = withContext(Dispatchers.Main) { suspendLoadRewarded(codeId) }
        return RewardPreloadResult(placement = adPlacementData, codeId = codeId, loaded = loaded)
    }

    /**
     * 插屏广告加载并展示。
     */
    suspend fun loadInterstitial(
        activity: Activity,
        sceneId: Int,
        sceneParam: String,
        sceneName: String,
        parentSceneId: String,
    ): Boolean {
        // parentSceneId is passed as the placement id of this interstitial request.
        val adPlacementData = advRequest.requestAd(
            AdRequestType.INTERSTITIAL,
            parentSceneId,
            false,
            sceneId,
            sceneParam,
            sceneId.toFlowTypeName(),
        )
        var adPlacementItem = adPlacementData?.placements?.firstOrNull()
        var codeId = adPlacementItem?.placementId
        if (adPlacementData == null || adPlacementData.placements == null || adPlacementItem == null || codeId == null) {
            codeId = adPlacementData?.scene?.placementId
        }
        if (codeId.isNullOrBlank()) {
            AdLogManager.d("前置插屏广告位为空，继续激励流程: flowType=$sceneId, sceneId=$parentSceneId")
            return false
        }

        // The interstitial ad info is set before loading and removed in the finally block below.
        // This covers load failure, cancellation and every return inside the try.
        advHelper.setAdInfo(AdType.INTERSTITIAL, sceneName, sceneParam)
        try {
            val interstitialLoaded = if (advHelper.isAdReady(AdType.INTERSTITIAL, codeId)) {
                true
            } else {
                withContext(Dispatchers.Main) { suspendLoadInterstitial(codeId, activity) }
            }
            if (!interstitialLoaded) {
                AdLogManager.d("前置插屏加载失败，继续激励流程: flowType=$sceneId, codeId=$codeId")
                return false
            }
            // loadRewardedOrFallback ignores this result, so a failed or skipped interstitial
            // never stops the rewarded step.
            return withContext(Dispatchers.Main) { suspendAwaitInterstitialClosed(activity) }
        } finally {
            advHelper.adInfoByType.remove(AdType.INTERSTITIAL)
        }
    }

    /**
     * 复用已预加载的激励广告，或按 codeId 现场加载。
     */
    suspend fun reuseRewardedOrLoad(
        codeId: String,
        sceneId: Int,
        sceneName: String,
        sceneParam: String,
        reward: RewardPreloadResult?,
    ): Boolean {
        // The key is used only to tag the loading trace shown below.
        val adKey = AdConstants.buildKey(sceneName, sceneParam)
        val targetCodeId = codeId.trim()
        // A blank code id returns false before any context is bound or any log is written.
        if (targetCodeId.isEmpty()) return false

        // Unlike resolvePlacement, the context is bound here before both readiness checks.
        advHelper.bindRewardContext(targetCodeId, sceneId, sceneName, sceneParam)
        // Both checks return true for a ready ad. They differ only in whether the log credits the
        // preload done during the interstitial.
        if (reward?.loaded == true && advHelper.isAdReady(AdType.REWARDED, targetCodeId)) {
            AdLogManager.d("使用前置插屏期间预加载激励视频: codeId=$targetCodeId, rewardTaskKey=$sceneName")
            return true
        }
        if (advHelper.isAdReady(AdType.REWARDED, targetCodeId)) {
            AdLogManager.d("使用已就绪激励视频: codeId=$targetCodeId, rewardTaskKey=$sceneName")
            return true
        }
        // The loading overlay, with its 350ms minimum, appears only when a fresh load is needed.
        return runWithMinDuration(adKey, "广告加载中...") {
            suspendLoadRewarded(targetCodeId)
        }
    }

    /**
     * 广告前置流程入口。
     *
     * 行为：
     * 1. 先加载插屏广告；
     * 2. 再加载激励视频；
     * 3. 最终执行 noAdAction（业务流程继续）；不满足展示条件时直接以 null 执行。
     */
    suspend fun loadRewardedOrFallback(
        activity: Activity?,
        sceneIdAdConfig: Int,
        sceneName: String,
        sceneParam: String,
        placementIdAdRequest: String = sceneIdAdConfig.toPlacementId(sceneName),
        callback: suspend () -> AdPlacementData?,
        noAdAction: suspend (rewarded: Boolean?) -> Unit,
    ) {
        val adKey = AdConstants.buildKey(sceneName, sceneParam)
        // Zero or negative config ids become 0 and are rejected by the guard below.
        val adSceneId = if (sceneIdAdConfig > 0) sceneIdAdConfig else 0

        val sceneIdStr = sceneName.trim()

        // If any condition fails, noAdAction runs with null at once, with no trace and no ad
        // request. Null tells the caller that no ad was attempted, which is different from false.
        if (adSceneId <= 0 || activity == null || !prefs.isAdIntervalAllowed(adSceneId)) {
            noAdAction(null)
            return
        }

        // The whole sequence, including noAdAction, runs inside one trace. The trace therefore
        // ends only after the caller's action returns and at least 350ms have passed.
        runWithMinDuration(adKey, "广告加载中...") {
            loadInterstitial(activity, adSceneId, sceneParam, sceneIdStr, placementIdAdRequest)
            // sceneParam is passed as the scenePlacementId argument of resolvePlacement.
            val reward = resolvePlacement(adSceneId, sceneIdStr, sceneParam, callback)
            noAdAction(reward.loaded)
        }
    }
}
