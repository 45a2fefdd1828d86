/*
 * Sends a chapter reward message over the websocket at most once per book, chapter and day. A
 * SharedPreferences key, written by the onSent callback, blocks later days' repeats. The in-memory
 * sentKeys set blocks overlapping triggers until onFinished clears it. Each send runs on the IO
 * dispatcher and receives the previous wsSendJob.
 */
package com.app.feature.novel

import androidx.lifecycle.viewModelScope
import com.zq.zqbao.data.remote.websocket.WsMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Diagnostic messages are built but not emitted.
private fun rewardLog(message: String) = Unit

/**
 * If canTrigger refuses, the send still proceeds when the chapter exists with loaded content. Book
 * and chapter each need a positive remoteId, otherwise it returns silently. Example: book 12,
 * chapter 345 on day D skips if reader_chapter_reward_ws_day:12:345 already holds D. It also skips
 * if run key 12:345:D is already in sentKeys.
 */
suspend fun NovelViewModel.sendNovelChapterRewardWithFreshWs(bookId: String, chapterIndex: Int) { val ready = canTrigger(bookId, chapterIndex, includeCurrentChapter = true, source = "current"); if (!ready) { val current = findBook(bookId) ?: return; val currentChapter = current.chapters.getOrNull(chapterIndex); if (currentChapter == null || !currentChapter.isContentLoaded) return }; val book = findBook(bookId) ?: return; val bookNumericId = book.remoteId?.takeIf { it > 0 } ?: return; val chapter = book.chapters.getOrNull(chapterIndex) ?: return; val chapterNumericId = chapter.remoteId?.takeIf { it > 0 } ?: run { rewardLog("小说章节金币WS跳过: chapterId为空, bookId=$bookNumericId, chapterIndex=$chapterIndex") ; return }; val chapterIdKey = chapterNumericId.toString(); val day = NovelViewModel.todayKey(); val doneKey = "reader_chapter_reward_ws_day:$bookNumericId:$chapterIdKey"; if (prefs.getString(doneKey, null) == day) { rewardLog("小说章节金币WS跳过: bookId=$bookNumericId, chapter=$chapterIdKey, day=$day"); return }; val runKey = "$bookNumericId:$chapterIdKey:$day"; if (!sentKeys.add(runKey)) { rewardLog("小说章节金币WS发送中，跳过重复触发: bookId=$bookNumericId, chapter=$chapterIdKey, day=$day"); return }; val message = WsMessage("novel.chapter.reward", mapOf("chapterId" to chapterNumericId, "bookId" to bookNumericId), "novel-chapter-reward-$bookNumericId-$chapterIdKey-$day", System.currentTimeMillis()); val onSent: () -> Unit = { prefs.edit().putString(doneKey, day).apply() }; val onFinished: () -> Unit = { sentKeys.remove(runKey) }; val previousJob = wsSendJob; wsSendJob = viewModelScope.launch(Dispatchers.IO) { sendNovelWsWithAuth(previousJob, message, "novel.chapter.reward", onSent, onFinished) } }
