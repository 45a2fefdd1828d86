/*
 * Handles incoming websocket messages for the recipe feed by reading a map payload and dispatching
 * on its event field, matched case-insensitively. A swipe-reward result updates the coin effect
 * and balance. A chest state message rebuilds the countdown list. An ad-prepare result completes a
 * waiting request keyed by message id. An ad reward for a session registered in the view model
 * shows a reward popup. Payloads that are not maps, and unknown events, are ignored. All results
 * are written into the view model's shared state holders, maps and counters.
 */
package com.zq.zqbao.feature.caipu

import app.ads.RewardCache
import androidx.lifecycle.viewModelScope
import com.zq.zqbao.ad.AdRewardOverlayActivity
import com.zq.zqbao.data.remote.websocket.ConnectionState
import com.zq.zqbao.data.remote.websocket.SocketHelper
import com.zq.zqbao.data.remote.websocket.WsMessage
import com.zq.zqbao.feature.fuli.FuliChestCountdownItem
import com.zq.zqbao.feature.fuli.markDailyMinimumReward
import kotlinx.coroutines.launch

class CaipuSocketListener(
    val viewModel: CaipuFeedViewModel,
) : SocketHelper.MessageListener {
    override fun onMessage(message: WsMessage) {
        val data = message.data as? Map<*, *> ?: return
        val event = CaipuFeedViewModel.findString(data, "event")

        when {
            event.equals("caipu_video_swipe_reward_result", ignoreCase = true) -> {
                val reason = data["reason"]?.toString().orEmpty()
                val isDailyLimit = reason == "daily_limit"
                val isDisabled = reason == "disabled"
                val coinBalance = CaipuFeedViewModel.toDouble(data["coinBalance"])
                val rewarded = CaipuFeedViewModel.toBoolean(data["rewarded"]) == true
                val duplicate = CaipuFeedViewModel.toBoolean(data["duplicate"]) == true
                val coinAmount = CaipuFeedViewModel.toDouble(data["coinAmount"]) ?: 0.0

                viewModel.reportAction(
                    "video_swipe_reward_result",
                    "source=websocket,rewarded=$rewarded,duplicate=$duplicate,coinAmount=$coinAmount,reason=${CaipuFeedViewModel.shortText(reason)}"
                )

                // The effect fires only for a rewarded, non-duplicate, positive result with a
                // balance present and non-negative; a missing balance becomes -1.0 and fails the
                // check. The key is lastRefreshTime plus one, for example 5 becomes 6, so two
                // equal rewards in a row still produce distinct effect values.
                if (rewarded && !duplicate && coinAmount > 0 && (coinBalance ?: -1.0) >= 0.0) {
                    val refreshKey = viewModel.lastRefreshTime + 1L
                    viewModel.lastRefreshTime = refreshKey
                    viewModel.coinRewardEffectState.value = CoinRewardEffect(refreshKey, coinAmount, coinBalance ?: 0.0)
                }

                // The balance is passed as a whole-number string, so 12.9 becomes "12". Prefetch
                // then starts for every swipe result, rewarded or not.
                if (coinBalance != null && coinBalance >= 0.0) {
                    viewModel.onFeedItems(coinBalance.toLong().coerceAtLeast(0L).toString())
                }
                viewModel.startPrefetch()
            }

            event.equals("baoxiang_state", ignoreCase = true) -> {
                // Entries that are not maps or have no type are dropped, and a missing or non-list
                // items field gives an empty list.
                val items = (data["items"] as? List<*>)?.mapNotNull { item ->
                    val map = item as? Map<*, *> ?: return@mapNotNull null
                    val type = CaipuFeedViewModel.toInt(map["type"]) ?: return@mapNotNull null
                    val claimStatus = CaipuFeedViewModel.toInt(map["claimStatus"])
                    val canClaim = CaipuFeedViewModel.toBoolean(map["canClaim"]) == true
                    // Status precedence is claimStatus, then 0 if canClaim is true, then status,
                    // then 0. For example, with no claimStatus and canClaim true, the status is 0.
                    val status = claimStatus
                        ?: if (canClaim) 0
                        else CaipuFeedViewModel.toInt(map["status"]) ?: 0

                    // A claimable or status-1 chest has no wait. Otherwise the first key present
                    // among remainSeconds, durationSeconds and duration is used. containsKey picks
                    // a key even when its value is null, and negative results are clamped, so -5
                    // becomes 0.
                    val remainSeconds = when {
                        status == 1 || canClaim -> 0L
                        map.containsKey("remainSeconds") -> CaipuFeedViewModel.toLong(map["remainSeconds"])
                        map.containsKey("durationSeconds") -> CaipuFeedViewModel.toLong(map["durationSeconds"])
                        else -> CaipuFeedViewModel.toLong(map["duration"])
                    }.coerceAtLeast(0L)

                    FuliChestCountdownItem(type, remainSeconds, status)
                } ?: emptyList()

                val updatedItems = items.sortedWith(CaipuComparator(1) as Comparator<FuliChestCountdownItem>)
                // updatedAt is taken from the wall clock, so every chest message produces a new
                // state value even when the items are unchanged.
                viewModel.progressState.value = CaipuChestCountdownState(
                    items = updatedItems,
                    updatedAt = System.currentTimeMillis(),
                )
                viewModel.reportAction("chest_state_update", "count=${updatedItems.size}")
            }

            event.equals("baoxiang_ad_prepare_result", ignoreCase = true) -> {
                // The request id is the trimmed requestMsgId, falling back to the message's own
                // msgId when that is blank or missing.
                val requestId = data["requestMsgId"]?.toString()?.trim().orEmpty()
                    .ifBlank { message.msgId.trim() }
                // remove ensures a waiting request is completed at most once. When nothing is
                // waiting under the id, the result is only reported and then dropped.
                val pending = viewModel.pendingResponses.remove(requestId)
                val prepareResult = BaoxiangPrepareResult(
                    success = CaipuFeedViewModel.toBoolean(data["success"]) == true,
                    type = CaipuFeedViewModel.toInt(data["type"]) ?: 0,
                    message = data["message"]?.toString()?.trim().orEmpty(),
                )

                viewModel.reportAction(
                    "chest_prepare_result",
                    "success=${prepareResult.success},type=${prepareResult.type},message=${CaipuFeedViewModel.shortText(prepareResult.message)}",
                )

                pending?.complete(prepareResult)
            }

            event.equals("ad_reward", ignoreCase = true) -> {
                // The session id is looked up under several key spellings, and a blank result ends
                // handling.
                val adSessionId = CaipuFeedViewModel.findString(
                    data,
                    "adSessionId",
                    "ad_session_id",
                    "adSesssionId",
                    "ad_sesssion_id",
                )
                if (adSessionId.isBlank()) return@onMessage

                // 只处理本页发起的广告会话
                val registeredFlowType = viewModel.adSessionFlowTypes[adSessionId] ?: return@onMessage

                // True when RewardCache has not yet recorded this session as shown; this handler
                // reads that flag but does not set it.
                val wasNewlyMarkedShown = !RewardCache.isShown(adSessionId)
                // A positive registered flow type wins over the payload. Otherwise the first
                // payload key found is used, then 0. For example, registered 0 with payload
                // flowType 21 gives 21.
                val flowType = registeredFlowType.takeIf { it > 0 } ?: CaipuFeedViewModel.findInt(
                    data,
                    "flowType",
                    "flow_type",
                    "coinFlowType",
                    "coin_flow_type",
                    "rewardFlowType",
                    "reward_flow_type",
                ) ?: 0
                // Missing coin or cash amounts count as 0.0.
                val coinAmount = CaipuFeedViewModel.findDouble(
                    data,
                    "coinAmount",
                    "coin_amount",
                    "coins",
                    "coin",
                    "rewardCoin",
                    "reward_coin",
                    "amount",
                ) ?: 0.0
                val cashAmount = CaipuFeedViewModel.findDouble(
                    data,
                    "cashAmount",
                    "cash_amount",
                    "money",
                    "cash",
                ) ?: 0.0

                viewModel.reportAction(
                    "reward_ws_received",
                    "adSessionId=$adSessionId,flowType=$flowType,coinAmount=$coinAmount,cashAmount=$cashAmount,rewardPopupAvailable=$wasNewlyMarkedShown",
                )

                // A session whose reward was already shown is cancelled and no popup is tried.
                if (!wasNewlyMarkedShown) {
                    viewModel.cancelRequest(adSessionId)
                    return@onMessage
                }

                // A reward with no positive amount returns without calling cancelRequest, unlike
                // the already-shown case above.
                val hasPositiveReward = coinAmount > 0.0 || cashAmount > 0.0
                if (!hasPositiveReward) return@onMessage

                // Flow type 21 selects the chest scene and any other value selects redbag. The
                // scene goes into the popup tag, for example "caipu_home_chest_ws", while
                // markDailyMinimumReward always gets the fixed source.
                val source = if (flowType == 21) "chest" else "redbag"
                markDailyMinimumReward(
                    context = viewModel.appContext,
                    flowType = flowType,
                    adSessionId = adSessionId,
                    source = "caipu_home_ws",
                )
                val popupShown = AdRewardOverlayActivity.showRewardPopup(
                    viewModel.appContext,
                    coinAmount,
                    cashAmount,
                    adSessionId,
                    "caipu_home_" + source + "_ws",
                    true,
                    false,
                )

                // When the popup is not shown, nothing further happens: no prefetch, no chest
                // query and no cancelRequest.
                if (popupShown) {
                    viewModel.reportAction(
                        "reward_popup_show",
                        "source=ws,scene=$source,adSessionId=$adSessionId,flowType=$flowType,coinAmount=$coinAmount,cashAmount=$cashAmount",
                    )
                    viewModel.startPrefetch()

                    if (flowType == 21) {
                        // onMessage is not a suspend function, so the chest state query is
                        // launched in the view model's scope.
                        viewModel.viewModelScope.launch {
                            viewModel.queryChestState()
                        }
                    }

                    viewModel.cancelRequest(adSessionId)
                }
            }
        }
    }

    override fun onStateChanged(state: ConnectionState) {
        if (state == ConnectionState.CONNECTED) return
    }
}
