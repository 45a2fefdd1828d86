/*
 * Handles server push messages for the walking reward screen. It logs every message with the
 * socket state, then acts only on ad-reward notifications whose walker payload is a bonus
 * callback. A claimed or duplicate callback marks the reward claimed, shows the coin overlay and
 * ends the reward-video wait. It then resets the view model's claim state and refreshes the
 * overlay. Any other callback only ends the wait.
 */
package com.zq.zqbao.feature.walker

import app.support.AppLog

import com.zq.zqbao.data.remote.websocket.SocketHelper
import com.zq.zqbao.data.remote.websocket.WsMessage
import kotlinx.coroutines.flow.update

class WalkerSocketListener(
    private val viewModel: WalkerViewModel,
) : SocketHelper.MessageListener {
    override fun onMessage(message: WsMessage) {
        val state = viewModel.socketHelper.connectionState.value
        val connected = viewModel.socketHelper.isConnected()
        val url = viewModel.socketHelper.currentWebSocketUrlForDebug()
        AppLog.i(
            "走路赚钱页面WebSocket接收: state=${state}, connected=${connected}, url=${url}, " +
                "type=${message.type}, msgId=${message.msgId}, timestamp=${message.timestamp}, data=${message.data}"
        )
        if (message.type != "notification") return
        val payload = message.data as? Map<String, *> ?: return
        if (WalkerViewModel.readString(payload, "event") != "ad_reward") return
        val walkerCallback = payload["walker"] as? Map<String, *> ?: return
        if (WalkerViewModel.readString(walkerCallback, "type") != "walker_bonus_callback") return

        val claimed = WalkerViewModel.readBoolean(walkerCallback, "claimed") == true
        val duplicate = WalkerViewModel.readBoolean(walkerCallback, "duplicate") == true
        // The id can arrive as a number under either key. For example, 12.0 becomes 12, and a
        // missing id becomes 0, which leaves exchangeRecordId unchanged.
        val recordId = WalkerViewModel.readDouble(walkerCallback, "recordId", "record_id")?.toLong() ?: 0L
        if (recordId > 0L) {
            viewModel.exchangeRecordId = recordId
        }
        val coinAmount = walkerCallback["coinAmount"]
        val bonusCoin = walkerCallback["bonusCoin"]
        val reason = walkerCallback["reason"]
        AppLog.i(
            "走路双倍广告WebSocket回调: claimed=${claimed}, duplicate=${duplicate}, recordId=${recordId}, coinAmount=${coinAmount}, bonusCoin=${bonusCoin}, reason=${reason}"
        )

        // A duplicate callback is handled the same way as a successful claim.
        if (!claimed && !duplicate) {
            viewModel.cancelRewardVideoWait(trigger = "websocket_not_claimed")
            return
        }

        viewModel.markClaimedAndClear(
            viewModel.currentStepAcquireType(),
            "walker_bonus_websocket_callback",
        )

        // The session id is looked up in the outer payload under several key spellings. If none is
        // found, it falls back to the view model's fuliSessionId or an empty string.
        val sessionId = WalkerViewModel.readString(payload, 
            "adSessionId",
            "ad_session_id",
            "adSesssionId",
            "ad_sesssion_id",
        ).ifBlank { viewModel.fuliSessionId.orEmpty() }

        // The first key found wins, in this order: the total, then the amount, then the bonus,
        // then an amount on the outer payload, and otherwise 0.0.
        val coinValue = WalkerViewModel.readDouble(walkerCallback, "totalCoin", "total_coin")
            ?: WalkerViewModel.readDouble(walkerCallback, "coinAmount", "coin_amount", "coin", "coins")
            ?: WalkerViewModel.readDouble(walkerCallback, "bonusCoin", "bonus_coin")
            ?: WalkerViewModel.readDouble(payload, "coinAmount", "coin_amount", "coin", "coins")
            ?: 0.0

        viewModel.showRewardOverlay(
            coinAmount = coinValue,
            adSessionId = sessionId,
            source = "walker_ws",
        )
        viewModel.cancelRewardVideoWait(trigger = "websocket_walker_bonus_callback")
        viewModel.claimMode = RewardMode.ClaimBase
        viewModel.lastRequestedDate = null
        // Resetting fallbackRequestId to 0 makes the fallback permission effect return without
        // requesting anything.
        viewModel.uiStateFlow.update {
            it.copy(
                rewardVideoLoading = true,
                fallbackRequestId = 0L,
            )
        }
        // recordId is 0 here when the callback carried no id.
        viewModel.refreshRewardOverlay(recordId, "websocket_walker_bonus_callback")
    }
}
