/*
 * Puts the reader on a book at a chapter and page, either continuing the open session or ending it
 * and starting a new one. It logs the entry without waiting, then reads and replaces the view
 * model's readingSession and heartbeatJob, which its other session methods also use.
 */
package com.app.feature.novel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.UUID

internal class BookReadingSwitcher(
    private val viewModel: NovelViewModel,
    private val request: NovelBook,
    private val chapterIndex: Int,
    private val resetPage: Boolean,
    private val pageIndex: Int
) {
    fun run() {
        // When resetPage is true the passed pageIndex is ignored, and page 0 is used for both
        // tracking and the session.
        val page = if (resetPage) 0 else pageIndex
        // A rewardMode constant named X would give the category "reader_enter_x".
        val rewardMode = request.rewardMode.name.lowercase()
        val category = "reader_enter_$rewardMode"
        // The entry is tracked on IO and not awaited, so the session handling below never waits
        // for it.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.trackEvent(category, "小说阅读", book = request, chapterIndex = chapterIndex, pageIndex = page)
        }
        val currentSession = viewModel.readingSession
        // 同一本书且会话未结束时沿用当前会话，否则结束旧会话并开启新会话
        if (currentSession?.localBookId == request.id && currentSession != null && !currentSession.ended) {
            viewModel.updateSessionPosition(chapterIndex, page, request.id)
            // A reused session that is in the background is resumed; one already in the foreground
            // is left alone.
            if (!currentSession.foregroundActive) {
                viewModel.onResumeReading(true)
            }
        } else {
            // The old session is closed with its own stored chapter, page and book id, not the new
            // ones. An already ended session is not ended twice.
            if (currentSession != null && !currentSession.ended) {
                viewModel.endSession(
                    currentSession.chapterIndex,
                    currentSession.pageIndex,
                    currentSession.localBookId,
                    "switch_book"
                )
            }
            val now = System.currentTimeMillis()
            val sessionId = UUID.randomUUID().toString()
            // Only the new session clamps negative indices to 0. For example, chapter -1 and page
            // 3 give chapter 0 and page 3. The reuse branch passes them through unchanged.
            val ci = if (chapterIndex < 0) 0 else chapterIndex
            val pi = if (page < 0) 0 else page
            val newSession = NovelReaderSessionState(
                sessionId = sessionId,
                localBookId = request.id,
                remoteBookId = request.remoteId,
                startedAtMillis = now,
                chapterIndex = ci,
                pageIndex = pi,
                lastHeartbeatAtMillis = now
            )
            viewModel.readingSession = newSession
            viewModel.emitReadingEvent("novel.reading.start", newSession, now, null)
            // The previous heartbeat is cancelled first, so only one job started here runs at a
            // time, bound to the new sessionId.
            viewModel.heartbeatJob?.cancel()
            viewModel.heartbeatJob = null
            viewModel.heartbeatJob = viewModel.viewModelScope.launch {
                PeriodicAdRefresher(this, viewModel, sessionId).run()
            }
        }
    }
}
