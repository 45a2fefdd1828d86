/*
 * Sends a "baoxiang_query" websocket message, first trying to bring the socket up when a stored
 * rate value exists. When that value is blank it skips connecting and sends straight away; the
 * send result is only reported, not retried.
 */
package com.zq.zqbao.feature.caipu

import com.zq.zqbao.data.remote.websocket.ConnectionState
import com.zq.zqbao.data.remote.websocket.WsMessage
import config.DeviceConstants
import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun CaipuFeedViewModel.queryChestState() {
    val appRate = appPreferences.getAppRate().orEmpty()
    if (appRate.isNotBlank()) {
        // Uses the fallback URL only when the primary constant is blank.
        val baseUrl = DeviceConstants.primary.takeIf { it.isNotBlank() }
            ?: DeviceConstants.fallback
        val companyName = appPreferences.getYsxyUrl()
        socketHelper.ensureConnection(appRate, baseUrl, companyName)
        if (socketHelper.connectionState.value != ConnectionState.CONNECTED) {
            // Waits at most three seconds; on timeout it still goes on to send.
            withTimeoutOrNull(3_000) { waitForConnection() }
        }
    }
    val now = System.currentTimeMillis()
    val message = WsMessage(
        type = "message",
        data = mapOf(
            "event" to "baoxiang_query",
            // Falls back to the raw string when it does not parse as a number
            "companyId" to ("20".toIntOrNull() ?: "20"),
            "appId" to "13",
            "userId" to appPreferences.getQuestionFkMax().coerceAtLeast(0),
        ),
        msgId = "caipu-baoxiang-query-$now",
        timestamp = now,
    )
    val sent = socketHelper.send(message)
    reportAction("chest_state_query", "sent=$sent")
}
