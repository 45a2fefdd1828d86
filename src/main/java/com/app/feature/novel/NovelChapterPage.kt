/*
 * One page of chapter results; totals nullable, hasMore defaults false.
 */
package com.app.feature.novel

data class NovelChapterPage(
    val chapters: List<NovelChapter>,
    val page: Int,
    val pageSize: Int,
    val total: Int?,
    val totalPages: Int?,
    val hasMore: Boolean = false
)
