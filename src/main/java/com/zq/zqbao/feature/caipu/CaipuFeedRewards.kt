package com.zq.zqbao.feature.caipu

import android.app.Activity
import android.widget.FrameLayout
import app.ads.AdCallback
import app.ads.AdEventType
import app.ads.AdType
import app.ads.FeedAdInteractionListener
import app.ads.FeedRenderListener
import app.settings.AppPreferences
import app.settings.dataStore2
import com.zq.zqbao.data.remote.websocket.ConnectionState
import com.zq.zqbao.data.remote.websocket.WsMessage
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume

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

/** Videos between two draw ads (the server's caipuDrawAdInterval, stored at start; 5 when absent, 0: none). */
internal suspend fun CaipuFeedViewModel.drawAdInterval(): Int =
    appPreferences.context.dataStore2.data.first()[AppPreferences.caipuDrawAdInterval] ?: 5

/** Loads the draw ad of an ad page of the feed (its AdType.DRAW placement, loaded as the manager's feed ad). */
internal suspend fun CaipuFeedViewModel.loadDrawAd(activity: Activity): Boolean {
    val placement = advRequest.requestAd(AdType.DRAW, "caipu_draw", adPosition = "caipu_draw")
    val codeId = placement?.placements?.firstOrNull()?.placementId ?: placement?.scene?.placementId
    if (codeId.isNullOrBlank()) return false
    val (width, height) = advHelper.adSize()
    val loaded = suspendCancellableCoroutine { cont ->
        advHelper.loadFeedAd(codeId, width.toFloat(), height.toFloat(), activity, object : AdCallback {
            override fun onSuccess() { if (cont.isActive) cont.resume(true) }
            override fun onFail(code: Int, message: String) { if (cont.isActive) cont.resume(false) }
        })
    }
    advHelper.feedAvailability[AdType.DRAW] = loaded
    reportAction("draw_ad_load", "loaded=$loaded,codeId=$codeId")
    return loaded
}

/** Renders the loaded draw ad into its page's [container]. */
internal fun CaipuFeedViewModel.renderDrawAd(container: FrameLayout) {
    val ad = advHelper.feedAd?.takeIf { advHelper.feedAvailability[AdType.DRAW] == true } ?: return
    val sid = advHelper.generateSessionId(AdType.DRAW)
    advHelper.reportAdEvent(AdType.DRAW, AdEventType.SHOW_START, sid)
    val callback = object : AdCallback {
        override fun onSuccess() = reportAction("draw_ad_show", "sid=$sid")
        override fun onFail(code: Int, message: String) = reportAction("draw_ad_show_fail", "sid=$sid,code=$code")
    }
    ad.setExpressRenderListener(FeedRenderListener(sid, advHelper, ad, callback, container, FeedAdInteractionListener(sid, AtomicBoolean(false), advHelper, ad, callback)))
    ad.render()
}
