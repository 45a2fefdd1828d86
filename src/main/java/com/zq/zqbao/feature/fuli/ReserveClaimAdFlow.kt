/*
 * Runs the claim step of a reserve reward. It gets a placement from the preload result or a fresh
 * request and resolves a code id. Loading goes to the reward ad chain manager with the fixed
 * flowType 24 and task key "reserve_claim_ad". The ad is then shown on Main, and the flow waits
 * for its result. A missing code id or a failed load is reported to reportLoadFailure with a
 * reason string and ends the flow. Event 10035 is logged at request, at load failure and at the
 * show result.
 */
package com.zq.zqbao.feature.fuli

import android.app.Activity
import app.ads.RewardPreloadResult
import com.zq.zqbao.data.remote.model.AdPlacementData
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * 领取广告流程：根据预加载结果（或新请求）加载激励视频，播放并等待奖励结果，上报事件。
 */
internal class ReserveClaimAdFlow(
    private val loader: ReserveClaimAdRequest,
    private val presenter: FuliReserveViewModel,
    private val rewardPairId: String,
    private val activity: Activity,
    private val rewardedFlag: Ref.BooleanRef,
) {

    suspend fun invoke(preload: RewardPreloadResult?) {
        // loader() is called only when there is no preload or the preload has no placement.
        val placementData: AdPlacementData? = preload?.placement ?: loader()

        // 优先使用预加载结果中的 codeId
        val codeId = preload?.codeId?.takeIf { it.isNotBlank() }
            ?: placementData?.placements?.firstOrNull()?.placementId
            ?: placementData?.scene?.placementId
        // A blank preload codeId falls through to the placement ids; the flow only stops here when
        // all three are missing or blank.
        if (codeId.isNullOrBlank()) {
            presenter.reportLoadFailure("fuli_reserve_claim_empty_code_id")
            return
        }
        // preloadedByInterstitial is true only when preload.loaded is true; a null preload logs
        // false.
        presenter.logEvent(
            10035,
            "source=claim_request,flowType=24,rewardTaskKey=reserve_claim_ad,codeId=$codeId,rewardPairId=$rewardPairId,preloadedByInterstitial=${preload?.loaded == true}",
        )

        // The preload result is passed along with the same codeId that was resolved above.
        val loaded = presenter.fuliRewardAdChainManager.reuseRewardedOrLoad(
            codeId = codeId,
            flowType = 24,
            rewardTaskKey = "reserve_claim_ad",
            rewardPairId = rewardPairId,
            preloadResult = preload,
        )
        if (!loaded) {
            presenter.logEvent(
                10035,
                "source=claim_load_fail,codeId=$codeId",
            )
            presenter.reportLoadFailure("fuli_reserve_claim_load_fail")
            return
        }
        // 广告加载完成，更新 localState 中的加载状态
        presenter.localState.update { it.copy(isRewardVideoLoading = false) }

        // The show runs on the main dispatcher with the activity; its Boolean is used only in the
        // log below.
        val rewarded = withContext(Dispatchers.Main) {
            presenter.awaitRewardAdResult(activity)
        }
        // The caller's flag becomes true once any show result comes back, whether or not a reward
        // was earned.
        rewardedFlag.element = true
        presenter.logEvent(
            10035,
            "source=claim_show_result,codeId=$codeId,rewardPairId=$rewardPairId,rewarded=$rewarded,adSessionId=${presenter.advHelper.getCurrentRewardSessionId().orEmpty()},adTransId=${presenter.advHelper.pendingAdKey.orEmpty()}",
        )
    }
}
