package com.app.feature.novel

import androidx.compose.runtime.MutableState

class NovelBookClickHandler(
    val manager: NovelViewModel,
    val titleState: MutableState<String?>,
    val tabState: MutableState<String>,
    val pageState: MutableState<String>,
    val kind: Int
) : Function1<NovelBook, Unit> {
    /**
     * Kind 0 handles search results, and any other kind handles ranking entries. Both store the
     * book id and open the book (its detail loads) before switching the page to "Detail".
     */
    override fun invoke(book: NovelBook) {
        when (kind) {
            0 -> {
                manager.trackEvent("点击搜索结果书籍", "小说搜索", book = book)
                titleState.value = book.id
                manager.onBookOpened(book)
                tabState.value = "Search"
                pageState.value = "Detail"
            }
            else -> {
                manager.trackEvent("点击榜单书籍", "小说榜单", book = book)
                titleState.value = book.id
                manager.onBookOpened(book)
                tabState.value = "Ranking"
                pageState.value = "Detail"
            }
        }
    }
}
