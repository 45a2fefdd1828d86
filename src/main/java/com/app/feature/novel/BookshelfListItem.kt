/*
 * Holds a bookshelf recommendation row's books, reward config and click callback, and draws them
 * in a lazy list item through bookshelfRecommendList.
 */
package com.app.feature.novel

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class BookshelfListItem(
    val books: List<NovelBook>,
    val bookActions: NovelRewardConfig,
    val onBookClick: (NovelBook) -> Unit,
    val kind: Int,
) {
    @Composable
    fun LazyItemScope.Content() = bookshelfRecommendList(this@BookshelfListItem.books, this@BookshelfListItem.bookActions, this@BookshelfListItem.onBookClick)
}
