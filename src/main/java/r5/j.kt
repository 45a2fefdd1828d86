/*
 * Performs the same conversion as i: a numeric id and an optional previous n become a new n, with
 * 0 as the third argument.
 */
package r5

import kotlin.jvm.internal.FunctionReferenceImpl

class j(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), Function2<Any, Any?, Any?> {

    override fun invoke(
        p1: Any,
        p2: Any?
    ): Any? {
        val id = (p1 as Number).toLong()
        // A null p2 becomes a null previous instead of failing the cast.
        val previous = p2 as n?
        m.a
        return n(id, previous, 0)
    }

    companion object {
        @JvmField
        val a = j(
            2, m::class.java, "createSegment",
            "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1
        )
    }
}
