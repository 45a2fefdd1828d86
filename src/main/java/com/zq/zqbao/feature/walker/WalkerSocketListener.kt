package com.zq.zqbao.feature.walker

import com.zq.zqbao.data.remote.websocket.SocketHelper
import com.zq.zqbao.data.remote.websocket.WsMessage
import kotlinx.coroutines.flow.update

class WalkerSocketListener(
    private val viewModel: WalkerViewModel,
) : SocketHelper.MessageListener {
    override fun onMessage(message: WsMessage) {
        val state = viewModel.socketHelper.getConnectionState().value
        val connected = viewModel.socketHelper.isConnected()
        val url = viewModel.socketHelper.currentWebSocketUrlForDebug()
        DebugLog.i(
            "走路赚钱页面WebSocket接收: state=${state}, connected=${connected}, url=${url}, " +
                "type=${message.type}, msgId=${message.msgId}, timestamp=${message.timestamp}, data=${message.data}"
        )
        // Only notification messages whose payload has event "ad_reward" and a walker map of type
        // "walker_bonus_callback" get past here. Anything else is dropped silently after the log
        // line.
        if (message.type != "notification") return
        val payload = message.data as? Map<*, *> ?: return
        if (payload.firstNonBlankValue("event") != "ad_reward") return
        val walkerCallback = payload["walker"] as? Map<*, *> ?: return
        if (walkerCallback.firstNonBlankValue("type") != "walker_bonus_callback") return

        val claimed = walkerCallback.parseFlexibleBoolean("claimed") == true
        val duplicate = walkerCallback.parseFlexibleBoolean("duplicate") == true
        val recordId = walkerCallback.parseFlexibleLong("recordId", "record_id") ?: 0L
        // A missing or zero record id parses to 0 and leaves the previous lastRewardRecordId in
        // place.
        if (recordId > 0L) {
            viewModel.lastRewardRecordId = recordId
        }
        val coinAmount = walkerCallback["coinAmount"]
        val bonusCoin = walkerCallback["bonusCoin"]
        val reason = walkerCallback["reason"]
        DebugLog.i(
            "走路双倍广告WebSocket回调: claimed=${claimed}, duplicate=${duplicate}, recordId=${recordId}, coinAmount=${coinAmount}, bonusCoin=${bonusCoin}, reason=${reason}"
        )

        // A duplicate callback is handled like a successful claim. Only a callback that is neither
        // claimed nor duplicate ends the wait without an overlay.
        if (!claimed && !duplicate) {
            viewModel.cancelRewardVideoWait(reason = "websocket_not_claimed")
            return
        }

        viewModel.markClaimedAndClear(
            viewModel.activePageResponse.getStepAcquireType(),
            "walker_bonus_websocket_callback",
        )

        // The first non-blank key wins. If none is found, the pending session id is used instead,
        // or an empty string.
        val sessionId = payload.firstNonBlankValue(
            "adSessionId",
            "ad_session_id",
            "adSesssionId",
            "ad_sesssion_id",
        ).ifBlank { viewModel.pendingRewardSessionId.orEmpty() }

        // The first parseable key wins: total, then coin amount, then bonus, then the outer
        // payload. If none parses, the value is 0.0.
        val coinValue = walkerCallback.parseFlexibleDouble("totalCoin", "total_coin")
            ?: walkerCallback.parseFlexibleDouble("coinAmount", "coin_amount", "coin", "coins")
            ?: walkerCallback.parseFlexibleDouble("bonusCoin", "bonus_coin")
            ?: payload.parseFlexibleDouble("coinAmount", "coin_amount", "coin", "coins")
            ?: 0.0

        viewModel.showRewardOverlay(
            coinValue = coinValue,
            sessionId = sessionId,
            source = "walker_ws",
        )
        viewModel.cancelRewardVideoWait(reason = "websocket_walker_bonus_callback")
        viewModel.lastPageType = RewardPageType.ClaimBase
        viewModel.lastRequestedDate = null
        // Setting fallbackRequestId to 0 keeps the permission-request effect idle, because that
        // effect ignores ids of zero or below.
        viewModel.uiStateFlow.update {
            it.copy(
                rewardVideoLoading = true,
                fallbackRequestId = 0L,
            )
        }
        viewModel.refreshRewardOverlay(recordId, reason = "websocket_walker_bonus_callback")
    }
}
