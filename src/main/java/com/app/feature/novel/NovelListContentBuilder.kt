/*
 * Supplies the content block for a lazy list, registering items.size entries, each with a key
 * derived from the item list and a composable that draws one entry. Kind 0 also passes a
 * content-type lambda and uses row item content; other kinds use column item content.
 */
package com.app.feature.novel

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import app.compose.dispatch.ReaderPageChangeCallback
import app.keys.ChapterKeySelector
import app.paging.ListIndexLambda
import app.selectors.ItemKeySelector

import kotlin.jvm.functions.Function1

// Fills a LazyRow (kind 0) or a LazyColumn (other kinds) with one entry per item.
class NovelListContentBuilder(
    private val items: List<*>,
    private val itemState: NovelNavState,
    private val onItemClick: Function1<*, *>,
    private val kind: Int
) : Function1<LazyListScope, Any?> {

    override fun invoke(scope: LazyListScope): Any? {
        // Every kind other than 0 takes the column path, not only kind 1.
        if (kind == 0) {
            val chapterKeySelector = ChapterKeySelector(6, ItemKeySelector(19), items)
            val listIndexLambda = ListIndexLambda(items, 5)
            // The numeric argument is a fixed group key that must stay stable across
            // recompositions, and true enables tracking so changes to the wrapped content trigger
            // recomposition.
            val lambdaInstance = composableLambdaInstance(
                -632812321,
                true,
                NovelRowItemContent(items, itemState, onItemClick, 2)
            )
            // The positional arguments map to count, key, contentType and itemContent, in that
            // order.
            scope.items(
                items.size,
                chapterKeySelector,
                listIndexLambda,
                lambdaInstance as @Composable LazyItemScope.(Int) -> Unit
            )
        } else {
            val readerPageChangeCallback = ReaderPageChangeCallback(11, itemState, items)
            val lambdaInstance2 = composableLambdaInstance(
                492979161,
                true,
                NovelColumnItemContent(0, items, onItemClick)
            )
            // No contentType is passed, so all entries here share the default content type.
            scope.items(
                items.size,
                key = readerPageChangeCallback,
                itemContent = lambdaInstance2 as @Composable LazyItemScope.(Int) -> Unit
            )
        }
        // Unit is returned explicitly because the builder is typed to return Any?.
        return Unit
    }
}
