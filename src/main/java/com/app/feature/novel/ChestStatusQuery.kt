/*
 * Sends a chest-status query through socketHelper, then records a popup tracking event that
 * carries whether the send succeeded.
 */
package com.app.feature.novel

import com.zq.zqbao.data.remote.websocket.WsMessage

/**
 * 查询宝箱状态：令牌不为空时先确保 WebSocket 已连接（最多等待 3 秒），再发送 baoxiang_query 消息并记录结果
 */
internal suspend fun NovelViewModel.chestStatusQuery(pageKey: String) {
    ensureSocketConnected(pageKey)
    // The millisecond timestamp is both the numeric message id and the suffix of the string id.
    // For example, 1700 gives "novel-baoxiang-query-1700".
    val messageId = System.currentTimeMillis()
    // The parse succeeds, so companyId goes out as the integer 20, not as a string.
    val companyId = "20".toIntOrNull() ?: "20"
    // Negative user ids are sent as 0. The send result only reaches the tracking event and is
    // never retried here.
    val sent = socketHelper.send(
        WsMessage(
            "message",
            mapOf(
                "event" to "baoxiang_query",
                "companyId" to companyId,
                "appId" to "13",
                "userId" to appPreferences.getUserId().coerceAtLeast(0),
            ),
            "novel-baoxiang-query-$messageId",
            messageId,
        ),
    )
    trackPopupEvent(
        pageKey,
        "chest",
        "宝箱状态查询",
        "baoxiang_query",
        "sent=$sent",
    )
}
