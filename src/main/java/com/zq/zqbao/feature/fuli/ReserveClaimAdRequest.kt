/*
 * Requests rewarded ad placement data before a reserve claim, using fixed scene, task key and flow
 * id.
 */
package com.zq.zqbao.feature.fuli

import ads.AdRequestType
import app.support.AppLog
import com.zq.zqbao.data.remote.model.AdPlacementData
import common.ErrorReporter

class ReserveClaimAdRequest(
    private val viewModel: FuliReserveViewModel
) {
    suspend operator fun invoke(): AdPlacementData? {
        // The same flow id feeds flowTypeId, the coin type key and the log line.
        val flowId = 24
        AppLog.d("预约领取前激励视频广告位请求: sceneId=reserve_claim_ad, flowType=$flowId, coinTypeKey=${ErrorReporter.coinTypeKey(flowId)}")
        // Returns the requester's result unchanged, which may be null.
        return viewModel.advRequest.requestAd(
            adType = AdRequestType.REWARDED,
            sceneId = "reserve_claim_ad",
            isOpenAd = false,
            flowTypeId = flowId,
            coinTypeKey = ErrorReporter.coinTypeKey(flowId),
            taskKey = "reserve_claim_ad"
        )
    }
}
