/*
 * A context element that acts as its own one-entry context, exposing its key and forwarding fold,
 * lookup, key removal and merging to AppUtils.
 */
package coroutines

import utils.AppUtils

/**
 * 抽象 context 元素基类。
 */
abstract class AbstractContextElement(override val key: Key<*>) : Tagged {
    /**
     * Unchecked cast: a wrong type fails later, where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <R> fold(initial: R, operation: (R, Tagged) -> R): R =
        AppUtils.foldElement(this, initial, operation) as R

    @Suppress("UNCHECKED_CAST")
    override fun <E : Tagged> get(key: Key<E>): E? =
        AppUtils.getElement(this, key) as E?

    override fun minusKey(key: Key<*>): CoroutineContextHolder =
        AppUtils.minusElementKey(this, key)

    override fun plus(context: CoroutineContextHolder): CoroutineContextHolder =
        AppUtils.plusContext(this, context)
}
