/*
 * Removes a sent message's id from the view model's pendingKeys after ten seconds, unless the
 * coroutine is cancelled during the delay.
 */
package com.zq.zqbao.feature.fuli

import com.zq.zqbao.data.remote.websocket.WsMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class PendingMessageExpiry(
    private val viewModel: FuliViewModel,
    private val message: WsMessage,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Forget the pending message id after 10 seconds.
        delay(10_000L)
        viewModel.pendingKeys.remove(message.msgId)
    }
}
