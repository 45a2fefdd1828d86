/*
 * Maps a slider position to a chapter index. If that chapter is already in book.chapters, it logs
 * the drag, updates the reader's shared Compose state and asks the view model to load the chapter.
 * Otherwise it only moves sliderChapter and shows a loading toast.
 */
package com.app.feature.novel

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/**
 * 拖动阅读进度条：按进度换算章节，已加载则跳转，否则提示正在加载
 */
class ReadProgressHandler(
    private val book: NovelBook,
    private val viewModel: NovelViewModel,
    private val currentChapter: Int,
    private val chapterCount: Int,
    private val scrollDirection: MutableIntState,
    private val dragging: MutableState<Boolean>,
    private val targetChapter: MutableIntState,
    private val pageOffset: MutableIntState,
    private val sliderChapter: MutableIntState,
) : (Float) -> Unit {
    override fun invoke(rawProgress: Float) {
        val progress = rawProgress.coerceIn(0f, 1f)
        // A chapterCount of 0 or less is treated as 1, so the index is then always 0.
        val totalChapters = chapterCount.coerceAtLeast(1)
        // With 10 chapters, 0.35 gives index 3. Values of 0.999 and above pin to index 9, so a
        // full drag never computes index 10.
        val chapterIndex = if (progress >= 0.999f) {
            (totalChapters - 1).coerceAtLeast(0)
        } else {
            (progress * totalChapters).toInt().coerceIn(0, (totalChapters - 1).coerceAtLeast(0))
        }
        if (chapterIndex in book.chapters.indices) {
            val percent = (rawProgress.coerceIn(0f, 1f) * 100).toInt()
            viewModel.trackEvent(
                "拖动阅读进度",
                "小说阅读",
                book = book,
                chapterIndex = chapterIndex,
                extra = mapOf("progress" to "$percent%"),
            )
            // Direction is 1 only when moving forward; choosing the same or an earlier chapter
            // gives -1.
            scrollDirection.intValue = if (chapterIndex > currentChapter) 1 else -1
            dragging.value = false
            targetChapter.intValue = chapterIndex
            pageOffset.intValue = 0
            viewModel.onChapterLoad(chapterIndex, book.id)
        } else {
            sliderChapter.intValue = chapterIndex
            viewModel.showToast("正在加载第${chapterIndex + 1}章")
        }
    }
}
