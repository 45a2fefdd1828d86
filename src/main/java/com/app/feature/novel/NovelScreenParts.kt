package com.app.feature.novel

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** One figure of the book detail header: the value over its grey label. */
@Composable
fun DetailMetric(value: String, label: String) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(value, fontSize = 16.sp, fontWeight = FontWeight.Bold, color = Color(0xFF333333))
        Text(label, fontSize = 12.sp, color = Color(0xFF999999))
    }
}

/** A clickable line of text: accent colour when selected, grey when muted. */
@Composable
@JvmName("StyledText")
fun StyledText(
    text: String,
    selected: Boolean,
    fontSize: TextUnit,
    lineHeight: TextUnit,
    fontWeight: FontWeight,
    muted: Boolean,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    val color = when {
        muted -> Color(0xFF999999)
        selected -> Color(0xFFE2A03F)
        else -> Color(0xFF333333)
    }
    Text(text, modifier.clickable(onClick = onClick), color = color, fontSize = fontSize, lineHeight = lineHeight, fontWeight = fontWeight)
}

/**
 * Leaves the reader, as its back action does: a book not yet on the shelf first opens the exit sheet
 * ([exitSheetVisible]); otherwise the reading session ends at the page read ([resetPage] reports
 * page 0) and [onExit] runs.
 */
fun exitReader(
    viewModel: NovelViewModel,
    book: NovelBook,
    chapterIndex: Int,
    resetPage: Boolean,
    pageIndex: Int,
    askToShelve: Boolean,
    onExit: () -> Unit,
    exitSheetVisible: MutableState<Boolean>,
) {
    if (askToShelve && book.id !in viewModel.bookshelfIdsFlow.value && !exitSheetVisible.value) {
        exitSheetVisible.value = true
        return
    }
    viewModel.endSession(chapterIndex, if (resetPage) 0 else pageIndex, book.id, "exit")
    onExit()
}

/** The search page's hot list: a header with its refresh ("换一换"), then one row an item. */
@Composable
fun searchHotSection(items: List<*>, onRefresh: () -> Unit, onItemClick: (Any?) -> Unit) {
    Column(Modifier.fillMaxWidth()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            HeaderRow("热门搜索")
            Spacer(Modifier.weight(1f))
            TextButton(onClick = onRefresh) { Text("换一换") }
        }
        items.forEachIndexed { index, item -> sectionRow(index, item, onItemClick) }
    }
}

/** A list section: one row an item, or a retry when it is empty. */
@Composable
fun itemsSection(items: List<*>, onRetry: () -> Unit, onItemClick: (Any?) -> Unit) {
    Column(Modifier.fillMaxWidth()) {
        if (items.isEmpty()) {
            TextButton(onClick = onRetry) { Text("暂无内容，点击重试", color = Color(0xFF999999)) }
        }
        items.forEachIndexed { index, item -> sectionRow(index, item, onItemClick) }
    }
}

@Composable
private fun sectionRow(index: Int, item: Any?, onItemClick: (Any?) -> Unit) {
    val title = (item as? NovelBook)?.title ?: item.toString()
    Text("${index + 1}  $title", Modifier.fillMaxWidth().clickable { onItemClick(item) }.padding(vertical = 8.dp), color = Color(0xFF333333), fontSize = 14.sp)
}

/**
 * The reader's tap on the page: a tap while the catalog or the tap guide is open only closes them;
 * otherwise it shows or hides the reader's controls (the book and position are the page's, as the
 * tap handler captures them).
 */
fun toggleReadingMenu(
    viewModel: NovelViewModel,
    book: NovelBook,
    chapterIndex: Int,
    showControls: Boolean,
    pageIndex: Int,
    controlsVisible: MutableState<Boolean>,
    catalogVisible: MutableState<Boolean>,
    guideVisible: MutableState<Boolean>,
) {
    if (catalogVisible.value || guideVisible.value) {
        catalogVisible.value = false
        guideVisible.value = false
        return
    }
    controlsVisible.value = !controlsVisible.value
}
