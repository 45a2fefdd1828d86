/*
 * Renders one row of a lazy list. It picks the row composable from kind, casts the item at index
 * to the type that row expects, and routes clicks back through onItemClick with that item.
 */
package com.app.feature.novel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.zq.zqbao.data.remote.model.CaipuRecipeCard
import com.zq.zqbao.feature.caipu.CategoryListRow
import com.zq.zqbao.feature.caipu.SearchResultRow

// kind selects which row layout renders the item at the given index
internal class NovelListItemRenderer(private val kind: Int, private val items: List<Any?>, private val onItemClick: (Any?) -> Unit) {
    @Composable
    operator fun invoke(index: Int) {
        // Kind 0 expects NovelBook items, and 1 or any other value expects CaipuRecipeCard. A null
        // or mismatched item throws ClassCastException, and index must lie within items.
        when (kind) {
            0 -> {
                val book = items[index] as NovelBook
                // The click lambda is remembered per callback and item, so recompositions reuse it
                // until either one changes.
                val onClick = remember(onItemClick, book) { { onItemClick(book) } }
                NovelBookRow(book, { onClick() })
            }
            1 -> {
                val recipe = items[index] as CaipuRecipeCard
                val onClick = remember(onItemClick, recipe) { { onItemClick(recipe) } }
                CategoryListRow(recipe, onClick)
            }
            else -> {
                val recipe = items[index] as CaipuRecipeCard
                val onClick = remember(onItemClick, recipe) { { onItemClick(recipe) } }
                SearchResultRow(recipe, onClick)
            }
        }
    }
}
