/*
 * Sends a baoxiang_query event through the view model's socket helper. With a non-blank token it
 * first calls ensureConnection and, if the socket is not yet connected, waits for the CONNECTED
 * state; with no token it sends at once. The message id joins pendingKeys before the send, is
 * removed again when send returns false, and otherwise is left for PendingMessageExpiry to remove.
 */
package com.zq.zqbao.feature.fuli

import androidx.lifecycle.viewModelScope
import com.zq.zqbao.data.remote.websocket.ConnectionState
import com.zq.zqbao.data.remote.websocket.WsMessage
import config.DeviceConstants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class FuliBaoxiangQuerySender(
    private val viewModel: FuliViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val requestSentAt = System.currentTimeMillis()
        // A negative result is clamped, so userId is at least 0; for example, -1 becomes 0.
        val userId = maxOf(viewModel.adGate.getQuestionFkMax(), 0)
        val token: String = viewModel.adGate.getAppRate()?.takeIf { it.isNotBlank() }.orEmpty()
        if (token.isNotBlank()) {
            val clientId = DeviceConstants.clientId.takeUnless { it.isBlank() } ?: DeviceConstants.defaultClientId
            viewModel.socketHelper.ensureConnection(
                token,
                clientId,
                viewModel.adGate.getYsxyUrl(),
            )
            if (viewModel.socketHelper.connectionState.value != ConnectionState.CONNECTED) {
                // Give the socket up to 3 seconds to connect before sending.
                withTimeoutOrNull(3_000L) {
                    viewModel.socketHelper.connectionState.first { it == ConnectionState.CONNECTED }
                }
            }
        }
        // The message is still sent when the wait timed out or no token was found, and send's
        // return value decides what happens next.
        val message = WsMessage(
            "message",
            mapOf(
                Pair("event", "baoxiang_query"),
                // Numeric company id when it parses, otherwise the raw text.
                Pair("companyId", "20".toIntOrNull() ?: "20"),
                Pair("appId", "13"),
                Pair("userId", userId)
            ),
            "baoxiang-query-$requestSentAt",
            requestSentAt,
        )
        viewModel.pendingKeys += message.msgId
        val sent = viewModel.socketHelper.send(message)
        if (!sent) {
            viewModel.pendingKeys -= message.msgId
            return
        }
        // Expiry runs in viewModelScope, not the passed scope, so it continues after this call
        // returns and ends with the view model.
        viewModel.viewModelScope.launch {
            PendingMessageExpiry(viewModel, message).invoke(this)
        }
    }
}
