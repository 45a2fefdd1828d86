/*
 * Builds a whole-book reading percentage from the chapter position, stamps it with the current UTC
 * time and the device id, and sends it through novelRepository.
 */
package com.app.feature.novel

import android.util.Log
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun NovelViewModel.syncReadingProgressJob(
    bookId: Long,
    chapterId: Long,
    chapterNo: Int,
    chapterOffset: Int,
    chapterIndex: Int,
    detail: NovelBook,
) {
    // Remote failures are only logged, never rethrown to the caller; cancellation is passed on.
    try {
        val totalChapterCount = detail.chapters.size
        val progressPercent =
            if (totalChapterCount > 0) {
                // Example: 200 chapters, chapterIndex 50, offset 37 gives 25% + 0.185% = 25.185%.
                val completedChapters = chapterIndex.coerceAtLeast(0).toFloat() / totalChapterCount
                // The offset is clamped to 0..99 and read as hundredths of one chapter, so an
                // offset of 100 or more still stays inside the current chapter.
                val chapterProgress = chapterOffset.coerceIn(0, 99) / 100f
                val progress = (completedChapters + chapterProgress / totalChapterCount) * 100f
                // Caps the result at 100 when chapterIndex is at or past the chapter count.
                progress.coerceIn(0f, 100f)
            } else {
                0f
            }
        // UTC timestamp with milliseconds and a literal Z; Locale.US keeps the digits ASCII.
        val readAt =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
                .apply { timeZone = TimeZone.getTimeZone("UTC") }
                .format(Date())
        // A missing device id is sent as an empty string rather than null.
        val params = appPreferences.getDeviceId().orEmpty()
        novelRepository.saveReadingProgress(
            bookId,
            chapterId,
            chapterNo,
            chapterOffset,
            progressPercent,
            readAt,
            params,
        )
    } catch (cancellation: CancellationException) {
        throw cancellation
    } catch (throwable: Throwable) {
        Log.w(NOVEL_HOME_LOG_TAG, "远程保存小说阅读进度失败，本地已保存: ${throwable.message}")
    }
}
