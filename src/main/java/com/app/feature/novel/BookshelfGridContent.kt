/*
 * Renders bookshelf books as a grid of three-book rows, each cell holding a book card with a
 * reading-progress label. Progress comes from a lookup whose results are cached until the revision
 * counter changes. The current selection decides where taps go: in selection mode both click and
 * long click toggle the book, otherwise they open it or enter selection.
 */
package com.app.feature.novel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * 书架网格内容区。
 *
 * 编排：分批（每行 3 本）→ 每行的 Row → 每行的 Box → 条目内部的序号/进度/书卡（bookshelfBookCard）。
 */
class BookshelfGridContent(
    private val books: List<NovelBook>,
    private val progressRevision: Long,
    private val progressFor: (String) -> NovelReadingProgress,
    private val selectionMode: Boolean,
    private val selectedBookIds: Set<String>,
    private val onToggleSelection: (NovelBook) -> Unit,
    private val onOpen: (NovelBook) -> Unit,
    private val onEnterSelection: (NovelBook) -> Unit,
    private val onMore: (NovelBook) -> Unit,
) {
    /**
     * All books are laid out at once in a plain Column rather than a lazy list, so every card is
     * composed even when off screen.
     */
    @Composable
    operator fun invoke() {
        // 每行 3 本：逐行渲染 + 每行满 3 列（空位铺 Spacer 保持 1/3 等宽）
        Column(
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 8.dp, end = 18.dp, bottom = 12.dp),
            verticalArrangement = Arrangement.spacedBy(18.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // chunked(3) yields lists of three with a shorter last list, e.g. 7 books give rows of
            // 3, 3 and 1; an empty book list renders no rows.
            books.chunked(3).forEach { row ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(14.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // Progress is cached per book id and only re-read when progressRevision
                    // changes, so callers must bump the revision after progress is saved.
                    row.forEach { book ->
                        val progress = remember(progressRevision, book.id) { progressFor(book.id) }
                        // weight(1f) gives each cell a third of what remains after the 14dp gaps;
                        // the card inside is fixed at 76dp and centred at the top.
                        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopCenter) {
                            val total = book.chapters.size
                            // The chapter index is clamped into the book's range and shown
                            // one-based; the percent is that chapter number over the total,
                            // truncated and clamped to 1..100. Example: index 4 of 12 chapters
                            // shows chapter 5 and 5/12×100 = 41.6, displayed as 41%. A book with
                            // no chapters gets an empty label.
                            val text = if (total == 0) "" else "读至第${(progress.chapterIndex.coerceIn(0, book.chapters.lastIndex) + 1)}章 · ${(((progress.chapterIndex.coerceIn(0, book.chapters.lastIndex) + 1).toFloat() / if (total < 1) 1 else total) * 100).toInt().coerceIn(1, 100)}%"
                            val selected = book.id in selectedBookIds
                            // Handlers are remembered with every captured value as a key, so they
                            // are rebuilt whenever the mode, book or callbacks change.
                            val onClick = remember(selectionMode, onToggleSelection, book, onOpen) {
                                { if (selectionMode) onToggleSelection(book) else onOpen(book) }
                            }
                            // In selection mode a long click toggles like a click; outside it, it
                            // starts selection with this book.
                            val onLongClick = remember(selectionMode, onToggleSelection, book, onEnterSelection) {
                                { if (selectionMode) onToggleSelection(book) else onEnterSelection(book) }
                            }
                            val onMoreClick = remember(onMore, book) { { onMore(book) } }
                            bookshelfBookCard(
                                book = book,
                                text = text,
                                selectionMode = selectionMode,
                                selected = selected,
                                onClick = onClick,
                                onLongClick = onLongClick,
                                onMore = onMoreClick,
                                modifier = Modifier.width(76.dp),
                            )
                        }
                    }
                    // \u672a\u6ee1\u4e00\u884c\u65f6\u94fa Spacer \u81ea\u7ed9\u81ea\u8db3\uff0c\u4fdd\u8bc1\u6bcf\u5217\u4ecd\u662f 1/3 \u7b49\u5bbd
                    repeat(3 - row.size) { Spacer(Modifier.weight(1f)) }
                }
            }
        }
    }
}
