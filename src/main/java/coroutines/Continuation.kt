/*
 * Declares a callback that carries a context and receives results through resumeWith.
 */
package coroutines

interface Continuation<T> {
    public val context: CoroutineContextHolder

    public fun resumeWith(result: Any?)
}
