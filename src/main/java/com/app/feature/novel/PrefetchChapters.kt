/*
 * Waits 650 ms, then awaits the view model's load of the center chapter. It then requests each
 * target chapter's content in list order, 180 ms apart, tagged "prefetch".
 */
package com.app.feature.novel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class PrefetchChapters(
    private val viewModel: NovelViewModel,
    private val bookDetail: NovelBook,
    private val centerIndex: Int,
    private val targets: ArrayList<Int>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        delay(650L)
        viewModel.awaitChapterLoad(bookDetail.id, centerIndex, 2_500L)
        println("小说阅读章节预加载: bookId=${bookDetail.id}, center=$centerIndex, targets=$targets")
        targets.forEach { index ->
            viewModel.fetchChapterContent(bookDetail.id, index, false, "prefetch")
            delay(180L)
        }
    }
}
