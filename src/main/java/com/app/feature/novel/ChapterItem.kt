/*
 * Keyed list entry that pairs a chapter with its index; getKey exposes the private key to
 * KeyedItem users.
 */
package com.app.feature.novel

data class ChapterItem(
    private val key: String,
    val index: Int,
    val chapter: NovelChapter,
) : KeyedItem {
    override fun getKey(): String = key

    override fun toString(): String = "Chapter(key=$key, index=$index, chapter=$chapter)"
}
