/*
 * Sends one reading-page WebSocket message once an optional gate completes, and logs the URL,
 * payload and result. It asks the view model to ensure a connection and skips the send if that
 * fails. onSent runs only when the helper reports the message sent, while onDone runs in every
 * case, including skips and exceptions.
 */
package com.app.feature.novel

import android.util.Log
import com.zq.zqbao.data.remote.websocket.WsMessage

internal suspend fun sendWsMessage(
    gate: kotlinx.coroutines.Deferred<Unit>?,
    message: WsMessage,
    viewModel: NovelViewModel,
    event: String,
    onSent: (() -> Unit)?,
    onDone: (() -> Unit)?,
) {
    try {
        // Waiting first orders this send after whatever completes the gate; if the gate failed,
        // await rethrows and nothing is sent.
        gate?.await()
        val body = message.toJson()
        val requestUrl = viewModel.socketHelper.currentWebSocketUrlForDebug()
        Log.i(NOVEL_HOME_LOG_TAG, "阅读页面WebSocket请求地址: $requestUrl")
        Log.i(NOVEL_HOME_LOG_TAG, "阅读页面WebSocket请求参数: event=$event, body=$body")
        if (!viewModel.ensureSocketConnected(event)) {
            val state = viewModel.socketHelper.connectionState.value
            Log.i(NOVEL_HOME_LOG_TAG, "阅读页面WebSocket发送跳过: event=$event, state=$state, msgId=${message.msgId}, body=$body")
            return
        }
        // The URL is read again after the connection check and is logged only if it changed.
        val finalRequestUrl = viewModel.socketHelper.currentWebSocketUrlForDebug()
        if (finalRequestUrl != requestUrl) {
            Log.i(NOVEL_HOME_LOG_TAG, "阅读页面WebSocket实际请求地址: $finalRequestUrl")
        }
        val sent = viewModel.socketHelper.send(message)
        if (sent) {
            onSent?.invoke()
        }
        Log.i(NOVEL_HOME_LOG_TAG, "阅读页面WebSocket发送结果: event=$event, sent=$sent, state=${viewModel.socketHelper.connectionState.value}, msgId=${message.msgId}, body=$body")
    } finally {
        onDone?.invoke()
    }
}
