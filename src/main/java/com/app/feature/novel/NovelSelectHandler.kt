/*
 * Acts as a one-argument click handler that logs the selection through the view model and then
 * opens the reader, passing on every screen state holder it was built with. Kind 0 handles a book
 * chosen from a list item and opens the reader with NovelTab.Tabs. Any other kind handles a
 * chapter chosen on a book's detail page: it first records that chapter as reading progress, then
 * opens the reader with NovelTab.Detail.
 */
package com.app.feature.novel

import android.content.Context
import androidx.compose.runtime.MutableState

class NovelSelectHandler(
    val controller: NovelViewModel,
    val target: Any?,
    val context: Context,
    val screen: NovelTab,
    val tabState: MutableState<NovelTab>,
    val loadingState: MutableState<NovelTab?>,
    val chapterState: MutableState<Int>,
    val errorState: MutableState<String?>,
    val contentState: MutableState<String?>,
    val scrollState: MutableState<Int>,
    val dialogState: MutableState<RewardDownloadLinkDialogState?>,
    val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // value must be a NovelBook and target a NovelItem; the item's title becomes the
                // log tag.
                val book = value as NovelBook
                val item = target as NovelItem
                controller.logEvent(
                    message = "点击开始阅读",
                    tag = item.title,
                    book = book
                )
                openReader(
                    controller,
                    context,
                    screen,
                    tabState,
                    loadingState,
                    chapterState,
                    errorState,
                    contentState,
                    scrollState,
                    dialogState,
                    book,
                    NovelTab.Tabs
                )
            }

            else -> {
                // Here value is the chosen chapter index and target is the book it belongs to.
                val chapterIndex = value as Int
                val book = target as NovelBook
                controller.logEvent(
                    message = "详情页选择章节",
                    tag = "小说详情",
                    book = book,
                    chapter = chapterIndex
                )
                // Progress is set to the chosen chapter, with 0 as its second value, before
                // openReader is called.
                controller.updateReadingProgress(chapterIndex, 0, book.id)
                openReader(
                    controller,
                    context,
                    screen,
                    tabState,
                    loadingState,
                    chapterState,
                    errorState,
                    contentState,
                    scrollState,
                    dialogState,
                    book,
                    NovelTab.Detail
                )
            }
        }
    }
}
