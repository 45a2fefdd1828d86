/*
 * State for one reader page: chapter and page position, text and page-type flags.
 */
package com.app.feature.novel

data class ReaderPageUiState(
    val chapterIndex: Int,
    val pageIndex: Int,
    val title: String,
    val content: String,
    val isChapterEnd: Boolean,
    val isAdPage: Boolean = false
)
