package com.app.feature.novel

internal data class NovelGroupKey(
    override val key: String,
    val title: String,
    val count: Int,
) : KeyedItem {
    /**
     * Replaces the generated toString, so the output starts with "Group".
     */
    override fun toString(): String = "Group(key=$key, title=$title, count=$count)"
}
