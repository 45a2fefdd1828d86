/*
 * Adds one lazy-list row per chapter. Rows are marked selected or current by comparing
 * chapterIndex, and only the selected row shows loading while paging is true.
 */
package com.app.feature.novel

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items

private fun LazyListScope.chapterListContent(
    chapters: List<NovelChapter>,
    paging: Boolean,
    currentIndex: Int,
    selectedIndex: Int,
    onSelectChapter: (Int) -> Unit
) {
    items(
        items = chapters,
        key = { chapter -> chapter.orderNo }
    ) { chapter ->
        ReaderChapterRow(
            chapterNo = chapter.chapterNo,
            title = chapter.title,
            selected = chapter.chapterIndex == selectedIndex,
            currentRead = chapter.chapterIndex == currentIndex,
            loading = paging && chapter.chapterIndex == selectedIndex,
            onClick = { onSelectChapter(chapter.chapterIndex) }
        )
    }
}
