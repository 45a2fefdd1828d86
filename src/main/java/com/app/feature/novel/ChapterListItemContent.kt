/*
 * Renders one book row at a given index, works out its last-read chapter label and wires up
 * selection and expansion. Reading progress comes from loadDetail and is cached across
 * recompositions. Taps and long presses forward the item id. Expansion updates the shared
 * expandedIds set first, then notifies the caller with the expand context.
 */
package com.app.feature.novel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
private fun ChapterListItemContent(
    chapters: List<NovelBook>,
    bookId: Long,
    selectedIds: Set<String>,
    selectionMode: MutableState<Boolean>,
    expandedIds: MutableState<Set<String>>,
    loadDetail: (String) -> NovelReadingProgress,
    index: Int,
    expandContext: ItemExpandContext,
    onToggleExpand: (ItemExpandContext, NovelBook) -> Unit,
    onClick: (String) -> Unit,
    onLongClick: (String) -> Unit
) {
    // index must be within chapters, or this throws.
    val item = chapters[index]
    // loadDetail runs again only when bookId or item.id changes, not on every recomposition.
    val detail = remember(bookId, item.id) { loadDetail(item.id) }
    // Falls back to the locally stored reading position when the latest chapter has no usable title.
    val lastChapterTitle = item.chapters.firstOrNull()?.let {
        // For example, a blank title with chapterNo 5 gives 第5章. With chapterNo 0 the label is
        // blank, so detail.chapterIndex 2 gives 第3章, and -1 is clamped to 0, giving 第1章.
        if (it.title.isNotBlank()) {
            it.title
        } else if (it.chapterNo > 0) {
            "第${it.chapterNo}章"
        } else {
            ""
        }
    }.orEmpty().ifBlank { "第${(detail.chapterIndex.coerceAtLeast(0) + 1)}章" }

    // The toggle assigns a new set instead of mutating the old one, so the state change is
    // observed.
    ChapterRow(
        book = item,
        lastReadChapterTitle = lastChapterTitle,
        isSelected = item.id in selectedIds,
        selectionMode = selectionMode.value,
        expanded = item.id in expandedIds.value,
        onToggleExpand = {
            val ids = expandedIds.value
            expandedIds.value = if (item.id in ids) ids - item.id else ids + item.id
            onToggleExpand(expandContext, item)
        },
        onClick = { onClick(item.id) },
        onLongClick = { onLongClick(item.id) }
    )
}
