/*
 * Tracks one reading session with a fixed identity and start time. Its position, heartbeat,
 * inactivity totals and foreground and ended flags are mutable fields that callers update in
 * place.
 */
package com.app.feature.novel

data class NovelReaderSessionState(
    val sessionId: String,
    val localBookId: String,
    val remoteBookId: Long?,
    val startedAtMillis: Long,
    var chapterIndex: Int,
    var pageIndex: Int,
    var lastHeartbeatAtMillis: Long,
    var inactiveStartedAtMillis: Long? = null,
    var inactiveDurationMillis: Long = 0L,
    var inactiveCount: Int = 0,
    var foregroundActive: Boolean = true,
    var ended: Boolean = false
)
