/*
 * Returns a value chosen by kind: either an item count of at least one, or a string state
 * preselecting the first feedback category key. Kinds other than 0 and 1 throw.
 */
package com.app.feature.novel

import androidx.compose.runtime.mutableStateOf
import com.zq.zqbao.data.remote.model.FeedbackCategoryOption

import kotlin.jvm.functions.Function0

class CategoryStateSupplier(private val items: List<*>, private val kind: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // The result is never below 1, so an empty list gives 1 and three items give 3.
                items.size.coerceAtLeast(1)
            }
            1 -> {
                // Preselect the first feedback category, falling back to "BUG".
                val key = (items.firstOrNull() as FeedbackCategoryOption?)?.key ?: "BUG"
                // If the first item is not a FeedbackCategoryOption, the cast throws; an empty
                // list takes the fallback.
                mutableStateOf(key)
            }
            2 -> {
                // Every kind other than 0 or 1 throws, including negative values.
                throw UnsupportedOperationException("w5.J_2.b()")
            }
            else -> {
                throw UnsupportedOperationException("w5.J_2.b()")
            }
        }
    }
}
