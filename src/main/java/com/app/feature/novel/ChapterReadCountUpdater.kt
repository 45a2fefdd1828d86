/*
 * Saves the read position, then keeps a per-day, per-book set of chapter ids in preferences and
 * raises todayChapterCount when a chapter is new for the day.
 */
package com.app.feature.novel

/**
 * 章节阅读计数：
 * - 先记录当前阅读位置；
 * - 再按天统计已读章节，同一本书的同一章每天只计一次。
 */
internal class ChapterReadCountUpdater(
    private val recordEnabled: Boolean,
    private val skipRecord: Boolean,
    private val viewModel: NovelViewModel,
    private val chapterSource: NovelBook,
    private val chapterId: Int,
    private val resetIndex: Boolean,
    private val pageIndex: Int
) {
    suspend fun run() {
        // When recording is disabled or skipped, nothing is saved, not even the progress.
        if (!recordEnabled || skipRecord) return
        val page = if (resetIndex) 0 else pageIndex
        val bid = chapterSource.id
        viewModel.saveReadingProgress(chapterId, page, bid)
        // Progress is saved even for a blank book id or a negative chapter, but these are never
        // counted.
        if (!bid.isBlank() && chapterId >= 0) {
            val today = viewModel.readProgressSet(bid)
            if (chapterId !in today) {
                val updated = today + chapterId
                // The set is stored sorted and joined with "|". For example, {5, 2} plus 3 is
                // written as "2|3|5".
                viewModel.prefs.edit()
                    .putString(
                        "reader_today_chapters:${NovelViewModel.todayKey()}:$bid",
                        updated.sorted().joinToString("|")
                    )
                    .apply()
                viewModel.todayChapterCount.value++
            }
        }
    }
}
