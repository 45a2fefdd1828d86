/*
 * Pairs a heading with the books listed under it.
 */
package com.app.feature.novel

data class HistoryBookGroup(val title: String, val books: List<NovelBook>)
