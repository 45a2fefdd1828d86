package com.app.feature.novel

data class ChapterItem(
    override val key: String,
    val index: Int,
    val chapter: NovelChapter,
) : KeyedItem {
    /**
     * Prints with the prefix "Chapter" instead of the default data-class name "ChapterItem".
     */
    override fun toString(): String = "Chapter(key=$key, index=$index, chapter=$chapter)"
}
