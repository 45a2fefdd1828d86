/*
 * Context with no elements, kept as one serializable object: fold returns the initial value
 * untouched, get finds nothing, minusKey returns itself, and plus returns the other context as the
 * whole result.
 */
package coroutines

import java.io.Serializable

object EmptyCoroutineContext : CoroutineContextHolder, Serializable {
    private const val serialVersionUID: Long = 0L

    // Keeps the singleton unique after deserialization.
    private fun readResolve(): Any = EmptyCoroutineContext

    override fun <R> fold(initial: R, operation: (R, Tagged) -> R): R = initial

    override fun <E : Tagged> get(key: Key<E>): E? = null

    override fun minusKey(key: Key<*>): CoroutineContextHolder = this

    override fun plus(context: CoroutineContextHolder): CoroutineContextHolder = context

    override fun hashCode(): Int = 0

    override fun toString(): String = "EmptyCoroutineContext"
}
