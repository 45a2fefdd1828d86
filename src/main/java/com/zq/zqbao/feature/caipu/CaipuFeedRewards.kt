package com.zq.zqbao.feature.caipu

import android.app.Activity
import app.ads.AdType
import com.zq.zqbao.data.remote.websocket.ConnectionState
import com.zq.zqbao.data.remote.websocket.WsMessage
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import java.util.UUID

/**
 * A swipe settled on [entry] (page [page] of the feed): asks its swipe reward. The server answers
 * over the socket (caipu_video_swipe_reward_result, [CaipuSocketListener]).
 */
internal suspend fun CaipuFeedViewModel.requestSwipeReward(entry: VideoEntry, page: Int) {
    val eventId = "caipu-swipe-${entry.item.id}-${UUID.randomUUID()}"
    reportAction("video_swipe_reward_request", "videoId=${entry.item.id},page=$page")
    feedRepository.rewardVideoSwipe(entry.item.id, eventId, page)
        .onFailure { reportAction("video_swipe_reward_result", "source=http,error=${CaipuFeedViewModel.shortText(it.message.orEmpty())}") }
}

/**
 * The feed's chest [type]: the server prepares its ad over the socket
 * (baoxiang_ad_prepare → baoxiang_ad_prepare_result, matched in [CaipuFeedViewModel.pendingResponses]),
 * then the chest's rewarded video plays; its ad_reward comes back over the socket.
 */
internal suspend fun CaipuFeedViewModel.openChest(activity: Activity, type: Int) {
    reportAction("chest_entry_click", "type=$type")
    if (socketHelper.connectionState.value != ConnectionState.CONNECTED) {
        withTimeoutOrNull(3_000) { waitForConnection() }
    }
    val now = System.currentTimeMillis()
    val requestId = "caipu-baoxiang-ad-prepare-$type-$now"
    val deferred = CompletableDeferred<BaoxiangPrepareResult>()
    pendingResponses[requestId] = deferred
    val sent = socketHelper.send(
        WsMessage(
            type = "baoxiang.ad.prepare",
            data = mapOf(
                "event" to "baoxiang_ad_prepare",
                "companyId" to ("20".toIntOrNull() ?: "20"),
                "appId" to "13",
                "userId" to appPreferences.getQuestionFkMax().coerceAtLeast(0),
                "type" to type,
            ),
            msgId = requestId,
            timestamp = now,
        )
    )
    val result = if (sent) withTimeoutOrNull(5_000) { deferred.await() } else null
    pendingResponses.remove(requestId)
    if (result?.success != true) {
        reportAction("caipu_home_chest_prepare_fail", "type=$type,message=${CaipuFeedViewModel.shortText(result?.message.orEmpty())}")
        errorState.value = result?.message?.takeIf { it.isNotBlank() } ?: "宝箱暂不可领取，请稍后重试"
        return
    }
    playRewardedVideo(activity, 21, "caipu_home_chest")
}

/**
 * Loads and shows a rewarded video of [flowType]; its session is registered in
 * [CaipuFeedViewModel.adSessionFlowTypes], so the socket's ad_reward for it shows the reward popup.
 */
internal suspend fun CaipuFeedViewModel.playRewardedVideo(activity: Activity, flowType: Int, scene: String) {
    val placement = advRequest.requestAd(AdType.REWARDED, scene, flowType = flowType, adPosition = scene)
    val codeId = placement?.placements?.firstOrNull()?.placementId ?: placement?.scene?.placementId
    if (codeId.isNullOrBlank()) {
        reportAction("caipu_home_rewarded_empty_code_id", "scene=$scene")
        rewardedAdPromptCenter.handleFailureReason("caipu_home_rewarded_empty_code_id")
        return
    }
    advHelper.bindRewardContext(codeId, flowType, scene, scene)
    if (!advHelper.loadAd(AdType.REWARDED, codeId)) {
        reportAction("caipu_home_rewarded_load_fail", "scene=$scene,codeId=$codeId")
        rewardedAdPromptCenter.handleFailureReason("caipu_home_rewarded_load_fail")
        return
    }
    advHelper.currentRewardSessionId()?.takeIf { it.isNotBlank() }?.let { adSessionFlowTypes[it] = flowType }
    withContext(Dispatchers.Main) { advHelper.showRewardedAd(activity) }
}
