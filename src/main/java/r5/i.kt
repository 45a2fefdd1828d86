/*
 * A two-argument callable reference that builds a new n from a numeric id and the previous n,
 * passing 0 as the third argument.
 */
package r5

import kotlin.jvm.internal.FunctionReferenceImpl

class i(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), Function2<Any, Any?, Any?> {

    override fun invoke(
        p1: Any,
        p2: Any?
    ): Any? {
        // Any Number is accepted and converted with toLong, so a Double is truncated. A non-Number
        // throws ClassCastException.
        val id = (p1 as Number).toLong()
        val previous = p2 as n?
        m.a
        return n(id, previous, 0)
    }

    companion object {
        @JvmField
        val a = i(
            2, m::class.java, "createSegment",
            "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1
        )
    }
}
