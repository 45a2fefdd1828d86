package com.app.feature.novel

import androidx.compose.runtime.MutableState

class NovelBookClickHandler(
    val manager: NovelViewModel,
    val titleState: MutableState<Long?>,
    val tabState: MutableState<String>,
    val pageState: MutableState<String>,
    val kind: Int
) : Function1<NovelBook, Unit> {
    /**
     * Kind 0 handles search results, and any other kind handles ranking entries. Both store the
     * book id and select the book before switching the page to "Detail".
     */
    override fun invoke(book: NovelBook) {
        when (kind) {
            0 -> {
                NovelViewModel.reportEvent(manager, "点击搜索结果书籍", "小说搜索", null, book, null, null, null, 116)
                titleState.value = book.id
                manager.selectBook(book)
                tabState.value = "Search"
                pageState.value = "Detail"
            }
            else -> {
                NovelViewModel.reportEvent(manager, "点击榜单书籍", "小说榜单", null, book, null, null, null, 116)
                titleState.value = book.id
                manager.selectBook(book)
                tabState.value = "Ranking"
                pageState.value = "Detail"
            }
        }
    }
}
