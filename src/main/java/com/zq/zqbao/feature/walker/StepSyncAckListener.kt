/*
 * Completes a deferred with the success flag of the first WebSocket reply that matches a step-sync
 * request. Other messages are ignored: those with non-map data, those with unrelated events, and
 * those with a different request id.
 */
package com.zq.zqbao.feature.walker

import com.zq.zqbao.data.remote.model.WalkerStepSyncRequest
import com.zq.zqbao.data.remote.websocket.SocketHelper
import com.zq.zqbao.data.remote.websocket.WsMessage
import kotlinx.coroutines.CompletableDeferred

/**
 * 步数同步确认监听器【StepSyncAckListener】
 * * 用于等待 WebSocket 消息，匹配请求 ID 并检查成功状态。
 *
 * @param request 原始步数同步请求，用于匹配回执中的 requestId
 * @param deferred 接收同步结果的 CompletableDeferred
 */
internal class StepSyncAckListener(
    val request: WalkerStepSyncRequest,
    val deferred: CompletableDeferred<Boolean>
) : SocketHelper.MessageListener {

    override fun onMessage(message: WsMessage) {
        val data = message.data as? Map<*, *> ?: return
        val event = data["event"]?.toString().orEmpty()
        if (event != "walker.steps.sync.ack" && event != "walker.steps.sync.error") return

        // The id is read from requestId, then requestMsgId, then msgId, whichever comes first.
        val ackRequestId = data["requestId"]?.toString()
            ?: data["requestMsgId"]?.toString()
            ?: data["msgId"]?.toString()
        if (ackRequestId != request.requestId) return

        // Only a Boolean true counts as success. A string "true", a missing field, or an error
        // event without success=true completes with false.
        val success = data["success"] == true
        // The first matching reply wins and later duplicates are ignored.
        if (!deferred.isCompleted) deferred.complete(success)
    }
}
