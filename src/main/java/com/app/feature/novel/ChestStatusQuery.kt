package com.app.feature.novel

import com.zq.zqbao.data.remote.websocket.ConnectionState
import com.zq.zqbao.data.remote.websocket.WsMessage
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

/**
 * 查询宝箱状态：令牌不为空时先确保 WebSocket 已连接（最多等待 3 秒），再发送 baoxiang_query 消息并记录结果
 */
internal suspend fun NovelViewModel.chestStatusQuery(pageKey: String) {
    // A blank token skips the connection step, but the query is still sent.
    val token = appPrefs.token().orEmpty()
    if (!token.isBlank()) {
        val endpoint = AppConfig.socketUrl.ifBlank { AppConfig.defaultSocketUrl }
        val portalToken = appPrefs.portalToken()
        socketHelper.ensureConnection(token, endpoint, portalToken)
        if (socketHelper.connectionState.value != ConnectionState.CONNECTED) {
            // Waits at most 3 seconds for CONNECTED. On timeout it falls through and sends anyway,
            // and the send result is recorded either way.
            withTimeoutOrNull(3_000) {
                socketHelper.connectionState.first { it == ConnectionState.CONNECTED }
            }
        }
    }
    // The millisecond timestamp is both the message id suffix and the last WsMessage argument.
    val messageId = System.currentTimeMillis()
    val companyId = "20".toIntOrNull() ?: "20"
    val sent = socketHelper.send(
        WsMessage(
            "message",
            mapOf(
                "event" to "baoxiang_query",
                "companyId" to companyId,
                "appId" to "13",
                "userId" to appPrefs.userId().coerceAtLeast(0),
            ),
            "novel-baoxiang-query-$messageId",
            messageId,
        ),
    )
    recordNovelApiEvent(
        pageKey,
        "chest",
        "宝箱状态查询",
        "baoxiang_query",
        "sent=$sent",
    )
}
