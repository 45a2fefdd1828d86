/*
 * A keyed group entry whose getKey returns the private key, and whose data-class equality covers
 * key, title and count.
 */
package com.app.feature.novel

internal data class NovelGroupKey(
    private val key: String,
    val title: String,
    val count: Int,
) : KeyedItem {
    override fun getKey(): String = key

    override fun toString(): String = "Group(key=$key, title=$title, count=$count)"
}
