/*
 * Turns WebSocket messages into sleep-coin view-model updates. A notification with an ad_reward
 * sleep_bonus_callback either cancels auto-claim or shows the reward overlay and schedules a
 * claim. Any message whose data is a map then goes through the query-result check, so one message
 * can drive both paths. A query result writes cached coins, record id, session start, server clock
 * offset and sleep job state into the view model, and refreshes the home reward text only while
 * sleeping.
 */
package com.zq.zqbao.feature.sleep

import com.zq.zqbao.data.remote.websocket.SocketHelper
import com.zq.zqbao.data.remote.websocket.WsMessage

/**
 * WebSocket 远程事件：
 * - notification.ad_reward（看广回调：notification.data.sleep）
 * - sleep.coin.query（或 event=sleep_coin_query_result）
 */
internal class SleepSocketListener(
    private val viewModel: SleepCoinViewModel
) : SocketHelper.MessageListener {

    override fun onMessage(message: WsMessage) {
        val uiState = viewModel.uiState
        val data = message.data as? Map<String, Any?>
        // Data that is not a map becomes null here, which skips the notification path and also
        // returns before the query path.
        if (message.type == "notification" && data != null) {
            val event = viewModel.run { data.getStringParam("event") }
            if (event == "ad_reward") {
                val sleep = data["sleep"] as? Map<String, Any?>
                if (sleep != null && viewModel.run { sleep.getStringParam("type") } == "sleep_bonus_callback") {
                    val claimed = viewModel.run { sleep.getBooleanParam("claimed") } ?: false
                    val duplicate = viewModel.run { sleep.getBooleanParam("duplicate") } ?: false
                    val callbackRecordId = viewModel.run { sleep.getLongParam("recordId", "record_id") } ?: 0L
                    // Only a positive id replaces pendingRecordId, though the claim below is still
                    // scheduled with the raw value, which may be 0.
                    if (callbackRecordId > 0L) viewModel.pendingRecordId = callbackRecordId

                    // An unclaimed, non-duplicate callback only stops auto-claim; claimed or
                    // duplicate callbacks go on to show the reward and claim.
                    if (!claimed && !duplicate) {
                        viewModel.cancelAutoClaim()
                    } else {
                        // If every listed key is blank or missing, lastToastMessage, or an empty
                        // string, stands in as the session id.
                        val adSessionId = viewModel.run { data.getStringParam("adSessionId",
                            "ad_session_id",
                            "adSesssionId",
                            "ad_sesssion_id"
                        ) }.ifBlank { viewModel.lastToastMessage ?: "" }

                        // Keys are tried in order, first on the sleep object and then on the outer
                        // data; for example, with no totalCoin but coins = 30, total becomes 30.0.
                        val total = viewModel.run { sleep.getDoubleParam("totalCoin", "total_coin") }
                            ?: viewModel.run { sleep.getDoubleParam("coinAmount", "coin_amount", "coin", "coins") }
                            ?: viewModel.run { sleep.getDoubleParam("bonusCoin", "bonus_coin") }
                            ?: viewModel.run { data.getDoubleParam("coinAmount", "coin_amount", "coin", "coins") }
                            ?: 0.0

                        viewModel.showRewardOverlay(total, adSessionId, "sleep_ws")

                        // WS 已确认领取：执行领取流程
                        viewModel.cancelAutoClaim()
                        // claimAction is set and the old error cleared before scheduling, so the
                        // claim starts from a clean phase.
                        viewModel.claimAction = SleepPhase.ClaimBase
                        uiState.value = uiState.value.copy(errorMessage = null)
                        viewModel.scheduleClaim(callbackRecordId, "websocket_sleep_bonus_callback")
                    }
                }
            }
        }

        // 查询结果：同步金币
        val queryPayload = data ?: return
        // Any one of the three matches below, compared without case, marks the message as a query
        // result.
        val event = viewModel.run { queryPayload.getStringParam("event") }
        val requestType = viewModel.run { queryPayload.getStringParam("requestType", "request_type") }
        var shouldSyncQueryResult = message.type.equals("sleep.coin.query", ignoreCase = true)
        shouldSyncQueryResult = shouldSyncQueryResult || event.equals("sleep_coin_query_result", ignoreCase = true)
        shouldSyncQueryResult = shouldSyncQueryResult || requestType.equals("sleep.coin.query", ignoreCase = true)
        if (shouldSyncQueryResult) {
            // A result without claimableCoin returns without changing anything.
            val claimable = viewModel.run { queryPayload.getDoubleParam("claimableCoin", "claimable_coin") } ?: return
            // Negatives clamp to 0 and toLong drops the fraction: 12.9 becomes 12, and -3 becomes
            // 0.
            val normalized = if (claimable < 0) 0.0 else claimable
            val value = normalized.toLong()
            viewModel.cachedCoin = value

            val recordId = viewModel.run { queryPayload.getLongParam("recordId", "record_id") }
            if (recordId != null && recordId > 0L) viewModel.pendingRecordId = recordId

            val startedAt = viewModel.run { queryPayload.getStringParam("startedAt", "started_at") }
            if (startedAt.isNotBlank()) {
                val started = viewModel.parseServerTimeMillis(startedAt)
                // A start time that parses to 0 or less keeps the previous sessionStartTime.
                viewModel.sessionStartTime = if (started > 0L) started else viewModel.sessionStartTime
            }

            val serverTime = viewModel.run { queryPayload.getStringParam("serverTime", "server_time") }
            if (serverTime.isNotBlank()) {
                val serverMillis = viewModel.parseServerTimeMillis(serverTime)
                // The offset is server minus device time; a server 5000 ms ahead stores 5000.
                if (serverMillis > 0L) viewModel.serverTimeOffset = serverMillis - System.currentTimeMillis()
            }

            val isSleeping = viewModel.run { queryPayload.getBooleanParam("isSleeping", "is_sleeping") }
            // Only an explicit false stops the sleep job; a missing flag leaves it running.
            if (isSleeping == false) {
                viewModel.sleepJob?.cancel()
                viewModel.sleepJob = null
            }

            // 刷新首页奖励金额
            val current = uiState.value
            // The reward text shows the truncated whole number, so 12.9 coins displays as "12".
            if (viewModel.isSleepingState(current.state)) {
                uiState.value = current.copy(
                    home = current.home.copy(rewardAmount = value.toString())
                )
            }
        }
    }
}
