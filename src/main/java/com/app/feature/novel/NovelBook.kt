/*
 * An immutable book record with listing metadata, reward settings, the chapters loaded so far with
 * their paging state (page, page size, whether more exist) and an optional saved reading position.
 */
package com.app.feature.novel

import androidx.compose.ui.graphics.Color

/**
 * readChapterIndex and readPageIndex default to null and cachedChapterCount defaults to 0, so
 * callers building a book from listing data can leave them out.
 */
data class NovelBook(
    val id: String,
    val remoteId: Long?,
    val title: String,
    val author: String,
    val category: String,
    val status: String,
    val score: String,
    val readers: String,
    val words: String,
    val intro: String,
    val tags: List<String>,
    val reward: String,
    val rewardMode: RewardMode,
    val rewardCoinsPerChapter: Int?,
    val rewardCoinsPerMinute: Int?,
    val rank: Int?,
    val shortLabel: String?,
    val coverUrl: String?,
    val isInBookshelf: Boolean,
    val lastReadAt: String?,
    val coverColors: List<Color>,
    val chapters: List<NovelChapter>,
    val chapterTotal: Int?,
    val chapterPage: Int,
    val chapterPageSize: Int,
    val chapterHasMore: Boolean,
    val readChapterIndex: Int? = null,
    val readPageIndex: Int? = null,
    val cachedChapterCount: Int = 0
)
