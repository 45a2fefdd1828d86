/*
 * Holds one chapter of a novel. The four-argument constructor builds a placeholder: its content is
 * a loading text, isContentLoaded is false, and it is free (price 0, not VIP) and readable.
 */
package com.app.feature.novel

/**
 * 小说章节实体
 */
data class NovelChapter(
    val title: String,
    val content: String,
    val id: String,
    val remoteId: Long?,
    val chapterNo: Int,
    val canRead: Boolean,
    val isVip: Boolean,
    val price: Int,
    val isContentLoaded: Boolean
) {
    constructor(title: String, id: String, remoteId: Long?, chapterNo: Int) : this(
        title = title,
        content = "章节正文加载中…",
        id = id,
        remoteId = remoteId,
        chapterNo = chapterNo,
        canRead = true,
        isVip = false,
        price = 0,
        isContentLoaded = false
    )
}
