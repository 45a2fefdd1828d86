/*
 * Packs several unrelated two-argument lambdas into one class and picks the behaviour by the kind
 * fixed at construction. Each branch casts its own arguments, so passing the wrong types throws
 * ClassCastException. Kind 0 is the lazy-list key selector used by VitalityListContent.
 */
package com.zq.zqbao.feature.vitality

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * 按 kind 分派的双参数函数。
 */
class VitalityDispatch(private val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (this@VitalityDispatch.kind) {
            // Key selector: p1, the index, is ignored and the record's id becomes the key, so ids
            // must be unique within one list.
            0 -> {
                var result: Any?
                val item = p2 as VitalityRecord
                result = item.id
                return result
            }
            1 -> return p1 as Boolean
            2 -> {
                return (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)
            }
            // Same as kind 2; adding an element whose key is already in the context replaces the
            // old element.
            3 -> {
                return (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)
            }

            4 -> {
                return p1 == p2
            }

            5 -> {
                return p1 as Int + 1
            }

            6 -> {
                var result: Any?
                result = p1
                if (p2 is ThreadContextElement<*>) {
                    val count = p1 as? Int ?: 1
                    // Counts ThreadContextElement instances in a fold started at 0. The first one
                    // is returned itself. For the second, the non-Int accumulator counts as 1,
                    // giving 1 + 1 = 2. The third gives 3.
                    result = if (count == 0) p2 else count + 1
                }
                return result
            }

            7 -> {
                var result: Any?
                val found = p1 as ThreadContextElement<*>?
                result = found
                // Keeps the first ThreadContextElement found, and later elements are ignored once
                // found is set.
                if (found == null) {
                    val element = p2
                    if (element is ThreadContextElement<*>) {
                        result = element
                    } else {
                        result = null
                    }
                }
                return result
            }

            // kotlinx.coroutines' private ThreadState fold and kotlinx.serialization's internal
            // parametrized-serializer cache lambdas, merged into this class; no app code builds them.
            else -> throw UnsupportedOperationException("library lambda, kind $kind")
        }
    }
}
