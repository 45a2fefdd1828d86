/*
 * Sends a pop.show.card socket message carrying the user id, after first trying to bring the
 * socket up when an app rate value is present. Send is called whether the connection attempt was
 * skipped, succeeded or timed out.
 */
package com.zq.zqbao.feature.fuli

import com.zq.zqbao.data.remote.websocket.ConnectionState
import com.zq.zqbao.data.remote.websocket.WsMessage
import config.DeviceConstants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull

class ShowCardSenderJob(val owner: FuliViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The timestamp is taken before any connection wait, so the message id and timestamp mark
        // when the job started, not when the message was sent.
        val timestamp = System.currentTimeMillis()
        var userId = owner.adGate.getUserId()
        // A negative id from adGate is sent as 0.
        if (userId < 0) {
            userId = 0
        }

        val appRate = owner.adGate.getAppRate() ?: ""
        if (!appRate.isBlank()) {
            val preferredId = DeviceConstants.deviceId
            val deviceId = if (preferredId.isBlank()) DeviceConstants.fallbackDeviceId else preferredId
            val ysxyUrl = owner.adGate.getYsxyUrl()

            val socketHelper = owner.socketHelper
            socketHelper.ensureConnection(appRate, deviceId, ysxyUrl)

            // 尚未连接时最多等待 3 秒
            if (socketHelper.connectionState.value != ConnectionState.CONNECTED) {
                // withTimeoutOrNull returns null on timeout instead of throwing, so the send below
                // still runs after 3 seconds.
                withTimeoutOrNull(3000L) { observeConnectionCoroutine(owner) }
            }
        }

        val messageId = "pop-show-card-$timestamp"
        val payload = mapOf("userId" to userId)
        val msg = WsMessage("pop.show.card", payload, messageId, timestamp)

        owner.socketHelper.send(msg)
    }
}
